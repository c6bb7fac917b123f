/*
 * Shows recommended groups in the same row layout as InterestAdapter and routes to the join screen
 * when a row is tapped. The whole GuessYouLikeItemVO travels as a Parcelable under the key "data".
 * InterestJoinActivity receives it through its @Autowired data field. The route path here must
 * match that activity's @Route path.
 */
package com.selmeria.entry.charmber.interest.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.GuessYouLikeItemVO
import com.selmeria.entry.gwy.R
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class InterestLikeAdapter : BaseQuickAdapter<GuessYouLikeItemVO, BaseViewHolder>(R.layout.item_interest_you_like) {
    override fun convert(holder: BaseViewHolder, data: GuessYouLikeItemVO) {
        val headView = holder.getView<HeadView>(R.id.iv_head)
        AvatarHelper.getInstance()
                .displayUrlNameAvatar(data.coverUrl, data.groupName, headView.headImage, true)
        holder.setText(R.id.tv_name, data.groupName)
            .setText(R.id.tv_desc, "${data.memberNumber}人")

        // The last row hides the bottom view. The else branch restores it for holders recycled
        // from a former last position.
        if (holder.absoluteAdapterPosition == this.data.size - 1) {
            holder.setGone(com.selmeria.common.R.id.view_notify, true);
        } else {
            holder.setGone(com.selmeria.common.R.id.view_notify, false);
        }
        holder.itemView.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // The key "data" must stay equal to the injected field name in InterestJoinActivity,
            // or that screen receives null and closes itself.
            ARouter.getInstance().build("/interest/interest_join").withParcelable("data", data).navigation()
        }
    }
}
