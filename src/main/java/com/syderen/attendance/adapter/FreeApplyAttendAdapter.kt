/*
 * Binds a free-apply attendance record: the interviewee, attendance location and reason are shown
 * after fixed label prefixes, and the attachments are listed as thumbnails in a flow layout. A
 * null start location shows as an empty string after its prefix. Each thumbnail loads its file URL
 * through ImageUtil with a default drawable, hides the layout's delete icon and, when tapped,
 * opens the image preview for that single photo. With no attachments, grey placeholder text is
 * shown instead.
 */
package com.syderen.attendance.adapter

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FreeApplyAttendDto
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.imageutil.ImageUtil

class FreeApplyAttendAdapter :
    BaseQuickAdapter<FreeApplyAttendDto, BaseViewHolder>(R.layout.attendance_item_free_apply_attend) {


    override fun convert(holder: BaseViewHolder, item: FreeApplyAttendDto) {
        holder.setText(R.id.tv_apply_member, "拜访对象：${item.interviewee}")
            .setText(R.id.tv_apply_location, "出勤地点：${item.startLocationName ?: ""}")
            .setText(R.id.tv_apply_remark, "出勤事由：${item.remark}")

        val fl_image = holder.getView<FlowLayout>(R.id.fl_image)
        // Holders are recycled, so the flow layout is emptied before the current item's images or
        // placeholder are added.
        fl_image.removeAllViews()
        // A null list and an empty list both take the placeholder path.
        if (item.attachmentList == null || item.attachmentList!!.isEmpty()) {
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
                ivDelete.visibility = View.GONE
                ImageUtil.load(
                    context,
                    ivImage,
                    Uri.parse(attachment.fileUrl), com.selmeria.common.R.drawable.icon_attach_default
                )
                view.setOnClickListener {

                    // Only the tapped photo's URL is passed, so the preview does not page through
                    // the other attachments.
                    val photoList = arrayListOf<String>()
                    photoList.add(attachment.fileUrl)
                    ImagePreviewActivity.lauch(context, photoList)
                }
                fl_image.addView(view)
            }
        }

    }
}
