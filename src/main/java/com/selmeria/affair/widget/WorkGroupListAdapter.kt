/*
 * Binds one row per work group, with a selection icon, the group name and a nested
 * WorkGroupInsideAdapter over the group's postDTOList. Selection lives on the entities themselves.
 * Tapping the group icon pushes one state to the group and all its posts, then redraws the nested
 * list. A type 1 callback from the nested adapter works the group flag back out from its posts.
 * Tapping the name shows or hides the nested list, which starts collapsed on every bind.
 */
package com.selmeria.affair.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.WorkGroupList

/**
 * 功能：工作安排一级列表
 **/

class WorkGroupListAdapter(private val mContext: Context, list: MutableList<WorkGroupList>?) :
    BaseQuickAdapter<WorkGroupList, BaseViewHolder>(R.layout.item_workoutside, list) {

    private var isOpen = false
    private var cheked = false
    override fun convert(helper: BaseViewHolder, item: WorkGroupList) {
        // Marks the holder as not recyclable, so its nested list and listeners stay with this
        // group instead of being handed to another row.
        helper.setIsRecyclable(false)
        val tv_workName: AppCompatTextView = helper.getView(R.id.tv_outside_name)
        val iv_pitch: AppCompatImageView = helper.getView(R.id.iv_icon_selete_type)
        val rv: RecyclerView = helper.getView(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        // Reads the entity by adapter position rather than using item; all listeners below capture
        // this object and write its isChecked directly.
        val workGroupList: WorkGroupList = data[helper.adapterPosition]
        val postDTOList = workGroupList.postDTOList
        cheked = workGroupList.isChecked
        if (cheked) {
            iv_pitch.setImageResource(R.mipmap.icon_button_selected)
        } else {
            iv_pitch.setImageResource(R.mipmap.icon_not_selected)
        }
        val adapter = WorkGroupInsideAdapter(
            postDTOList,
            object : WorkGroupInsideAdapter.onListener{
                override fun OnListener(position: Int, type: Int) {
                    // The group is checked only if every post is checked: the loop sets false and
                    // stops at the first unchecked post. For example, posts [checked, unchecked,
                    // checked] stop at the second post with false. With an empty postDTOList the
                    // loop never runs and the group keeps its previous flag.
                    if (type == 1){
                        for (postList in postDTOList){
                            if (!postList.isChecked){
                                workGroupList.isChecked = false
                                break
                            }else{
                                workGroupList.isChecked = true
                            }
                        }
                        if ( workGroupList.isChecked) {
                            iv_pitch.setImageResource(R.mipmap.icon_button_selected)
                        }else{
                            iv_pitch.setImageResource(R.mipmap.icon_not_selected)
                        }
                    }
                }

            })
        adapter.setOnItemClickListener { adapter, view, position ->

        }
        // Toggling the group copies the new state to every post; notifyDataSetChanged then makes
        // the nested rows redraw their own checks to match.
        iv_pitch.setOnClickListener {
            // The field is shared by all rows, so take this row's current state
            cheked = workGroupList.isChecked
            if (cheked){
                cheked = false
                iv_pitch.setImageResource(R.mipmap.icon_not_selected)
                workGroupList.isChecked = false
                for (postList in postDTOList){
                    postList.isChecked = false
                }
            }else{
                cheked = true
                iv_pitch.setImageResource(R.mipmap.icon_button_selected)
                workGroupList.isChecked = true
                for (postList in postDTOList){
                    postList.isChecked = true
                }
            }
            adapter.notifyDataSetChanged()

        }
        rv.adapter = adapter
        // Open state is not stored on the entity, so every bind collapses the nested list and the
        // name's arrow is left as the layout sets it.
        rv.visibility = View.GONE
        tv_workName.text = workGroupList.workGroupName

        tv_workName.setOnClickListener {
            // The field is shared by all rows, so take this row's current state
            isOpen = rv.visibility == View.VISIBLE
            if (isOpen){
                isOpen = false
                // Collapsing puts the right-pointing icon on the left side of the name, and
                // expanding puts the down icon there; intrinsic bounds mean no setBounds call is
                // needed.
                val drawableRight = mContext.resources.getDrawable(R.mipmap.icon_outside_right)
                rv.visibility = View.GONE
                tv_workName.setCompoundDrawablesWithIntrinsicBounds(
                    drawableRight,
                    null,
                    null,
                    null
                )
            }else{
                isOpen = true
                val drawableDown = mContext.resources.getDrawable(R.mipmap.icon_outside_down)

                rv.visibility = View.VISIBLE
                tv_workName.setCompoundDrawablesWithIntrinsicBounds(
                    drawableDown,
                    null,
                    null,
                    null
                )
            }

        }
    }

    
}
