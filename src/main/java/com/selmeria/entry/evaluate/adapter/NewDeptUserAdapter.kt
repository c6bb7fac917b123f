/*
 * Binds each User to the shared item_statistical_user row: the avatar comes from portraitUrl with
 * default_head_img passed to AvatarHelper, and the name is shown. Selection sets the background
 * and the name colour. A sortStatus of 2 shows the tv_status label, and on unselected rows it also
 * greys the name.
 */
package com.selmeria.entry.evaluate.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.User
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper

class NewDeptUserAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_statistical_user) {
    override fun convert(holder: BaseViewHolder, item: User) {
        AvatarHelper.getInstance().displayUrlName(
            item.portraitUrl,
            item.userName,
            R.drawable.default_head_img,
            holder.getView(R.id.iv_header),
            item.sex == 0
        )
        holder.setText(R.id.tv_name, item.userName)

        holder.getView<ImageView>(R.id.iv_header).isSelected = item.isSelectStatus
        if (item.isSelectStatus) {
            holder.getView<ImageView>(R.id.iv_header)
                    .setBackgroundResource(R.drawable.bg_round_shadow_4_1d6ff5)
            // setGone with true hides the view, so tv_status shows only when sortStatus is 2.
            holder.setGone(R.id.tv_status, item.sortStatus != 2)
            holder.getView<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.color_1D6FF5))
        } else {
            holder.getView<ImageView>(R.id.iv_header)
                    .setBackgroundResource(R.drawable.bg_round_4)
            // A sortStatus of 2 shows the tv_status label and greys the name. Selected rows set
            // tv_status from sortStatus too, but keep their highlight colour for the name.
            if (item.sortStatus != 2){
                holder.setGone(R.id.tv_status,true)
                holder.getView<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.color_4C495D))
            }else{
                holder.setGone(R.id.tv_status,false)
                holder.getView<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.color_c9cdd4))
            }
        }
    }
}
