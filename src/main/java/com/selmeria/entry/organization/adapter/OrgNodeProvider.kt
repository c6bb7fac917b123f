/*
 * Draws one row of the expandable organization tree for OrgNodeAdapter. Each row shows a group's
 * avatar, member count and name, indented by its tree level. A rotating arrow toggles the node's
 * children through the adapter's expandOrCollapse. Once the toggle returns, setExpanedState reads
 * the node's isExpanded flag, so the arrow turns to match the new state.
 */
package com.selmeria.entry.organization.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.gwy.R
import com.selmeria.entry.organization.activity.OrgListInfoActivity
import com.selmeria.entry.organization.bean.OrgTreeNode
import com.selmeria.utils.ViewUtils
import com.sk.weichat.IMsdkMain
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView
import java.text.MessageFormat

class OrgNodeProvider (): BaseNodeProvider(){
    /**
     * Must stay equal to the type that OrgNodeAdapter.getItemType returns for OrgTreeNode.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_group_meet

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type are left unbound. The local item below shadows the parameter and
        // holds the node's group data.
        if(item is OrgTreeNode){
        val node = item
        val item = node.item
        val headView = helper.getView<HeadView>(R.id.iv_head)
        helper.setText(com.selmeria.affair.R.id.tv_member_num, MessageFormat.format("({0}人)", item.userNumber))
        AvatarHelper.getInstance().displayAvatarGroup(item.jid, item.category, headView)
        // Only names longer than 14 characters are cut. A 15-character name shows its first 14
        // characters plus "...", while a 14-character name shows in full.
        if (item.name.length > 14) {
            val groupName = item.name.substring(0, 14)
                //判断群组长度，超出长度后用省略号表示
            helper.setText(R.id.tv_org_name, "${groupName}...")
        } else {
            helper.setText(R.id.tv_org_name, item.name)
        }
        //组织第zero级保持不变，内嵌从一级开始
        if(node.treeLevel !=0){
            val params: LinearLayout.LayoutParams = headView.getLayoutParams() as LinearLayout.LayoutParams
            params.setMargins(0,ViewUtils.dp2px(context,12f), ViewUtils.dp2px(context,12f), ViewUtils.dp2px(context,12f))
            headView.setLayoutParams(params)
            helper.itemView.setPadding(ViewUtils.dp2px(context,12f+8*node.treeLevel),0, 0, 0)
        }else{
            // Top-level rows restore the 12 dp margin on every side and clear the padding. Without
            // this, a recycled holder would keep the indent from a deeper row.
            val params: LinearLayout.LayoutParams = headView.getLayoutParams() as LinearLayout.LayoutParams
            //左右上下的留白部分
            params.setMargins(ViewUtils.dp2px(context,12f), ViewUtils.dp2px(context,12f), ViewUtils.dp2px(context,12f), ViewUtils.dp2px(context,12f))
            headView.setLayoutParams(params)
            helper.itemView.setPadding(0,0, 0, 0)
        }



        // The arrow appears only when the node has children.
        if(!node.childNode.isNullOrEmpty()){
            helper.setVisible(R.id.iv_arrow,true)
        }else{
            helper.setVisible(R.id.iv_arrow,false)
        }
        //设置旋转箭头
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        // The click toggles the node at this holder's current layout position with animation. It
        // then reads the updated isExpanded flag to rotate the arrow.
        ivArrow.setOnClickListener {
            getAdapter()!!.expandOrCollapse(helper.layoutPosition, true, true, 110)
            setExpanedState(node,ivArrow)
        }
            // Sets the arrow's angle at bind time as well, so recycled rows show the current
            // state.
            setExpanedState(node,ivArrow)
        // Works the same as MeetGroupAdapter: the member icon opens the org list, and the row
        // opens the group chat.
        helper.getView<ImageView>(com.selmeria.affair.R.id.iv_member).setOnClickListener {
            OrgListInfoActivity.jumpToOrgListActivity(context, item.name, item.category, item.id, false)
        }
        helper.getView<View>(R.id.layout_room).setOnClickListener {
            IMsdkMain.openMsgSendToGroup(context, item.jid, item.name)
        }
    }
    }

    /**
     * Animates the arrow over 200 ms: to 0° when the node is expanded and to 180° when it is
     * collapsed.
     */
    private  fun setExpanedState(item: OrgTreeNode, ivArrow: ImageView ) {
        if (item.isExpanded) {
            ViewCompat.animate(ivArrow).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(
                0f
            ).start()
        } else {
            ViewCompat.animate(ivArrow).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(
                180f
            ).start()
        }
    }

}
