/*
 * Binds one reply row: a round avatar from the portrait URL and user name, a title made of the
 * user name plus a fixed suffix, and the time and content.
 */
package com.selmeria.affair.topic.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.TopicCommitListBean
import com.sk.weichat.helper.AvatarHelper

class TopicReplayAdapter :
    BaseQuickAdapter<TopicCommitListBean, BaseViewHolder>(R.layout.affair_item_topic_replay, null) {

    override fun convert(holder: BaseViewHolder, item: TopicCommitListBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_head)
        AvatarHelper.getInstance()
            .displayUrlNameAvatarCircle(item.portraitUrl, item.userName, imageView, true)
        // The dot is hidden once toUserRead is 1 and shown for any other value.
        holder.setText(R.id.tv_title, "${item.userName}(理想连线)")
            .setText(R.id.tv_date, item.createTime)
            .setText(R.id.tv_content, item.content)
            .setGone(R.id.view_dot, item.toUserRead == 1)
    }
}
