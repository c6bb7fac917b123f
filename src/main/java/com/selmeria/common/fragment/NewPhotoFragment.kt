/*
 * Shows image attachments as thumbnails in a FlowLayout and, in edit mode, lets the user add
 * images up to a limit and delete them. Fragment arguments set the mode, the starting attachments,
 * the label texts and whether the add button opens the camera or a multi-picker. Picked or
 * captured paths go to CompressTask, which writes compressed copies to the temp folder on a
 * background thread and hands the resulting attachments to addAttachments. addAttachments appends
 * to the shared list mLists, builds one thumbnail view per attachment and notifies
 * onFileUpdateListener, and deleting a thumbnail removes it from the same list. Tapping a
 * thumbnail opens the cached local file or downloads it.
 */
package com.selmeria.common.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.selmeria.base.BaseApplication
import com.selmeria.common.R
import com.selmeria.common.activity.ViewMultiPictureActivity
import com.selmeria.common.base.BaseFragment
import com.selmeria.common.config.BaseConfig
import com.selmeria.common.entity.Attachment
import com.selmeria.common.helper.Downloader
import com.selmeria.common.picker.MultiImageSelectorActivity
import com.selmeria.common.utils.BitmapHelper
import com.selmeria.common.utils.DensityUtil
import com.selmeria.common.utils.FileUtil
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.utils.Util
import com.selmeria.common.view.FlowLayout
import com.selmeria.photo_picker.SelectModel
import com.selmeria.photo_picker.intent.PhotoPickerIntent
import com.selmeria.utils.imageutil.ImageUtil
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.AbstractRequest
import com.litesuits.http.response.Response
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.io.File
import java.io.IOException

/**
 * 图片附件控件
 */
class NewPhotoFragment : BaseFragment(), View.OnClickListener {
    /**
     * Log tag used by onActivityResult and by CompressTask's error logging.
     */
    private val TAG = "NewPhotoFragment"

    /**
     * 是否单张拍照
     */
    private var enableSingleCamera = false

    /**
     * Attachments currently held, including any passed in at creation. Created in onCreate,
     * appended by addAttachments, shrunk by delete clicks, compared with mMaxCount and returned by
     * photos.
     */
    private var mLists: MutableList<Attachment>? = null

    /**
     * Temp copy of the image chosen for cropping; cropPic sets it and passes it to the crop
     * activity as input.
     */
    private var mTempUri: Uri? = null

    /**
     * Upper bound on attachments: onClick refuses to add once mLists reaches it, and gotoSelectPic
     * passes only the remaining count to the picker.
     */
    private var mMaxCount = 9

    //图片附件流式布局
    private lateinit var mFlowLayout: FlowLayout

    /**
     * Reads the fragment arguments; without arguments the fragment is in edit mode with no
     * starting attachments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        // Created before anything else so that every later mLists!! access sees a list.
        mLists = ArrayList()
        if (data != null) {
            // A missing "mode" key also falls back to edit mode.
            mAction = data.getInt(ACTION, ACTION_EDIT)
            mAttachmentOld = data.getParcelableArrayList<Attachment>("attachment_list")
            addName = data.getString("name")
            addMaxName = data.getString("nameMax")
            enableSingleCamera = data.getBoolean("ENABLE_SINGLE_CAMERA")
        } else {
            mAction = ACTION_EDIT
        }
        // Replaces a missing "attachment_list" with an empty list so onCreateView can test it
        // without a null branch.
        if (mAttachmentOld == null) {
            mAttachmentOld = ArrayList()
        }

    }

    /**
     * Attachments given at creation; shown once in onCreateView.
     */
    private var mAttachmentOld: List<Attachment>? = null
    /**
     * ACTION_VIEW or ACTION_EDIT; controls the add button and the delete icons.
     */
    private var mAction: Int = 0

