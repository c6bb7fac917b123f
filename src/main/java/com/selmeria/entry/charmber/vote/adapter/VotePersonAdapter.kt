/*
 * Binds each VotePerson to an item_vote_person row. AvatarHelper draws the avatar from the
 * portrait URL, name and skUserId, with sex equal to 1 passed as the final flag, and the name goes
 * into tv_name.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.VotePerson
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper

class VotePersonAdapter : BaseQuickAdapter<VotePerson, BaseViewHolder>(R.layout.item_vote_person, null) {
    override fun convert(holder: BaseViewHolder, item: VotePerson) {
        AvatarHelper.getInstance().displayAvatar(item.portraitUrl, item.userName, item.skUserId, holder.getView<ImageView>(R.id.iv_head), false, item.sex==1)
        holder.setText(R.id.tv_name, item.userName)
    }
}
