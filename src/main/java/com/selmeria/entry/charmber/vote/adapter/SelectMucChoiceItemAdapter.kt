/*
 * Binds each Item of an editable choice list to one row: two text fields write into item.content
 * and item.selectionDetail as the user types, a preview frame shows item.pic, and a delete icon
 * reports to the listener. Tapping the picture icon opens a one-image gallery; the chosen path
 * goes to CompressTask, which compresses it into a temp file on a background thread and wraps it
 * in an Attachment. addAttachments then uploads it through UploadUtils, and the callback stores
 * the first file URL in item.pic before reporting to the listener. Items are changed in place, so
 * the list passed in always holds the edited values.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.app.Activity
import android.net.Uri
import android.os.AsyncTask
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.Item
import com.selmeria.common.config.BaseConfig
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.BitmapHelper
import com.selmeria.common.utils.UploadUtils
import com.selmeria.entry.gwy.R
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.imageutil.ImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class SelectMucChoiceItemAdapter(mContext: Activity, list: MutableList<Item>?, listener: onListener?) :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_select_muc_choice_item, list) {

    private val mContext: Activity = mContext
    val listener: onListener? = listener

    /**
     * The callback's type is 1 when the delete icon is tapped and 2 once a picture upload has
     * finished; position is the holder's adapterPosition at that moment.
     */
    interface onListener {
        fun OnListener(position: Int, type: Int)
    }

    /**
     * Rows are recycled, so every view is reset from the item on each bind instead of relying on
     * what it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: Item) {

        val iv_delete = holder.getView<AppCompatImageView>(com.lzf.easyfloat.R.id.iv_delete)
        val iv_pc = holder.getView<AppCompatImageView>(com.selmeria.affair.R.id.iv_pc)
        val iv_delete_pc = holder.getView<AppCompatImageView>(R.id.iv_delete_pc)
        val et_name = holder.getView<EditText>(R.id.et_name)
        val et_content_desc = holder.getView<EditText>(R.id.et_content_desc)

        (et_name.getTag(R.id.et_name) as? TextWatcher)?.let { et_name.removeTextChangedListener(it) }
        // The watcher from the previous bind has just been removed, so this setText cannot write
        // into the item that the recycled row showed before; null or empty content clears the
        // field.
        if (!TextUtils.isEmpty(item.content)) {
            et_name.setText(item.content)
        } else {
            et_name.setText("")
        }
        // Each edit is written straight into item.content, so there is no separate save step.
        val nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                item.content = s.toString()

            }

        }
        et_name.addTextChangedListener(nameWatcher)
        // Keeping the watcher as a tag under the view's id lets the next bind find it and remove
        // it.
        et_name.setTag(R.id.et_name, nameWatcher)

        (et_content_desc.getTag(R.id.et_content_desc) as? TextWatcher)?.let { et_content_desc.removeTextChangedListener(it) }
        // The description field follows the same remove, set text, add watcher order as the name
        // field.
        if (!TextUtils.isEmpty(item.selectionDetail)) {
            et_content_desc.setText(item.selectionDetail)
        } else {
            et_content_desc.setText("")
        }
        val descWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                item.selectionDetail = s.toString()
            }

        }
        et_content_desc.addTextChangedListener(descWatcher)
        et_content_desc.setTag(R.id.et_content_desc, descWatcher)
        val fl_pc = holder.getView<FrameLayout>(R.id.fl_pc)
        val iv_selected_pc = holder.getView<ImageView>(R.id.iv_selected_pc)
        // Deleting sets item.pic to an empty string and hides the frame directly, without
        // rebinding the row.
        iv_delete_pc.setOnClickListener {
            item.pic = ""
            fl_pc.visibility = View.GONE
        }

        // The preview is shown only for a non-empty pic, which holds a URI string from the upload
        // result.
        if (!TextUtils.isEmpty(item.pic)) {
            fl_pc.visibility = View.VISIBLE
            ImageUtil.load(context, iv_selected_pc, Uri.parse(item.pic), com.sk.weichat.R.drawable.icon_attach_default)
        } else {
            fl_pc.visibility = View.GONE
        }

        iv_pc.setOnClickListener {
            gotoSelectPic(holder, item)
        }

        // The row is not removed here; removal is left to the listener, which gets type 1.
        iv_delete.setOnClickListener {
            if (listener != null) {
                listener!!.OnListener(holder.adapterPosition, 1)
            }
        }


    }

    private fun gotoSelectPic(holder: BaseViewHolder, item1: Item) {

        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage()) // Image   .ofAll()《---全部    .ofImage()《---图片    Video 《---视频    Audio《--音频
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setSelectionMode(2) // 多选 or 单选  SelectModeConfig.MULTIPLE   SelectModeConfig.SINGLE
            .isDisplayCamera(true) // 是否显示拍照按钮
            .setMaxSelectNum(1) // 最大选择数量
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val paths = java.util.ArrayList<String>()
                    for (localMedia in result) {
                        paths.add(localMedia.realPath)
                    }
                    if (paths.size < 0) {
                        return
                    }
                    // Compression and file writing run off the main thread because bitmaps can be
                    // large.
                    val task = CompressTask(paths, holder, item1)
                    task.execute()
                }

                override fun onCancel() {}
            })

    }


    /**
     * An inner class, so it can reach mContext for the temp path and addAttachments for the
     * result.
     */
    private inner class CompressTask(var paths: List<String>, var holder: BaseViewHolder, var item1: Item) : AsyncTask<Void, Void, List<Attachment>>() {

        override fun onPreExecute() {
        }

        override fun doInBackground(vararg params: Void): List<Attachment> {
            val attachments = java.util.ArrayList<Attachment>()
            for (path in paths) {
                // A path that fails to decode is skipped, so the result can be shorter than paths
                // or empty.
                val bitmap = BitmapHelper.compressBitmap(path) ?: continue
                var fileName = File(path).name
                // A 40-character name keeps only its last 30 characters, which keeps the
                // extension; the time prefix then keeps names from clashing between runs.
                if (fileName.length > 30) {
                    fileName = fileName.substring(fileName.length - 30)
                }
                fileName = System.currentTimeMillis().toString() + fileName
                val file = File(BaseConfig.getTempPath(mContext, fileName))
                BitmapHelper.compressBitmapToFile(bitmap, file)
                // The bitmap is recycled once its file is written.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                val attachment = Attachment()
                attachment.fileName = file.name
                attachment.fileUrl = Uri.fromFile(file).toString()
                attachment.fileSize = file.length()
                attachment.key = attachment.genKey()
                attachments.add(attachment)
            }
            return attachments
        }

        /**
         * Runs on the main thread, so the upload starts from there.
         */
        override fun onPostExecute(attachments: List<Attachment>) {
            addAttachments(attachments, holder, item1)
        }
    }

    /**
     * A null or empty list does nothing, so a failed compression leaves item.pic unchanged; only
     * the first uploaded file is used.
     */
    fun addAttachments(attachments: List<Attachment>?, holder: BaseViewHolder, item1: Item) {
        if (attachments != null && attachments.isNotEmpty()) {
            // 添加附件列表
            val fragment = PhotoFragment()
            fragment.setList(attachments)
            UploadUtils.upload(
                mContext, fragment
            ) { list ->
                item1.pic = list[0].fileUrl
                // The position is read when the upload finishes, not when the picture was picked.
                if (listener != null) {
                    listener!!.OnListener(holder.adapterPosition, 2)
                }
            }
        }
    }
}
