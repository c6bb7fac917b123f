/*
 * Binds group rows for a list that shows each group's avatar, member count and name. Clicking the
 * member icon opens that group's organization list, and clicking the row opens the group chat. The
 * expand arrow from the shared row layout is always hidden here, because these rows are flat.
 */
package com.selmeria.entry.organization.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.gwy.R
import com.selmeria.entry.organization.activity.OrgListInfoActivity
import com.selmeria.entry.organization.bean.ContactOrgGroupDto
import com.sk.weichat.IMsdkMain
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView
import java.text.MessageFormat

class MeetGroupAdapter : BaseQuickAdapter<ContactOrgGroupDto, BaseViewHolder>(R.layout.item_group_meet, null) {
    override fun convert(holder: BaseViewHolder, item: ContactOrgGroupDto) {
        val headView = holder.getView<HeadView>(R.id.iv_head)
        // MessageFormat puts the member count into a "(N人)" label, so a count of 8 shows as
        // "(8人)".
        holder.setText(com.selmeria.affair.R.id.tv_member_num, MessageFormat.format("({0}人)", item.userNumber))
        AvatarHelper.getInstance().displayAvatarGroup(item.jid, item.category, headView)
        // Names of 14 or more characters are cut to their first 14 characters plus "...". A name
        // of exactly 14 characters therefore also gets the ellipsis.
        if (item.name.length >= 14) {
            val groupName = item.name.substring(0, 14)
            holder.setText(R.id.tv_org_name, "${groupName}...")
        } else {
            holder.setText(R.id.tv_org_name, item.name)
        }
        // The member icon opens the organization list with the group's name, category and id.
        holder.getView<ImageView>(com.selmeria.affair.R.id.iv_member).setOnClickListener {
            OrgListInfoActivity.jumpToOrgListActivity(context, item.name, item.category, item.id, false)
        }
        // A click anywhere on the row opens the group chat, using the group's jid as its address.
        holder.getView<View>(R.id.layout_room).setOnClickListener {
            IMsdkMain.openMsgSendToGroup(context, item.jid, item.name)
        }
        //隐藏箭头
        holder.setVisible(R.id.iv_arrow,false)

    }


}
