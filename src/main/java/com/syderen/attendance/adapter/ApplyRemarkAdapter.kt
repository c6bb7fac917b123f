/*
 * Binds one remark record per row: remark, interviewee, start location and time go into text
 * views, and the record's attachments become thumbnails in a flow layout. Each thumbnail loads its
 * file URL through ImageUtil with a default drawable and opens the image preview when tapped. A
 * row with no attachments shows grey placeholder text instead. The divider under a row is hidden
 * only for the row whose item equals the last element of the adapter data.
 */
package com.syderen.attendance.adapter

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FreeApplyListItemBean
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.imageutil.ImageUtil

class ApplyRemarkAdapter :
    BaseQuickAdapter<FreeApplyListItemBean, BaseViewHolder>(R.layout.item_free_apply_remark) {
    override fun convert(holder: BaseViewHolder, item: FreeApplyListItemBean) {
        holder.setText(R.id.tv_attend_matter, item.remark)
            .setText(R.id.tv_attend_interviewee, item.interviewee)
            .setText(R.id.tv_attend_address, item.startLocationName)
            .setText(R.id.tv_start_time, item.freeApplyTime)
            .setGone(R.id.view_divid_bottom,item==data.last())
        val fl_image = holder.getView<FlowLayout>(R.id.fl_image)
        // Holders are recycled, so the layout is cleared first. Without this, thumbnails from a
        // previously bound item would stay and the new ones would be appended after them.
        fl_image.removeAllViews()
        if (item.attachmentList == null || item.attachmentList.isEmpty()) {
            val textView = TextView(context)
            textView.text = "暂无照片"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textView.setTextColor(context.resources.getColor(R.color.color_black_666666))
            fl_image.addView(textView)
        } else {
            item.attachmentList?.forEach { attachment ->
                val view: View = View.inflate(
                    context,
                    com.selmeria.common.R.layout.item_photo_attachment_new, null
                )
                val ivImage = view.findViewById<ImageView>(com.selmeria.common.R.id.iv_image)
                val ivDelete = view.findViewById<ImageView>(com.selmeria.common.R.id.iv_delete)
                // The shared attachment layout has a delete icon. It is hidden here because these
                // rows only display photos.
                ivDelete.visibility = View.GONE
                ImageUtil.load(
                    context,
                    ivImage,
                    Uri.parse(attachment.fileUrl), com.selmeria.common.R.drawable.icon_attach_default
                )
                view.setOnClickListener {
                    // The preview gets a one-element list, so tapping a thumbnail shows only that
                    // photo and not the whole set.
                    val photoList = arrayListOf<String>()
                    photoList.add(attachment.fileUrl)
                    ImagePreviewActivity.lauch(context, photoList)
                }
                fl_image.addView(view)
            }
        }
    }

}
