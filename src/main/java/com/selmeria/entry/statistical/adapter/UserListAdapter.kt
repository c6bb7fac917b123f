/*
 * Binds member entries to avatar cells that can be selected. The avatar is loaded by AvatarHelper
 * from the user name and skUserId, and the name is shown as text. The highlight follows
 * isSelectStatus.
 */
package com.selmeria.entry.statistical.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper

class UserListAdapter : BaseQuickAdapter<JointMemberBean, BaseViewHolder>(R.layout.item_statistical_user) {
    override fun convert(holder: BaseViewHolder, item: JointMemberBean) {

        AvatarHelper.getInstance().displayAvatar(item.userName, item.skUserId, holder.getView<ImageView>(com.selmeria.affair.R.id.iv_header), false,true)

        holder.setText(io.realm.react.R.id.tv_name,item.userName)
        // The selected state is mirrored on the avatar view so selector drawables can react to it.
        holder.getView<ImageView>(com.selmeria.affair.R.id.iv_header).isSelected = item.isSelectStatus
        // Both branches set the background and text color, so a recycled cell never keeps a
        // previous item's highlight.
        if (item.isSelectStatus){
            holder.getView<ImageView>(com.selmeria.affair.R.id.iv_header).setBackgroundResource(R.drawable.bg_round_shadow_4_1d6ff5)
            holder.getView<TextView>(io.realm.react.R.id.tv_name).setTextColor(context.resources.getColor(com.selmeria.affair.R.color.color_1D6FF5))
        }else{
            holder.getView<ImageView>(com.selmeria.affair.R.id.iv_header).setBackgroundResource(R.drawable.bg_round_4)
            holder.getView<TextView>(io.realm.react.R.id.tv_name).setTextColor(context.resources.getColor(com.sk.weichat.R.color.color_4C495D))
        }
    }
}
