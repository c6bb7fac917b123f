/*
 * Binds each DeptUserBean to an item_statistical_user row, showing an avatar drawn through
 * AvatarHelper and the user's name. The row's look follows isSelectStatus. Selected rows get the
 * blue shadowed background and a blue name. Other rows get the plain rounded background and a grey
 * name.
 */
package com.selmeria.entry.evaluate.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.DeptUserBean
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper

class DeptUserAdapter : BaseQuickAdapter<DeptUserBean, BaseViewHolder>(R.layout.item_statistical_user) {
    override fun convert(holder: BaseViewHolder, item: DeptUserBean) {
        // The last argument is true for any sex value other than 1, so 0 and any unset default
        // count the same way.
        AvatarHelper.getInstance().displayAvatar(
            item.userName,
            item.skUserId,
            holder.getView(R.id.iv_header),
            false,
            item.sex != 1
        )
        holder.setText(R.id.tv_name, item.userName)

        // Both branches below set the background and the text colour, so a recycled holder never
        // keeps the previous item's selection look.
        holder.getView<ImageView>(R.id.iv_header).isSelected = item.isSelectStatus
        if (item.isSelectStatus) {
            holder.getView<ImageView>(R.id.iv_header)
                    .setBackgroundResource(R.drawable.bg_round_shadow_4_1d6ff5)
            holder.getView<TextView>(R.id.tv_name).setTextColor(
                context.resources.getColor(R.color.color_1D6FF5)
            )
        } else {
            holder.getView<ImageView>(R.id.iv_header)
                    .setBackgroundResource(R.drawable.bg_round_4)
            holder.getView<TextView>(R.id.tv_name).setTextColor(
                context.resources.getColor(R.color.color_4C495D)
            )
        }
    }
}
