/*
 * Shows one attachment image with rounded corners and opens a full preview of it on tap.
 * CheckAdapter uses it in a three-column grid.
 */
package com.selmeria.affair.inspecthousehold.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.common.entity.StaffAttachment
import com.selmeria.common.preview.ImagePreviewActivity

class CheckImageAdapter :
    BaseQuickAdapter<StaffAttachment, BaseViewHolder>(R.layout.affair_check_attachment) {
    override fun convert(holder: BaseViewHolder, item: StaffAttachment) {
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        imageView.setOnClickListener {
            // The preview gets a one-element list that holds only this attachment's URL, not the
            // other images in the grid.
            val list  = ArrayList<String>()
            list.add(item.url)
            ImagePreviewActivity.lauch(context,list)
        }
        Glide.with(context)
            .load(item.url)// 图片地址
            .transform(RoundedCorners(6))
            .into(imageView)
    }
}
