/*
 * Binds each MemberBean into a contact row with a checkbox, an avatar and a name; whether the
 * checkbox shows at all is fixed per adapter by showCheckBox.
 */
package com.syderen.contacts.activity.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MemberBean
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class GroupMemberAdapter(val showCheckBox: Boolean) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.gwy_item_contact_company_child_new) {

    override fun convert(holder: BaseViewHolder, item: MemberBean) {
        // This method sets no change listener, so the checkbox only reflects item.isChecked when
        // the row is bound.
        holder.getView<CheckBox>(R.id.checkbox_select).visibility =
            if (showCheckBox) View.VISIBLE else View.GONE
        holder.getView<CheckBox>(R.id.checkbox_select).isChecked = item.isChecked
        // Any sex value other than 1, including 0, makes the last flag true.
        AvatarHelper.getInstance().displayAvatar(
            item.url,
            item.name,
            item.gwyUserId,
            holder.getView<HeadView>(R.id.iv_avatar).headImage,
            true, item.sex != 1
        )

        holder.setText(R.id.tv_name, item.name)
    }
}
