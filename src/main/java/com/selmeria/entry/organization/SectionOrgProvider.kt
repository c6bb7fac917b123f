package com.selmeria.entry.organization

import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.SectionOrg
import com.selmeria.entry.organization.activity.OrgListInfoActivity
import com.sk.weichat.IMsdkMain
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView
import io.realm.react.R

/**
 * One class serves both headers and rooms. itemViewType selects the branch, and layoutId selects
 * the row layout.
 */
class SectionOrgProvider(override val itemViewType: Int, override val layoutId: Int): BaseNodeProvider() {

    /**
     * Rows are recycled, so each branch resets every view it touches: description, dot and name
     * icon. Otherwise values from another room would linger.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is SectionOrg) {
            if (item.isHeader) {
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                tvTitle.text = item.title
                val relayoutParam = tvTitle.layoutParams as FrameLayout.LayoutParams
                // The first header sits flush with the top. Later headers get a 20-pixel top
                // margin, because setMargins takes pixels.
                if (helper.absoluteAdapterPosition == 0) {
                    relayoutParam.setMargins(0, 0, 0, 0)
                } else {
                    relayoutParam.setMargins(0, 20, 0, 0)
                }
                val arrowView = helper.getView<ImageView>(com.selmeria.entry.gwy.R.id.iv_arrow)
                arrowView.setOnClickListener {
                    // The layout position is read at click time rather than bind time, because
                    // expanding sections above shifts the rows.
                    getAdapter()!!.expandOrCollapse(helper.getLayoutPosition(), true, true, 110)
                    // This runs after the toggle, so isExpanded already holds the new state.
                    setExpandedState(item as BaseExpandNode, arrowView)
                }

            } else {
                val mRoom = item.t
                if (mRoom != null) {
                    //头像展示=========================================================================
                    val headView = helper.getView<HeadView>(com.selmeria.entry.gwy.R.id.iv_head)
                    AvatarHelper.getInstance().displayAvatarGroup(mRoom.jid, mRoom.category, headView.headImage)
                    //显示名称-显示简称==================================================================
                    if (mRoom.category == 1001 || mRoom.category == 1002) {
                        helper.setText(R.id.tv_name, mRoom.orgName)
                        helper.setText(com.sk.weichat.R.id.tv_desc, mRoom.orgShortName + "(${mRoom.userList.size})")
                    } else {
                        helper.setText(R.id.tv_name, "${mRoom.name}(${mRoom.userList.size})")
                        if (item.isMoreCompany) {
                            // 存在多组织时, 展示: 公司简称 - 公司全称
                            if (mRoom.orgShortName.isNullOrEmpty() || mRoom.fullName.isNullOrEmpty()) {
                                if (!mRoom.orgShortName.isNullOrEmpty()) {
                                    helper.setText(com.sk.weichat.R.id.tv_desc, "")
                                } else {
                                    // 若简称为空则使用全称展示
                                    helper.setText(com.sk.weichat.R.id.tv_desc, mRoom.fullName ?: "")
                                }
                            } else {
                                helper.setText(com.sk.weichat.R.id.tv_desc, "${mRoom.orgShortName}-${mRoom.fullName}")
                            }
                        } else {
                            helper.setText(com.sk.weichat.R.id.tv_desc, mRoom.fullName)
                        }
                    }
                    val role = mRoom.role
                    // The unread dot shows only for role 4 with unread above 0, and is hidden in
                    // every other case.
                    if (role != null && role.toInt() == 4) {
                        if(mRoom.unReadNumber > 0){
                            helper.setGone(com.selmeria.entry.gwy.R.id.view_dot, false)
                        }else{
                            helper.setGone(com.selmeria.entry.gwy.R.id.view_dot, true)
                        }
                    } else {
                        helper.setGone(com.selmeria.entry.gwy.R.id.view_dot, true)
                    }
                    // This is cleared first so a recycled row does not keep a role icon from
                    // another room.
                    helper.getView<TextView>(R.id.tv_name).setCompoundDrawables(null, null, null, null)
                    // 若 role = 4 (即隐身群)
                    if (role != null && role.toInt() == 4) {
                        val drawable = context.getDrawable(com.sk.weichat.R.drawable.icon_role_hide_muc)
                        // Bounds are 83×34 pixels. setCompoundDrawables draws nothing until bounds
                        // are set.
                        val drawableTextWidth = 83
                        val drawableTextHeight = 34
                        if (drawable != null) drawable.setBounds(0, 0, drawableTextWidth, drawableTextHeight)
                        helper.getView<TextView>(R.id.tv_name).setCompoundDrawables(null, null, drawable, null)
                    }
                    // 若 role = 6 (即离开群)
                    if (role != null && role.toInt() == 6) {
                        val drawable = context.getDrawable(com.sk.weichat.R.drawable.icon_role_leave_muc)
                        val drawableTextWidth = 83
                        val drawableTextHeight = 34
                        if (drawable != null) drawable.setBounds(0, 0, drawableTextWidth, drawableTextHeight)
                        helper.getView<TextView>(R.id.tv_name).setCompoundDrawables(null, null, drawable, null)
                    }
                    //点击群组item-打开聊天界面===========================================================
                    helper.itemView.setOnClickListener { IMsdkMain.openMsgSendToGroup(context, mRoom.jid, mRoom.name) }
                    //点击成员图标-来查看群成员===========================================================
                    helper.getView<ImageView>(com.selmeria.affair.R.id.iv_member).setOnClickListener {
                        OrgListInfoActivity.jumpToOrgListActivity(context, mRoom.name, mRoom.category, mRoom.id, false)
                    }
                }
            }
        }
    }

    /**
     * Over 200 ms the arrow turns to -90° when collapsed and back to 0° when expanded.
     */
    private fun setExpandedState(item: BaseExpandNode, ivArrow: ImageView) {
        if (!item.isExpanded) {
            ViewCompat.animate(ivArrow).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(-90F).start()
        } else {
            ViewCompat.animate(ivArrow).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0F).start()
        }
    }
}