    /**
     * Inflates the layout, fills the two labels, wires the views, then shows the starting
     * attachments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_photo_new, container, false)
        add_name_tv = view.findViewById<View>(R.id.add_name_tv) as TextView
        add_max_tv = view.findViewById<View>(R.id.add_max_tv) as TextView
        if (!TextUtils.isEmpty(addName)) {
            // The name text is parsed as HTML, so markup in the "name" argument is rendered.
            add_name_tv.text = Html.fromHtml(addName)
            add_name_tv?.setTextColor(resources.getColor(R.color.text_color_black_new))
        }
        if (!TextUtils.isEmpty(addMaxName)) {
            add_max_tv?.text = addMaxName
            // When "nameMax" is given, this gray overrides the black set on add_name_tv just
            // above.
            add_name_tv?.setTextColor(resources.getColor(R.color.color_black_666666))
        }

        // Must run before addAttachments, which adds to the lateinit mFlowLayout and would throw
        // if it were still unset.
        initView(view)
        if (mAttachmentOld != null) {
            if (mAttachmentOld!!.isNotEmpty()) {
                addAttachments(mAttachmentOld!!)
            }

        }
        return view
    }

    private fun initView(view: View) {
        // In view mode the add button is hidden, so onClick is never reached and no images can be
        // added.
        if (mAction == ACTION_VIEW) {
            view.findViewById<View>(R.id.iv_add_attachment).visibility = View.GONE
        } else {
            val addButton = view.findViewById<View>(R.id.iv_add_attachment)
            addButton.visibility = View.VISIBLE
            addButton.setOnClickListener(this)
        }
        mFlowLayout = view.findViewById<View>(R.id.layout_item) as FlowLayout
        mFlowLayout.setFlowListener {

        }
        mFlowLayout.setMaxLine(-1)



    }

    /**
     * Enforces the limit before opening any picker. With mMaxCount 9 and 9 attachments a toast is
     * shown. With 7 attachments the picker opens and allows 2 more.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_add_attachment) {
            if (mLists!!.size >= mMaxCount) {
                showToast(getString(R.string.toast_max_attachment_num,
                        mMaxCount.toString()))
            } else {
                if (enableSingleCamera) {
                    openCamera()
                } else {
                    gotoSelectPic()
                }

            }
        }
    }

    /**
     * 打开相机拍照，拍照结果压缩后添加为附件
     */
    private fun openCamera() {
        // Camera result paths go through the same compression step as picker results.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val mSelectPath = ArrayList<String>()
                        for (media in result) {
                            val path = media.realPath
                            mSelectPath.add(path)
                        }
                        if (mSelectPath.size < 0) return
                        val compressTask = CompressTask(mSelectPath)
                        compressTask.execute()
                    }

