/*
 * Lists work group members, each with a toggle icon; tapping the icon flips that PostDTOList's
 * isChecked flag, redraws the icon and gives the optional listener the row's absolute position
 * with type 1.
 */
package com.selmeria.affair.widget

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.PostDTOList

class WorkGroupInsideAdapter(list: MutableList<PostDTOList>?, private val listener: onListener?) :
    BaseQuickAdapter<PostDTOList, BaseViewHolder>(R.layout.item_workoutinside, list) {

    private var checked = false

    override fun convert(holder: BaseViewHolder, item: PostDTOList) {
        holder.setIsRecyclable(false)
        val tvInSideName = holder.getView<AppCompatTextView>(R.id.tv_inside_name)
        val ivIconSelete = holder.getView<AppCompatImageView>(R.id.iv_icon_selete_type)
        val bean = data[holder.adapterPosition]
        tvInSideName.text = bean.userName
        // Icon starts from the bean's stored flag, so the state survives rebinding.
        checked = bean.isChecked
        if (checked) {
            ivIconSelete.setImageResource(R.mipmap.icon_button_selected)
        } else {
            ivIconSelete.setImageResource(R.mipmap.icon_not_selected)
        }
        ivIconSelete.setOnClickListener {
            // Flips on the bean's flag, not on the shared checked field, which holds whichever row
            // was bound or tapped last.
            if (bean.isChecked) {
                checked = false
                ivIconSelete.setImageResource(R.mipmap.icon_not_selected)
                bean.isChecked = false
            } else {
                checked = true
                ivIconSelete.setImageResource(R.mipmap.icon_button_selected)
                bean.isChecked = true
            }
            // With a null listener the toggle stays local; the type passed is always 1.
            listener?.OnListener(holder.absoluteAdapterPosition, 1)
        }
    }

    interface onListener {
        fun OnListener(position: Int, type: Int)
    }
}
