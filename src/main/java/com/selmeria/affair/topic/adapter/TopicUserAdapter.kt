/*
 * Binds a user row to an avatar and the user name. It passes AvatarHelper the portrait URL, name
 * and skUserId, plus a flag that is true for every sex value except 1.
 */
package com.selmeria.affair.topic.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.ReadUserDTO
import com.sk.weichat.helper.AvatarHelper

class TopicUserAdapter :
    BaseQuickAdapter<ReadUserDTO, BaseViewHolder>(R.layout.affair_item_topic_user, null) {

    override fun convert(holder: BaseViewHolder, item: ReadUserDTO) {
        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        AvatarHelper.getInstance()
            .displayAvatar(
                item.portraitUrl,
                item.userName,
                item.skUserId,
                imageView,
                true,
                item.sex != 1
            )
        holder.setText(R.id.tv_name, item.userName)
    }
}
