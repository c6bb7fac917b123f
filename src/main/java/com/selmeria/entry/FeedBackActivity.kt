/*
 * Runs a feedback screen that collects a text description and up to five uploaded attachments,
 * then posts them to a feedback endpoint. initView sets up the title bar's submit action, the dial
 * link, the character counter, and the first render of the attachment strip. renderPhotoView
 * rebuilds the FlowLayout from the shared fileItems list on every change. It shows one tile per
 * attachment with delete and preview actions, plus an add tile that asks for permission, opens the
 * gallery, uploads the picks and appends their URLs. commitData sends the text, version details
 * and that same list.
 */
package com.selmeria.entry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.IntentUtils
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.FileAttachment
import com.selmeria.common.helper.UploadHelper
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.common.utils.DeviceInfoUtil
import com.selmeria.common.utils.ToastHelper
import com.selmeria.common.view.FlowLayout
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.imageutil.ImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class FeedBackActivity : BaseTitleActivity() {

    /**
     * Shared state for the screen. It is passed by reference to renderPhotoView, which adds and
     * removes entries, and to commitData, so whatever the tiles show is exactly what gets
     * submitted.
     */
    val fileItems = mutableListOf<FileAttachment>();

    private lateinit var etRemark: EditText
    private lateinit var tvLength: TextView
    private lateinit var layoutPhoto: FlowLayout

    companion object {
        /**
         * 启动入口
         */
        @JvmStatic
        fun launch(context: Context) {
            // Passes no extras, so every launch starts with blank text and an empty attachment
            // list.
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_feed_back
    }

    override fun initView() {
        getTitleView()?.setTitle("我要反馈");
        getTitleView()?.setRightText("提交");
        getTitleView()?.setRightTextVisibility(View.VISIBLE)
        // The lambda reads fileItems when the button is tapped, not when it is registered, so
        // uploads and deletions made later are included.
        getTitleView()?.setOnClickRight { commitData(fileItems) }

        etRemark = findViewById(R.id.et_remark)
        tvLength = findViewById(R.id.tv_length)
        layoutPhoto = findViewById(R.id.layout_flow)

        findViewById<TextView>(R.id.tv_caution).setOnClickListener {
            startActivity(IntentUtils.getDialIntent("0000-00000"))
        }

        // The string is parsed as HTML so the number renders in colour; the whole TextView is the
        // tap target for the dial intent set above.
        findViewById<TextView>(R.id.tv_caution).text = Html.fromHtml("技术支持、系统故障、咨询服务、投诉建议，请提交反馈或拨打<font color=\"#1d6ff5\">0000-00000</font>向运营部门寻求支持。")


        // fileItems is still empty here, so only the add tile is drawn.
        renderPhotoView(layoutPhoto, fileItems)


        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows the current length against 200, for example 12 characters gives "12/200". This
            // listener only updates the label and does not trim the text.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0;
                tvLength.text = "$count/200"
            }

        })
    }


    /**
     * 提交
     */
    private fun commitData(attachments: List<FileAttachment>) {

        val remark = etRemark.text.toString();
        // Text made only of spaces counts as empty: the prompt below is shown and no request is
        // made.
        if (!remark.isNullOrBlank()) {
            val params = LinkedHashMap<String, Any?>()
            params["moduleId"] = "10012"
            params["path"] = remark
            params["content"] = remark
            params["appVersion"] = DeviceInfoUtil.getVersionName(this);
            params["osVersion"] = DeviceInfoUtil.getOsVersion();

            params["attachments"] = attachments;

            // On success the screen closes. On error it stays open with the text and attachments
            // intact, so the user can tap submit again.
            HttpManager.doPost("ideal-new-ywpt/api/appUserFeedback", params, object : RxCallback(this, true) {


                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg);
                }

                override fun onSuccess(result: RxResult?) {
                    showToast("提交成功");
                    finish();
                }
            });
        } else {
            showToast("请输入反馈内容");
        }

    }

    /**
     * 渲染要素里的图集
     */
    fun renderPhotoView(layoutPhoto: FlowLayout, photoInfos: MutableList<FileAttachment>) {

        // Every change redraws the whole strip from the list; clearing first keeps tiles from
        // being duplicated.
        layoutPhoto.removeAllViews();

        if (!photoInfos.isNullOrEmpty()) {
            photoInfos.forEach { p ->

                val imgLayout = LayoutInflater.from(this).inflate(
                    com.sk.weichat.R.layout.item_photo_attachment_new, null);
                imgLayout.findViewById<View>(com.lzf.easyfloat.R.id.iv_delete).visibility = View.VISIBLE;
                imgLayout.tag = p;

                imgLayout.findViewById<View>(com.lzf.easyfloat.R.id.iv_delete).setOnClickListener {
                    // Removing from the shared list also drops the attachment from the next
                    // submission. The redraw brings back the add tile if the count falls below the
                    // limit.
                    photoInfos.remove(p);
                    renderPhotoView(layoutPhoto, photoInfos);
                }

                // The preview receives only this tile's URL, not the whole set.
                imgLayout.setOnClickListener {
                    val imgs = ArrayList<String>();
                    imgs.add(p.url);
                    ImagePreviewActivity.lauch(this, imgs);
                }

                val imageView = imgLayout.findViewById<ImageView>(R.id.iv_image);


                // The attachment's remote URL is loaded, with the default attachment drawable used
                // as the placeholder.
                ImageUtil.load(
                    this,
                    imageView,
                    Uri.parse(p.url),
                    com.sk.weichat.R.drawable.icon_attach_default
                );
                layoutPhoto.addView(imgLayout)
            }

        }

        // The add tile appears only while fewer than 5 attachments are shown.
        if (photoInfos.isNullOrEmpty() || photoInfos.size < 5) {


            val imgLayout =
                LayoutInflater.from(this).inflate(com.sk.weichat.R.layout.item_photo_attachment_new, null);
            // The add tile reuses the attachment layout but hides its delete button.
            imgLayout.findViewById<View>(com.lzf.easyfloat.R.id.iv_delete).visibility = View.GONE;

            val imageView = imgLayout.findViewById<ImageView>(R.id.iv_image);
            imageView.setImageResource(com.sk.weichat.R.drawable.ic_add_grey);

            // Only the image view handles taps here, unlike attachment tiles, where the whole tile
            // opens the preview.
            imageView.setOnClickListener {

                CheckPermissionUtil.checkTakePicturePermisions(
                    this,
                    object : CheckPermissionUtil.CheckPermissionListener {
                        override fun onSuccess() {


                            val selector = PictureSelector.create(this@FeedBackActivity)
                                .openGallery(SelectMimeType.ofAll())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .isDisplayCamera(true);


                            // Limits the picker to the free slots: with 2 attachments already
                            // present, at most 5 - 2 = 3 can be picked.
                            selector.setMaxSelectNum(
                                if (photoInfos.isNullOrEmpty())
                                    5
                                else
                                    5 - photoInfos.size
                            )
                                .forResult(object : OnResultCallbackListener<LocalMedia> {

                                    override fun onResult(selects: ArrayList<LocalMedia>?) {

                                        val uploadFiles = arrayListOf<File>();
                                        // Each pick is uploaded from its realPath. A null result
                                        // leaves the upload list empty.
                                        selects?.forEach { uploadFiles.add(File(it.realPath)) }

                                        val mUploadHelper = UploadHelper(this@FeedBackActivity)
                                        mUploadHelper.setUploadListener(object : UploadHelper.UploadListener {
                                            override fun onSingleFileUploaded(file: File, url: String) {
                                            }

                                            // Builds an attachment only for files whose URL is
                                            // non-null, with an empty first field, the file name,
                                            // the URL and the byte size. The order follows the
                                            // map's key iteration.
                                            override fun onAllFilesUploaded(recordInfo: Any?, fileUrlMap: MutableMap<File, String>) {
                                                val subList = mutableListOf<FileAttachment>();
                                                fileUrlMap.keys.forEach { s ->
                                                    if (fileUrlMap.get(s) != null)
                                                        subList.add(
                                                            FileAttachment(
                                                                "",
                                                                s.name,
                                                                fileUrlMap.get(s) ?: "",
                                                                s.length(),
                                                            )
                                                        )
                                                }

                                                // Appends to the existing list and redraws; for
                                                // example, 2 existing plus 3 uploaded gives 5, so
                                                // the add tile disappears.
                                                photoInfos.addAll(subList);
                                                renderPhotoView(layoutPhoto, photoInfos);

                                            }

                                            // Nothing is added to the list on failure, so earlier
                                            // attachments stay as they were.
                                            override fun onUploadError(recordInfo: Any?, errorMsg: String) {
                                                ToastHelper(this@FeedBackActivity).showToast("文件上传失败");
                                            }
                                        })

                                        mUploadHelper.upload(uploadFiles)

                                    }

                                    // Cancelling the picker leaves the list and the strip
                                    // unchanged.
                                    override fun onCancel() {}
                                })

                        }
                    })


            }


            layoutPhoto.addView(imgLayout)
        }
    }


    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {

    }
}
