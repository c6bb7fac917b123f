/*
 * Binds each meeting member to a list row, showing a circular avatar built from the member's name
 * and user id and colouring a status dot by the member's type.
 */
package com.syderen.meetting.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MeettingMemberBean
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper

class MeetingMemberAdapter : BaseQuickAdapter<MeettingMemberBean, BaseViewHolder>(R.layout.item_meeting_member, null) {
    override fun convert(helper: BaseViewHolder, item: MeettingMemberBean) {
        AvatarHelper.getInstance()
            .displayAvatarCircle(item.name, item.skUserId, helper.getView<ImageView>(R.id.tv_member))
        val view = helper.getView<View>(R.id.view)
        // Types 0 and 3 share the grey dot, and 2 and 4 share the red one; a type outside 0 to 4
        // matches no branch, so no background is set for it.
        when (item.type) {
            0 -> view.setBackgroundResource(R.drawable.dot_grey_remind_shape)
            1 -> view.setBackgroundResource(R.drawable.dot_green_remind_shape)
            2 -> view.setBackgroundResource(R.drawable.dot_red_remind_shape)
            3 -> view.setBackgroundResource(R.drawable.dot_grey_remind_shape)
            4 -> view.setBackgroundResource(R.drawable.dot_red_remind_shape)
        }
    }
}