                    override fun onCancel() {

                    }
                })
    }


    /**
     * A result other than RESULT_OK ends handling for every request code, including the crop
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            LogUtils.d(TAG, "User cancel select photo")
            return
        }
        if (requestCode == REQUEST_PHOTO) {
            if (data == null) return
            // The picker returns the chosen file paths under "select_result".
            val paths = data.getStringArrayListExtra("select_result")
            if (paths == null || paths.size < 0) return

            //开启async来处理图片压缩任务，压缩完成后添加附件
            val compressTask = CompressTask(paths)
            compressTask.execute()
        } else if (requestCode == 2) {
            cropPic(data)
        } else if (requestCode == 1) {
            val attachments = ArrayList<Attachment>()
            val attachment: Attachment
            attachment = Attachment()
            val path = mTempCropUri!!.path
            val f = File(path)
            attachment.fileName = f.name
            attachment.fileUrl = Uri.fromFile(f).toString()
            attachment.fileSize = f.length()
            attachment.key = attachment.genKey()
            attachments.add(attachment)
            addAttachments(attachments)
        }
    }

    /**
     * 添加附件列表
     *
     * @param addAttachments the new attachment list
     */
    fun addAttachments(addAttachments: List<Attachment>) {
        // Does nothing if the fragment is detached. The whole list, including any null items, is
        // appended to mLists; only view creation skips nulls.
        if (context == null) return
        mLists!!.addAll(addAttachments)
        val count = addAttachments.size
        for (i in 0 until count) {
            val info = addAttachments[i]
            if (info != null) {//跳过list中的null项，防止崩溃

                // One item view per attachment, holding the thumbnail and a delete icon.
                val imageView = View.inflate(context, R.layout.item_photo_attachment_new, null)
                val iconView = imageView.findViewById<View>(R.id.iv_image) as ImageView
                val ivDelete = imageView.findViewById<View>(R.id.iv_delete) as ImageView
                if (info.isLocal) {
                    ImageUtil.load(context, iconView, Uri.parse(info.fileUrl), R.drawable.icon_attach_default)
                } else {
                    ImageUtil.load(context, iconView, Uri.parse(info.fileUrl), R.drawable.icon_attach_default)
                }

                mFlowLayout.addView(imageView)
                // INVISIBLE rather than GONE, so items keep the same size in both modes.
                if (mAction == ACTION_VIEW) {
                    ivDelete.visibility = View.INVISIBLE
                } else {
                    ivDelete.visibility = View.VISIBLE
                }
                // The tag links the icon to its attachment. remove drops the first element equal
                // to it from mLists.
                ivDelete.tag = info
                ivDelete.setOnClickListener { v ->
                    val attachment = v.tag as Attachment
                    mLists!!.remove(attachment)
                    //异步移除附件视图
                    val handler = Handler()
                    handler.post(RemoveRunnable(v))

                    // Fired after mLists has changed, so listeners that read photos see the
                    // removal.
                    onFileUpdateListener?.update()

                }
                imageView.tag = info
                imageView.setOnClickListener { v ->
                    val attachment = v.tag as Attachment
                    downloadOrOpenAttachment(attachment)
                }
            }

        }
        // Called once per batch, even when the batch is empty.
        onFileUpdateListener?.update()

        // Closes the wait dialog opened by CompressTask.onPreExecute or by a download.
        dismissDialog() //图片读取完成后 结束dialog
    }


    /**
     * 判断文件是否存在，存在则打开，不存在则下载
     */
    private fun downloadOrOpenAttachment(info: Attachment) {
        // The cache path depends only on the file name, so attachments with the same name share
        // one local file.
        val file = File(BaseConfig.getTempPath(activity, info.fileName))
        if (file.exists()) {
            openFile(file)
        } else {
            val downloader = Downloader(activity)
            // A successful download only shows a toast; the file opens on the next tap, when it
            // already exists.
            downloader.download(info.fileUrl, file, object : HttpListener<File>() {
                override fun onStart(request: AbstractRequest<File>) {
                    super.onStart(request)
                    showToast(R.string.start_downloading)
                    showWaitDialog()
                }

                override fun onSuccess(file: File, response: Response<File>) {
                    super.onSuccess(file, response)
                    dismissDialog()
                    // The download can finish after the fragment is detached, when getString would
                    // fail.
                    if (context != null) {
                        val message = String.format(getString(R.string.format_download_done),
                                file.name)
                        showToast(message)
                    }
                }

                override fun onFailure(e: HttpException, response: Response<File>) {
                    super.onFailure(e, response)
                    dismissDialog()
                }

                override fun onCancel(t: File, response: Response<File>) {
                    super.onCancel(t, response)
                    dismissDialog()
                }
            })

        }
    }

    /**
     * Image extensions go to the in-app multi-picture viewer; every other type goes to an external
     * ACTION_VIEW app. The check covers only all-lower and all-upper forms, so "a.Jpg" takes the
     * external path.
     */
    private fun openFile(f: File) {
        val fname = f.name
        if (fname.endsWith("PNG") || fname.endsWith("png") || fname.endsWith("JPG")
                || fname.endsWith("jpg") || fname.endsWith("JPEG") || fname.endsWith("jpeg")) {
            val list = ArrayList<Uri>()
            list.add(Uri.fromFile(f))
            list.remove(Uri.EMPTY)
            val intent = Intent(activity, ViewMultiPictureActivity::class.java)
            intent.putExtra("uris", list)
            startActivity(intent)
        } else {
            val it = Intent()
            val type = Util.getMIMEType(f)

            // The content URI from FileProvider plus this flag lets the receiving app read the
            // file.
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.action = Intent.ACTION_VIEW
            val uri = FileProvider.getUriForFile(context!!, BaseApplication.BASE_APPLICATION_PROVIDER_ID, f);
            it.setDataAndType(uri, type)
            context!!.startActivity(it)
        }
    }

    /*单张图片选择，选择后裁剪*/
    private fun gotoOnePicSelect() {
        // Single-image picker. Request code 2 makes onActivityResult crop the result.
        val i = Intent(activity, MultiImageSelectorActivity::class.java)
        // 是否显示调用相机拍照
        i.putExtra("show_camera", true)
        i.putExtra("select_count_mode", 0)
        i.putExtra("isHide", true)

        startActivityForResult(i, 2)
    }

    /**
     * Same picker as gotoOnePicSelect, but REQUEST_PHOTO sends the result straight to compression
     * with no crop.
     */
    private fun gotoOnePicNSelect() {
        val i = Intent(activity, MultiImageSelectorActivity::class.java)
        // 是否显示调用相机拍照
        i.putExtra("show_camera", true)
        i.putExtra("select_count_mode", 0)
        i.putExtra("isHide", true)

        startActivityForResult(i, REQUEST_PHOTO)
    }


    /**
     * 多选图片，可选数为剩余张数
     */
    private
    /**
     * Multi-select picker limited to the free slots, e.g. 9 - 3 = 6.
     */
    fun gotoSelectPic() {
        val sender = ArrayList<String>()
        val photoPickerIntent = PhotoPickerIntent(activity)
        photoPickerIntent.setSelectModel(SelectModel.MULTI)
        photoPickerIntent.setMaxTotal(mMaxCount - mLists!!.size)
        photoPickerIntent.setShowCarema(true)
        // Starts the picker with nothing preselected.
        photoPickerIntent.setSelectedPaths(sender)
        startActivityForResult(photoPickerIntent, REQUEST_PHOTO)
    }

    /**
     * Where the crop activity writes its output; read back when request code 1 returns.
     */
    private var mTempCropUri: Uri? = null
    /**
     * Label texts from the "name" and "nameMax" arguments.
     */
    private var addName: String? = null
    private var addMaxName: String? = null
    private lateinit var add_max_tv: TextView
    private lateinit var add_name_tv: TextView

    /**
     * Copies the first selected image into the temp folder under a timestamp name, then asks a
     * crop activity to write its result to a second temp file.
     */
    private fun cropPic(data: Intent?) {
        if (data == null) {
            return
        }
        // Throws if the result has no "select_result" list.
        val paths = data.getStringArrayListExtra("select_result")!!
        val oldPath = paths[0]
        val file = File(oldPath)
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val newPath = BaseConfig.getTempPath(activity, fileName)
        try {
            FileUtil.copyFile(file.absolutePath, newPath)
        } catch (e: IOException) {
            e.printStackTrace()
            showToast("图片选择失败")
            return
        }
        mTempUri = Uri.fromFile(File(newPath))
        val cropFileName = System.currentTimeMillis().toString() + ".jpg"
        val cropPath = BaseConfig.getTempPath(activity, cropFileName)
        mTempCropUri = Uri.fromFile(File(cropPath))
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(mTempUri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 999999)
        intent.putExtra("aspectY", 999998)
        // Requested output is square at 80% of the screen width; a 1080 px display gives 864.0 for
        // both sides.
        val width = DensityUtil.getDisplayWidth(activity) * 0.8
        intent.putExtra("outputX", width)
        intent.putExtra("outputY", width)
        intent.putExtra("output", mTempCropUri)
        // With return-data false, the crop result is expected at the "output" URI instead of
        // inside the result intent.
        intent.putExtra("return-data", false)
        startActivityForResult(intent, 1)
    }


    /**
     * 获取添加的新的图片
     *
     * @return 附件列表
     */
    val photos: List<Attachment>?
        get() = mLists

    /**
     * Called after each added batch and each deletion.
     */
    var onFileUpdateListener: OnFileUpdateListener? = null


    fun setOnFileUpdate(onFileUpdateListener: OnFileUpdateListener?) {
        this.onFileUpdateListener = onFileUpdateListener
    }


    interface OnFileUpdateListener {
        fun update()
    }


    /**
     * 压缩图片的异步任务
     * 大图片需要读取，进行耗时操作，建议开启async
     */
    private
    /**
     * Compresses each path on a background thread. Paths whose bitmap cannot be decoded are logged
     * and skipped, so the result can be shorter than the input.
     */
    inner class CompressTask(var paths: MutableList<String>) : AsyncTask<Void?, Void?, List<Attachment>>() {
        override fun doInBackground(vararg params: Void?): List<Attachment> {
            val attachments = ArrayList<Attachment>()
            var attachment: Attachment? = null
            for (path in paths) {
                val bitmap = BitmapHelper.compressBitmap(path)
                if (bitmap == null) {
                    LogUtils.e(TAG,
                            "compressBitmapBySize error, bitmap was null")
                    continue
                }
                val oldPath = path
                var oldFile = File(oldPath)
                // 文件名称过长时只保留末尾部分
                val oldName = oldFile.name
                val FILE_NAME_MAX_LENGTH = 30
                var newStr = oldName
                // Keeps the last 30 characters of a long name. A 40-character name loses its first
                // 10, then gets the current time in milliseconds as a prefix.
                if (oldName.length > FILE_NAME_MAX_LENGTH) {
                    newStr = oldName.substring(oldName.length - FILE_NAME_MAX_LENGTH)
                }
                val fileName = System.currentTimeMillis().toString() + newStr
                // The application instance is used to resolve the temp path, so the fragment's
                // activity is not needed on the background thread.
                val newPath = BaseConfig.getTempPath(BaseApplication.getInstance(), fileName)
                oldFile = File(newPath)
                BitmapHelper.compressBitmapToFile(bitmap, oldFile)
                // The bitmap is freed once it has been written, since only the file is used after
                // this.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                attachment = Attachment()
                attachment.fileName = oldFile.name
                attachment.fileUrl = Uri.fromFile(oldFile).toString()
                // The size is read from the compressed copy, not from the original file.
                attachment.fileSize = oldFile.length()
                attachment.key = attachment.genKey()
                attachments.add(attachment)

            }
            return attachments
        }

        /**
         * Runs on the main thread before compression; addAttachments dismisses the dialog when the
         * results are shown.
         */
        override fun onPreExecute() {
            showWaitDialog()
        }

        override fun onPostExecute(result: List<Attachment>) {
            addAttachments(result)
        }

    }

    /**
     * 设置图片最大可选数
     * @param count 图片总数
     */
    fun setmMaxCount(count: Int) {
        // Changes only the limit checked on later adds; attachments already held are kept.
        mMaxCount = count
    }
    /**
     * Removes the parent of the given view, i.e. the whole item when given the delete icon that is
     * a direct child of the item root.
     */
    inner class RemoveRunnable(private val view: View) : Runnable {
        override fun run() {
            mFlowLayout.removeView(view.parent as View)
        }
    }
    companion object {
        /**
         * Argument key for the mode read in onCreate.
         */
        const val ACTION = "mode"

        /**
         * 查看模式
         */
        const val ACTION_VIEW = 1

        /**
         * 编辑模式
         */
        const val ACTION_EDIT = 2

        /**
         * Shared by gotoSelectPic, gotoOnePicNSelect and the check in onActivityResult.
         */
        private const val REQUEST_PHOTO = 200
    }

}
