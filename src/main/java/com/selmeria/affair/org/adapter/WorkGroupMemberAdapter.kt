/*
 * Binds each Member row to the member-change item layout. The avatar is loaded into the HeadView's
 * image through AvatarHelper, and the name and post text are filled in. A small tag shows how the
 * member changed. Its text, text colour and outlined background are picked from the status code,
 * and any other code hides the tag.
 */
package com.selmeria.affair.org.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Member
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class WorkGroupMemberAdapter : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.affair_item_memebr_change) {
    override fun convert(holder: BaseViewHolder, item: Member) {
        val headView = holder.getView<HeadView>(R.id.iv_head)
        AvatarHelper.getInstance().displayAvatar(item.portraitUrl,
            item.userName,
            item.userId,
            headView.headImage,
            false)
        holder.setText(R.id.tv_user_name, item.userName)
        holder.setText(R.id.tv_user_post, item.postName)
        val tvTagStatus = holder.getView<TextView>(R.id.tv_tag_status)
        // Holders are reused, so a tag hidden for an earlier row must be made visible again before
        // the status decides its look.
        tvTagStatus.visibility = View.VISIBLE
        when (item.status) {
            1 -> {//新增
                tvTagStatus.text = "增"
                tvTagStatus.setTextColor(Color.parseColor("#00B42A"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
            }
            2 -> {//修改
                tvTagStatus.text = "改"
                tvTagStatus.setTextColor(Color.parseColor("#FF7D00"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_orange_stroke_ff7d00)
            }
            3 -> {//删除
                tvTagStatus.text = "删"
                tvTagStatus.setTextColor(Color.parseColor("#F53F3F"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)

            }
            else -> {
                // Any status other than 1, 2 or 3 hides the tag. INVISIBLE keeps the space the tag
                // takes in the layout, where GONE would not.
                tvTagStatus.visibility = View.INVISIBLE
            }
        }
    }
}
