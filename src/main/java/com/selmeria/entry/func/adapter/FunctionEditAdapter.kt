/*
 * Binds a sectioned list of applications for an edit screen. Header rows show a title on a
 * decoration strip whose background depends on position. Item rows show a name, an icon chosen
 * from the application code, and a corner badge that marks the entry for adding or removing. The
 * "app_more_no" entry is shown dimmed, with no badge.
 */
package com.selmeria.entry.func.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.entity.FunctionSectionData
import com.selmeria.entry.gwy.R

/**
 * Description:<增加编辑的效果><br>
 */
class FunctionEditAdapter(data: MutableList<FunctionSectionData>) :
    BaseSectionQuickAdapter<FunctionSectionData, BaseViewHolder>(R.layout.item_head_function, R.layout.item_application, data){

    override fun convert(holder: BaseViewHolder, item: FunctionSectionData) {
        holder.setText(R.id.tv_application_name, item.application.applicationName)
            .setImageResource(
                R.id.iv_application_image,
                AppCodeUtils.transAppCodeToImageResource(item.application.applicationCode)
            )
        // This entry is dimmed and its badge is hidden. It returns early, so no add or delete
        // image is set for it.
        if(item.application.applicationCode == "app_more_no"){
            //更多应用的那个不需要点击
            holder.getView<TextView>(R.id.tv_application_name).alpha = 0.3f
            holder.getView<View>(R.id.iv_add).visibility = View.INVISIBLE
            return
        }
        // Alpha and visibility are reset on every bind because holders are recycled. Without this,
        // a row that once showed the dimmed entry would stay at 0.3 alpha with no badge.
        holder.getView<TextView>(R.id.tv_application_name).alpha = 1f
        holder.getView<View>(R.id.iv_add).visibility = View.VISIBLE
        // Entries already in the user's set get the delete badge. All others get the add badge.
        if(item.isMyApplication){
            holder.setImageResource(R.id.iv_add, R.drawable.ic_dot_delete)
        }else{
            holder.setImageResource(R.id.iv_add, R.drawable.ic_dot_add)
        }

    }

    override fun convertHeader(helper: BaseViewHolder, item: FunctionSectionData) {
        // Only the header at adapter position 0 gets the coloured background. Every later header
        // gets the black one.
        if(helper.layoutPosition == 0){
            helper.getView<View>(R.id.view_decorate)
                .setBackgroundResource(R.drawable.bg_round_color_007aaf_2)
        }else{
            helper.getView<View>(R.id.view_decorate)
                .setBackgroundResource(R.drawable.bg_round_black_2)
        }
        helper.setText(R.id.tv_title,item.title)
    }
}
