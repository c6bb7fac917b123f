/*
 * Binds topic rows (picture, name, like and comment counts, like icon) and runs topic deletion
 * from a row. A click on the delete icon, which is shown only for the user's own topics, asks for
 * a reason in a dialog and then fetches the topic's details. From that reply DeleteTopicCallback
 * posts an approval request; the topic is not deleted directly.
 */
package com.selmeria.affair.topic.adapter

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Records
import com.selmeria.common.view.IOSLeftInputDialog
import com.selmeria.http.HttpManager
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil

class TopicListAdapter(val mContext: FragmentActivity, list: MutableList<Records>?) :
    BaseQuickAdapter<Records, BaseViewHolder>(R.layout.item_topic_list, list) {

    override fun convert(holder: BaseViewHolder, item: Records) {
        ImageUtil.load(
            context,
            holder.getView(R.id.iv_avatar),
            item.pic
        )
        holder.setText(R.id.tv_topic_name, item.name)
            .setText(R.id.tv_up_number, item.likeNum.toString())
            .setText(R.id.tv_topick_number, item.commentNum.toString())
        val ivUp = holder.getView<AppCompatImageView>(R.id.iv_up)
        // Only 0 and 1 set an icon; any other value leaves whatever icon the reused view showed
        // before.
        when (item.isLike) {
            0 -> {
                ivUp.setImageResource(R.mipmap.icon_finguer_up)
            }
            1 -> {
                ivUp.setImageResource(R.mipmap.icon_figure_sure)
            }
        }
        holder.setGone(R.id.iv_topic_delete, !item.isMyTopic)
        holder.getView<ImageView>(R.id.iv_topic_delete).setOnClickListener {
            // A tap that ViewUtils.isFastClick reports as too quick is ignored, so quick repeated
            // taps do not open extra dialogs.
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // The entered text becomes the reason, sent with approval type 3; the value!!
            // assertion throws if the dialog hands back null.
            IOSLeftInputDialog.Builder(context)
                .setTitle("删除原因")
                .setMessageHint("请输入删除原因（200字以内）")
                .setPositiveButton("提交") { value ->
                    deleteTopic(context, value!!, 3, item.id)
                }.setNegativeButton("取消") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.create().show()
        }
    }

    /**
     * Looks up the topic by id with a GET request; the reply, together with reasons and
     * approveType, drives the approval request in DeleteTopicCallback.
     */
    private fun deleteTopic(context: Context, reasons: String, approveType: Int, topicId: String) {
        val map = HashMap<String, Any>().apply {
            put("topicId", topicId)
        }
        HttpManager.doGet(
            "ideal-new-org/api/topic/topicInfo",
            map,
            DeleteTopicCallback(context, approveType, reasons)
        )
    }
}
