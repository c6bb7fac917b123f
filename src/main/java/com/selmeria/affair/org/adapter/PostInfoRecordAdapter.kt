/*
 * Binds each ExecutePost to a record row: an avatar via AvatarHelper, the user and post names, and
 * a status badge whose text and background color come from the status code.
 */
package com.selmeria.affair.org.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.ExecutePost
import com.sk.weichat.helper.AvatarHelper

class PostInfoRecordAdapter :
    BaseQuickAdapter<ExecutePost, BaseViewHolder>(R.layout.affair_post_info_record_item) {

    override fun convert(holder: BaseViewHolder, item: ExecutePost) {
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        AvatarHelper.getInstance()
            .displayAvatar(item.portraitUrl, item.userName,item.userId, ivAvatar, false)
        // The badge is made visible again first because the holder may be reused. Codes 1 to 3
        // each set a label and background color, and any other code hides the badge with GONE, so
        // it takes no space.
        tvStatus.visibility = View.VISIBLE
        when(item.status) {
            1 -> {
                tvStatus.text = "新增"
                tvStatus.setBackgroundResource(R.color.green)
            }
            2 -> {
                tvStatus.text = "更改"
                tvStatus.setBackgroundResource(R.color.orange)
            }
            3 -> {
                tvStatus.text = "删除"
                tvStatus.setBackgroundResource(R.color.color_red)
            }
            else -> {
                tvStatus.visibility = View.GONE
            }
        }
        holder.setText(R.id.tv_name, item.userName)
            .setText(R.id.tv_post_name, item.postName)
    }
}
