/*
 * Lists a department's posts as "postName-userName" rows, each with a check icon bound to the
 * post's isChecked flag. Tapping the icon flips that flag in place, redraws the icon, and reports
 * the row position, type 1 and the new state to the listener.
 */
package com.selmeria.affair.widget

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.PostList

/**
 *
 *@Description : 岗位信息
 *
 */
class PostInsideAdapter(list: MutableList<PostList>?, private val listener: OnListener?) :
    BaseQuickAdapter<PostList, BaseViewHolder>(R.layout.item_workoutinside_second, list) {
    /**
     * This scratch value is shared by all rows. Each bind and click reloads it from that row's
     * post.
     */
    private var checked = false

    override fun convert(holder: BaseViewHolder, item: PostList) {
        // Holders are never reused, so the click listener and icon set here stay with this row's
        // post.
        holder.setIsRecyclable(false)
        val tvInsideName = holder.getView<AppCompatTextView>(R.id.tv_inside_name)
        val ivIconSeleteType = holder.getView<AppCompatImageView>(
            R.id.iv_icon_selete_type
        )
        val postList = data[holder.adapterPosition]
        tvInsideName.text = postList.postName + "-" + postList.userName
        checked = postList.isChecked
        if (checked) {
            ivIconSeleteType.setImageResource(R.mipmap.icon_button_selected)
        } else {
            ivIconSeleteType.setImageResource(R.mipmap.icon_not_selected)
        }
        ivIconSeleteType.setOnClickListener { v: View? ->
            // The field is shared by all rows, so take the state of the clicked row
            checked = postList.isChecked
            if (checked) {
                checked = false
                ivIconSeleteType.setImageResource(R.mipmap.icon_not_selected)
                postList.isChecked = false
            } else {
                checked = true
                ivIconSeleteType.setImageResource(R.mipmap.icon_button_selected)
                postList.isChecked = true
            }
            // Type 1 marks a single post change. PostOutSideAdapter uses it to recompute the
            // department's check.
            listener?.onListener(holder.adapterPosition, 1, checked)
        }
    }

    interface OnListener {
        fun onListener(position: Int, type: Int, checked: Boolean)
    }


}
