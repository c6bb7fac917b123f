/*
 * Edits the two options of a right-or-wrong question, one row per Item, writing typed text and a
 * chosen picture back into that Item. Each row's name and description fields copy their text into
 * item.content and item.selectionDetail, but only while the field has focus. A picture goes
 * through gotoSelectPic, then CompressTask on a background thread, then addAttachments, which
 * uploads it. The upload callback stores the uploaded fileUrl in item.pic and calls the listener
 * with type 2. The callback does not touch the row's views, so the preview appears only when
 * convert next runs for that row and finds item.pic set.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.Item
import com.selmeria.common.config.BaseConfig
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.BitmapHelper
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.entry.gwy.R
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.imageutil.ImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * mContext launches the picture selector, resolves the temp path and drives the upload; listener
 * may be null, and the upload callback then just skips it.
 */
class SelectRightOrWrongChoiceItemAdapter(
    val mContext: Activity,
    data: MutableList<Item>?,
    private val listener: OnListener?
) : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_select_right_wrong_choice_item, data) {

    /**
     * In this adapter it is only called from the upload callback, with the row position and type
     * 2.
     */
    interface OnListener {
        fun onListener(position: Int, type: Int)
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivPc = holder.getView<AppCompatImageView>(R.id.iv_pc)
        val ivDeletePc = holder.getView<AppCompatImageView>(R.id.iv_delete_pc)

        val etName = holder.getView<EditText>(R.id.et_name)
        val etContentDesc = holder.getView<EditText>(R.id.et_content_desc)

        // Text is set only when the item has some, and before this bind's watcher can be attached,
        // so binding does not write it back.
        if (!TextUtils.isEmpty(item.content)) etName.setText(item.content)
        // Only positions 0 and 1 are labelled: row 0 is the correct option (对), row 1 the wrong
        // one (错).
        if (holder.adapterPosition == 0) {
            etName.hint = "这是正确的选项"
            tvContent.text = "对"
        } else if (holder.adapterPosition == 1) {
            etName.hint = "这是错误的选项"
            tvContent.text = "错"
        }
        // A new watcher per bind captures this row's item, so typed text lands in the item that is
        // bound now.
        val nameTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                item.content = s.toString()
            }
        }
        // Each bind replaces the focus listener, so focusing attaches only the current item's
        // watcher; removing it on blur stops later text changes from reaching that item.
        etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 此处为得到焦点时的处理内容
                etName.addTextChangedListener(nameTextWatcher)
            } else {
                // 此处为失去焦点时的处理内容
                etName.removeTextChangedListener(nameTextWatcher)
            }
        }

        // Same focus-scoped scheme as the name field, but the text goes to item.selectionDetail.
        if (!TextUtils.isEmpty(item.selectionDetail)) etContentDesc.setText(item.selectionDetail)
        val contentDescTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                item.selectionDetail = s.toString()
            }
        }
        etContentDesc.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 此处为得到焦点时的处理内容
                etContentDesc.addTextChangedListener(contentDescTextWatcher)
            } else {
                // 此处为失去焦点时的处理内容
                etContentDesc.removeTextChangedListener(contentDescTextWatcher)
            }
        }

        val flPc = holder.getView<FrameLayout>(R.id.fl_pc)
        val ivSelectedPc = holder.getView<ImageView>(R.id.iv_selected_pc)
        // Deleting clears item.pic and hides the preview at once, without notifying the listener.
        ivDeletePc.setOnClickListener {
            item.pic = ""
            flPc.visibility = View.GONE
        }
        // item.pic holds a URI string, the uploaded fileUrl, which is parsed here; an empty value
        // hides the whole preview frame.
        if (TextUtils.isEmpty(item.pic)) {
            flPc.visibility = View.GONE
        } else {
            flPc.visibility = View.VISIBLE
            ImageUtil.load(
                context,
                ivSelectedPc,
                Uri.parse(item.pic),
                R.drawable.icon_attach_default
            )
        }
        // The holder is passed along so the position can be read when the upload finishes, not
        // when the picture is tapped.
        ivPc.setOnClickListener { gotoSelectPic(holder, item) }
    }


    /**
     * Opens the gallery for images only, with a camera entry, capped at one selection; the real
     * paths of the chosen media go to CompressTask.
     */
    private fun gotoSelectPic(holder: BaseViewHolder, item: Item) {
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val paths: MutableList<String> = ArrayList<String>()
                    for (media in result) {
                        val path = media.realPath
                        paths.add(path)
                    }
                    if (paths.size < 0) {
                        return
                    }
                    // 进行压缩图片,添加到界面
                    CompressTask(paths, holder, item).execute()
                }

                override fun onCancel() {}
            })
    }

    /**
     * Inner class, so it can use mContext and call addAttachments; it carries the holder and item
     * through to the upload.
     */
    private inner class CompressTask(
        var paths: MutableList<String>,
        var holder: BaseViewHolder,
        var item1: Item
    ) :
        AsyncTask<Void?, Void?, List<Attachment>>() {
        override fun onPreExecute() {
        }

        /**
         * For each path, a null compressed bitmap is skipped, so a path that cannot be decoded
         * adds no Attachment and the list can end up shorter than paths.
         */
        override fun doInBackground(vararg params: Void?): List<Attachment> {
            val attachments: MutableList<Attachment> = ArrayList<Attachment>()
            var name: String?
            for (path in paths) {
                val scaledBitmap: Bitmap? = BitmapHelper.compressBitmap(path)
                if (scaledBitmap == null) continue

                name = File(path).name
                // Keeping the tail keeps the extension: a 40-character name keeps its last 30
                // characters, then the current time in milliseconds is prepended.
                if (name.length > 30) {
                    name = name.substring(name.length - 30)
                }
                // The time prefix gives a new temp name when the same file is picked again.
                name = System.currentTimeMillis().toString() + name

                val file = File(BaseConfig.getTempPath(mContext, name))
                BitmapHelper.compressBitmapToFile(scaledBitmap, file)
                // The bitmap is recycled once it is written to the file, freeing its memory before
                // the next path.
                if (!scaledBitmap.isRecycled) {
                    scaledBitmap.recycle()
                }

                val attachment: Attachment = Attachment()
                attachment.fileName = file.getName()
                // fileUrl is a file: URI string of the temp file; the upload callback later puts a
                // fileUrl into item.pic.
                attachment.fileUrl = Uri.fromFile(file).toString()

                attachment.fileSize = file.length()
                attachment.key = attachment.genKey()

                attachments.add(attachment)
            }
            return attachments
        }

        /**
         * Runs on the main thread and passes the list, possibly empty, to addAttachments.
         */
        override fun onPostExecute(attachments: List<Attachment>) {
            addAttachments(attachments, holder, item1);
        }

    }

    fun addAttachments(attachments: List<Attachment>?, holder: BaseViewHolder, item: Item) {
        // When every compression failed, nothing is uploaded and item.pic stays unchanged.
        if (attachments.isNullOrEmpty()) {
            return
        }
        val photoFragment = PhotoFragment()
        photoFragment.setList(attachments)
        UploadUtils.upload(
            mContext,
            photoFragment,
            object : OnFileCallBack {
                override fun callBack(list: ArrayList<Attachment>) {
                    // Only the first uploaded attachment is used, since the picker allows one
                    // image; the position is read now, when the callback runs.
                    item.pic = list!![0].fileUrl
                    listener?.onListener(holder.adapterPosition, 2)
                }
            }
        )
    }
}
