/*
 * Binds editable vote-choice rows from Item objects: a name field, a description field, an
 * optional picture, a canInput toggle and a delete button. Text edits are written back to the
 * bound Item only while a field has focus, so a recycled row does not copy one item's text into
 * another. Adding a picture runs PictureSelector, then CompressTask off the main thread, then
 * addAttachments, which uploads through UploadUtils and stores the URL in item.pic. Deleting and
 * picture changes are not applied to the list here; they go to onListener as type 1 and type 2 for
 * the owner to handle.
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
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.entry.gwy.R
import com.selmeria.selector.GlideEngine
import com.selmeria.utils.imageutil.ImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * mContext must be an Activity because PictureSelector.create and UploadUtils.upload take it; with
 * a null listener, delete and picture events are dropped.
 */
class SelectChoiceItemAdapter(
    val mContext: Activity, list: MutableList<Item>?, internal val listener: onListener?
) : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_select_choice_item, list) {


    /**
     * Runs on every bind, often on a recycled holder whose fields still carry the previous item's
     * listeners.
     */
    override fun convert(holder: BaseViewHolder, item: Item) {
        val mDelete = holder.getView<AppCompatImageView>(R.id.iv_delete)
        val pc = holder.getView<AppCompatImageView>(R.id.iv_pc)
        val deletepc = holder.getView<AppCompatImageView>(R.id.iv_delete_pc)
        val name = holder.getView<EditText>(R.id.et_name)
        val desc = holder.getView<EditText>(R.id.et_content_desc)

        /*************选项名称***********/

        name.onFocusChangeListener?.onFocusChange(name, false)
        // Null or empty content gives a blank field, which clears text left over in a recycled
        // view.
        if (!TextUtils.isEmpty(item.content)) {
            name.setText(item.content)
        } else {
            name.setText("")
        }
        // A new watcher per bind that closes over this bind's item, so the add and remove calls
        // below refer to the same instance.
        val nameTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val strname = s.toString()
                item.content = strname
            }

        }
        // Replaces the previous focus listener; the watcher is attached only while focused, so
        // setText on an unfocused field never writes back into an item.
        name.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                name.addTextChangedListener(nameTextWatcher)
            } else {
                name.removeTextChangedListener(nameTextWatcher)
            }
        }
        // If the row is rebound while the field already has focus, no focus change will fire, so
        // the watcher is attached here directly.
        if (name.hasFocus()) name.addTextChangedListener(nameTextWatcher)

        /*************选项说明***********/

        desc.onFocusChangeListener?.onFocusChange(desc, false)
        if (!TextUtils.isEmpty(item.selectionDetail)) {
            desc.setText(item.selectionDetail)
        } else {
            desc.setText("")
        }
        val descTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val strname = s.toString()
                item.selectionDetail = strname
            }

        }
        desc.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                desc.addTextChangedListener(descTextWatcher)
            } else {
                desc.removeTextChangedListener(descTextWatcher)
            }
        }
        if (desc.hasFocus()) desc.addTextChangedListener(descTextWatcher)

        /*************选项配图***********/
        val imageUrl = item.pic
        val rlPic = holder.getView<FrameLayout>(R.id.fl_pc)
        val ivSelectedPc = holder.getView<ImageView>(R.id.iv_selected_pc)
        // Removing the picture clears item.pic and hides the frame in place, without a rebind or a
        // listener call; the next bind hides it again through the isEmpty check below.
        deletepc.setOnClickListener {
            item.pic = ""
            rlPic.visibility = View.GONE
        }
        if (TextUtils.isEmpty(item.pic)) {
            rlPic.visibility = View.GONE
        } else {
            rlPic.visibility = View.VISIBLE
            ImageUtil.load(
                context,
                ivSelectedPc,
                Uri.parse(imageUrl),
                R.drawable.icon_attach_default
            )
        }
        pc.setOnClickListener {
            gotoSelectPic(holder, item)
        }
        val ivCheck = holder.getView<ImageView>(R.id.iv_check)
        // Flips canInput and rebinds every row with notifyDataSetChanged, which redraws the icon
        // chosen below.
        ivCheck.setOnClickListener {
            item.canInput = !item.canInput
            notifyDataSetChanged()
        }

        if (!item.canInput) {
            ivCheck.setImageResource(R.drawable.icon_notmust)
        } else {
            ivCheck.setImageResource(R.drawable.icon_must_answar)
        }

        /*************删除选项***********/
        mDelete.setOnClickListener {
            // Type 1 asks the owner to delete; adapterPosition is read at click time, so it
            // reflects moves made since binding.
            listener?.OnListener(holder.adapterPosition, 1)
        }

    }

    /**
     * Types used here: 1 for a delete request, 2 after a picture upload has set item.pic.
     */
    interface onListener {
        fun OnListener(position: Int, type: Int)
    }

    /**
     * 选择图片
     * @param holder BaseViewHolder
     * @param item Item
     */
    private fun gotoSelectPic(holder: BaseViewHolder, item: Item) {
        // Opens the gallery with a camera entry and a limit of one image.
        PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(2)
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    val localImages = java.util.ArrayList<String>()
                    for (localMedia in result) {
                        val path = localMedia.realPath
                        localImages.add(path)
                    }
                    if (localImages.size < 0) {
                        return
                    }
                    // Compression and file writing run on a background thread; holder and item
                    // travel along so the upload result can be tied to this row.
                    CompressTask(localImages, holder, item).execute()
                }

                override fun onCancel() {}
            })
    }
    /**
     * Declared inner so it can reach mContext and addAttachments.
     */
    private inner class CompressTask(
        var paths: List<String>,
        var holder: BaseViewHolder,
        var item1: Item
    ) : AsyncTask<Void?, Void?, List<Attachment?>?>() {
        override fun onPreExecute() {}
        override fun doInBackground(vararg params: Void?): List<Attachment?> {
            val result: MutableList<Attachment?> = ArrayList()
            for (path in paths) {
                val bitmap = BitmapHelper.compressBitmap(path)
                // Images that do not decode are skipped, so the result can be shorter than paths,
                // or empty.
                if (bitmap == null) {
                    continue
                }
                var fileName = File(path).name
                // Keeps the last 30 characters, so a 40-character name loses its first 10 and
                // keeps its extension; the millisecond prefix then keeps names from repeating
                // between runs.
                if (fileName.length > 30) {
                    fileName = fileName.substring(fileName.length - 30)
                }
                fileName = System.currentTimeMillis().toString() + fileName
                val file = File(BaseConfig.getTempPath(mContext, fileName))
                BitmapHelper.compressBitmapToFile(bitmap, file)
                // The bitmap is recycled once written, since only the file is needed from here on.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                val sAttachment = Attachment()
                sAttachment.fileName = file.name
                sAttachment.fileUrl = Uri.fromFile(file).toString()
                sAttachment.fileSize = file.length()
                sAttachment.key = sAttachment.genKey()
                result.add(sAttachment)
            }
            return result
        }

        /**
         * Runs on the main thread, so the upload and the listener call start from the UI thread.
         */
        override fun onPostExecute(attachments: List<Attachment?>?) {
            addAttachments(attachments, holder, item1)
        }
    }

    fun addAttachments(list: List<Attachment?>?, holder: BaseViewHolder, item1: Item) {
        // A null or empty list, for example when every image failed to decode, stops here with no
        // upload and no listener call.
        if (list == null || list.isEmpty()) {
            return
        }
        // A new PhotoFragment holds the attachment list passed to UploadUtils.upload.
        val fragment = PhotoFragment()
        fragment.setList(list)
        UploadUtils.upload(mContext, fragment, object : OnFileCallBack {
            override fun callBack(attachments: java.util.ArrayList<Attachment>) {
                // The first uploaded attachment's fileUrl becomes item.pic; data.indexOf finds the
                // item's position at callback time, or -1 if it was removed meanwhile, and type 2
                // tells the owner to refresh.
                item1.pic = attachments[0]!!.fileUrl
                listener?.OnListener(data.indexOf(item1), 2)
            }
        })
    }

}
