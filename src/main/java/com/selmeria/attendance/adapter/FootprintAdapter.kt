/*
 * Binds each FootPoint as one step of a location timeline. Connector lines are trimmed at the
 * first and last positions, and the point type is shown in parentheses next to the time and
 * address. The dot and line colors follow isOutRange. Attachments appear as a flow of thumbnails,
 * and each one opens ImagePreviewActivity with only that image's URL.
 */
package com.selmeria.attendance.adapter

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FootPoint
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.imageutil.ImageUtil

/**
 * 位置轨迹
 */
class FootprintAdapter : BaseQuickAdapter<FootPoint, BaseViewHolder>(R.layout.item_footprint_new) {

    override fun convert(helper: BaseViewHolder, item: FootPoint) {
        val line1 = helper.getView<View>(R.id.line_1)
        val line2 = helper.getView<View>(R.id.line_2)

        // Position 0 hides the upper line and the last position hides the lower one; a
        // single-point list hides both.
        if (helper.bindingAdapterPosition == 0) {
            helper.getView<View>(R.id.line_1).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.line_1).visibility = View.VISIBLE
        }

        if (helper.bindingAdapterPosition == data.size - 1) {
            helper.getView<View>(R.id.line_2).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.line_2).visibility = View.VISIBLE
        }

        val tvType = helper.getView<TextView>(R.id.tv_point_type)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvLocation = helper.getView<TextView>(R.id.tv_location)
        val tv_sequence = helper.getView<ImageView>(R.id.tv_sequence)
        tvType.text = ""
        // Wraps typeShow in parentheses next to the formatted time from formatTimeHourMonth.
        tvType.text= "("+ item.typeShow + ")"
        tvTime.text= item.formatTimeHourMonth()
        tvLocation.text= item.address
        // Both branches show the location with the same address text; only the dot and line colors
        // differ between in-range and out-of-range points.
        if (item.isOutRange){
            tvLocation.visibility  = View.VISIBLE
            tvLocation.text =item.address
            tv_sequence.setBackgroundResource(R.drawable.iv_red_point)
            line1.setBackgroundColor(Color.parseColor("#F53F3F"))
            line2.setBackgroundColor(Color.parseColor("#F53F3F"))
        }else{
            tvLocation.visibility  = View.VISIBLE
            tvLocation.text =item.address
            tv_sequence.setBackgroundResource(R.drawable.iv_blue_point)
            line1.setBackgroundColor(Color.parseColor("#4B83F7"))
            line2.setBackgroundColor(Color.parseColor("#4B83F7"))
        }

        val layoutImage = helper.getView<FlowLayout>(R.id.layout_image)
        // Removes thumbnails from the previous bind first; otherwise a reused row would add this
        // point's images after the old ones.
        layoutImage.removeAllViews()
        val fileList = item.attachmentList
        // A null attachmentList leaves the flow layout empty.
        if (fileList != null) {
            for (file in fileList) {
                val localView = View.inflate(context, com.selmeria.common.R.layout.item_photo_attachment_new, null)
                val ivImage = localView.findViewById<View>(com.selmeria.common.R.id.iv_image) as ImageView
                val ivDelete = localView.findViewById<View>(com.selmeria.common.R.id.iv_delete) as ImageView

                // Each thumbnail gets its own inflated view with the delete icon hidden.
                ivDelete.visibility = View.GONE
                // The file URL is parsed into a Uri, and icon_attach_default is passed along with
                // it to ImageUtil.load.
                ImageUtil.load(context, ivImage, Uri.parse(file.fileUrl), com.selmeria.common.R.drawable.icon_attach_default)
                // Each tap previews one image, because the list holds only this file's URL and not
                // the point's other attachments.
                localView.setOnClickListener {
                    val previewList = ArrayList<String>()
                    previewList.add(file.fileUrl)
                    ImagePreviewActivity.lauch(context, previewList)
                }
                layoutImage.addView(localView)
            }
        }
    }
}
