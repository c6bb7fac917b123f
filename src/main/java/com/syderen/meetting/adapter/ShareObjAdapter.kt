/*
 * Renders a mixed list of share targets, users and rooms, where each ShareObject's type picks the
 * view type and convert checks both that type and the runtime class of obj before filling the
 * avatar and name.
 */
package com.syderen.meetting.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.meetting.model.ShareObject
import com.syderen.meetting.model.ShareRoom
import com.syderen.meetting.model.ShareUser
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper

class ShareObjAdapter : BaseMultiItemQuickAdapter<ShareObject, BaseViewHolder>(null) {
    init {
        // 0: user, 1: room
        addItemType(0, R.layout.item_image_share)
        // Both view types use the same layout, so the two kinds differ only in how convert fills
        // it.
        addItemType(1, R.layout.item_image_share)
    }

    override fun convert(helper: BaseViewHolder, item: ShareObject) {
        if (item.type == 0 && item.obj is ShareUser) {
            AvatarHelper.getInstance().displayAvatarCircle(
                item.obj.userName,
                item.obj.skUserId,
                helper.getView<ImageView>(R.id.iv_member)
            )
            helper.setText(R.id.tv_name, item.obj.userName)
        }
        // Rooms get a group avatar keyed by room jid and category, and the !! throws if category
        // is null.
        if (item.type == 1 && item.obj is ShareRoom) {
            AvatarHelper.getInstance().displayAvatarGroup(
                item.obj.roomJid,
                item.obj.category!!,
                helper.getView<ImageView>(R.id.iv_member)
            )
            helper.setText(R.id.tv_name, item.obj.roomName)
        }
    }
}
