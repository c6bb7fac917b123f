/*
 * Shows members as avatar-and-name tiles, each with a delete icon unless its type is -1. Tapping
 * the icon reports the member to the optional DeleteListener, then removes it from the adapter's
 * own list and redraws the whole list.
 */
package com.syderen.contacts.activity.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MemberBean
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper

class MemberShowAdapter(val listener: DeleteListener?) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_member_show) {

    override fun convert(holder: BaseViewHolder, item: MemberBean) {
        holder.getView<View>(R.id.iv_delete).visibility =
            if (item.type == -1) View.GONE else View.VISIBLE

        // The callback runs before removal, so onDelete still sees the item in the list; with a
        // null listener only the removal happens.
        holder.getView<View>(R.id.iv_delete).setOnClickListener {
            listener?.onDelete(item)
            data.remove(item)
            notifyDataSetChanged()
        }
        AvatarHelper.getInstance().displayAvatar(
            item.name, item.gwyUserId, holder.getView<ImageView>(R.id.iv_header),
            false,
            item.sex != 1
        )
        holder.setText(R.id.tv_name, item.name)
    }

    interface DeleteListener {
        fun onDelete(item: MemberBean)
    }
}
