/*
 * Binds each MemberData to a multi-select row with a checkbox, avatar and name. The selection
 * lives in the item's isCheck flag, so the adapter's data list holds the chosen members.
 */
package com.selmeria.affair.deposit.adapter

import android.widget.CheckBox
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.MemberData
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class MemberMultiAdapter : BaseQuickAdapter<MemberData, BaseViewHolder>(R.layout.item_multi_select) {
    override fun convert(holder: BaseViewHolder, item: MemberData) {
        val cb = holder.getView<CheckBox>(R.id.cb_name)

        // Set on every bind because a recycled row would otherwise keep the previous item's check
        // state.
        cb.isChecked = item.isCheck
        val rlRoot = holder.getView<RelativeLayout>(R.id.rl_root)
        // Tapping anywhere on the row flips the model first, then mirrors it into the checkbox.
        rlRoot.setOnClickListener { //切换选中状态
            item.isCheck = !item.isCheck
            cb.isChecked = item.isCheck
        }
        val ivAvatar = holder.getView<HeadView>(R.id.iv_avatar)
        AvatarHelper.getInstance().displayAvatar(item.userName, item.skUserId, ivAvatar.headImage, true, item.sex == 0)
        holder.setText(R.id.tv_name, item.userName)
    }
}
