/*
 * Binds the user's interest groups into list rows and opens a group's chat room when a row is
 * tapped. convert fills the avatar, name, member count, description, creator badge and
 * unread-mention count from each InterestGroupItemDTO. A tap does not use the row data directly:
 * it first fetches the group detail over HTTP, and only on success starts MucChatActivity with the
 * room fields from that response. Whether the bottom view shows depends on the row's position
 * compared with the adapter's current data size.
 */
package com.selmeria.entry.charmber.interest.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.InterestGroupDetail
import com.selmeria.entry.entity.InterestGroupItemDTO
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.UiUtils
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.message.MucChatActivity
import com.sk.weichat.view.HeadView

class InterestAdapter : BaseQuickAdapter<InterestGroupItemDTO, BaseViewHolder>(R.layout.item_interest_you_like) {
    override fun convert(holder: BaseViewHolder, data: InterestGroupItemDTO) {
        val headView = holder.getView<HeadView>(R.id.iv_head)
        AvatarHelper.getInstance()
                .displayUrlNameAvatar(data.coverUrl, data.groupName, headView.headImage, true)
        holder.setText(R.id.tv_name, data.groupName)
            .setText(R.id.tv_desc, "${data.memberNumber}人")
        var ivTag = holder.getView<ImageView>(R.id.iv_head_tag)
        var tagTv: ImageView = holder.getView<ImageView>(R.id.iv_tag)
        // Set on every bind and never hidden anywhere in convert, so every row shows this tag.
        tagTv.visibility = View.VISIBLE;

        // The head badge is visible only for groups the user created. The else branch resets
        // holders recycled from a creator row.
        if (data.creator) {
            ivTag.visibility = View.VISIBLE;
        } else {
            ivTag.visibility = View.GONE;
        }
        holder.setText(R.id.tv_content, data.groupDesc);
        // Hides the bottom view on the last row only. For example, with 5 items, position 4 hides
        // it and positions 0–3 show it. The else branch is needed because a recycled holder keeps
        // the visibility set for its earlier position.
        if (holder.absoluteAdapterPosition == this.data.size - 1) {
            holder.setGone(com.selmeria.common.R.id.view_notify, true);
        } else {
            holder.setGone(com.selmeria.common.R.id.view_notify, false);
        }
        holder.itemView.setOnClickListener {
            // Taps that ViewUtils.isFastClick reports as too quick are dropped before any request
            // is sent.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            var params = mutableMapOf<String, Any>()
            params["groupId"] = data.id
            HttpManager.doGet("ideal-new-org/api/interestGroup/detail",
                params, object : RxCallback(context, false) {
                    override fun onSuccess(rxResult: RxResult) {
                        if (rxResult.isSuccess) {
                            // This local data shadows the row item, so every value passed to
                            // MucChatActivity comes from the detail response.
                            var data = rxResult.getData(InterestGroupDetail::class.java)
                            data?.let {
                                MucChatActivity.start(context, data.roomJid, data.roomId, data.name+"在线聊天室", data.id, data.groupDesc)
                            }
                        } else {
                            // On a non-success result, the server's message is toasted and no
                            // screen is opened.
                            ToastUtil.showToast(context, rxResult.message)
                        }
                    }
                    override fun onError(errorCode: Int, errorMsg: String) {
                        ToastUtil.showToast(context, errorMsg)
                    }
                })
        }
        val numView = holder.getView<TextView>(R.id.num_tv)
        // Refreshed on each bind from unReadAtMsgs, so the count follows the item now bound to
        // this holder.
        UiUtils.updateNum(numView, data.unReadAtMsgs)
    }
}
