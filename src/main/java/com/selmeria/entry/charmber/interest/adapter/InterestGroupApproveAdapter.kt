/*
 * Renders pending join and leave requests for a group and hands the reject and agree buttons to an
 * owner-supplied listener. The adapter sends no request itself. It passes the clicked
 * InterestGroupApproveVO to the listener, and clicks do nothing while no listener is set.
 */
package com.selmeria.entry.charmber.interest.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.InterestGroupApproveVO
import com.selmeria.entry.gwy.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class InterestGroupApproveAdapter : BaseQuickAdapter<InterestGroupApproveVO, BaseViewHolder>(R.layout.item_interest_group_approve) {
    override fun convert(holder: BaseViewHolder, data: InterestGroupApproveVO) {
        // A type of 1 reads as a join request; any other type value is shown as a leave request.
        holder.setText(R.id.tv_title, data.launchUserName+"申请"+(if(data.type==1)"加入" else "退出")+"小组")
        holder.setText(R.id.tv_time, data.launchTime)
        val headView = holder.getView<HeadView>(R.id.iv_head)
        // No avatar URL is passed here, only the applicant's name.
        AvatarHelper.getInstance().displayUrlNameAvatar("", data.launchUserName, headView.headImage, true)
        holder.getView<TextView>(R.id.tv_reject).setOnClickListener {
            listener?.onClickReject(data)
        }
        holder.getView<TextView>(R.id.tv_agree).setOnClickListener {
            listener?.onClickConfirm(data)
        }
    }

    /**
     * Assigned by the hosting screen after construction. The ?. calls make clicks no-ops while it
     * is null.
     */
    var listener: OnClickListener? = null

    interface OnClickListener {
        fun onClickReject(data: InterestGroupApproveVO)
        fun onClickConfirm(data: InterestGroupApproveVO)
    }

}
