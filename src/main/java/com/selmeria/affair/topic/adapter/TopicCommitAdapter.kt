/*
 * Binds a topic's comment thread as two row kinds. Type 1 is a top-level `TopicCommitListBean`
 * comment and type 2 is a `Children` reply, each with its own layout. The adapter does no network
 * work. Every tap on delete, like or reply is reported to `OnListener` with the adapter position,
 * an action code, text, a like flag and an id. The action codes are 1 to delete a comment, 2 to
 * reply to it, 3 to like it, 4 to delete a reply, 5 to reply to a reply and 6 to like a reply. The
 * owner must update the items and rebind for the icons and counts to change.
 */
package com.selmeria.affair.topic.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.BaseTopicCommitDTO
import com.selmeria.affair.entity.Children
import com.selmeria.affair.entity.TopicCommitListBean
import com.selmeria.affair.widget.CommitDialog
import com.sk.weichat.helper.AvatarHelper

/**
 * When `isMyTopic` is true, every row shows its delete icon. A null listener makes all taps do
 * nothing.
 */
class TopicCommitAdapter(var isMyTopic:Boolean,val listener:OnListener?) :
    BaseMultiItemQuickAdapter<BaseTopicCommitDTO, BaseViewHolder>(null) {

    /**
     * These keys must match the values `BaseTopicCommitDTO.itemType` takes, since `convert`
     * switches on the same numbers.
     */
    init{
        //外层评论
        addItemType(1, R.layout.item_topic_outside_list)
        //内层评论
        addItemType(2, R.layout.item_topic_inside_list)
    }

    override fun convert(holder: BaseViewHolder, item: BaseTopicCommitDTO) {
        when(item.itemType){
            1->{
                // A payload of any other class binds nothing, and the recycled row keeps whatever
                // it last showed.
                if (item.any is TopicCommitListBean){
                    val any = item.any as TopicCommitListBean
                    AvatarHelper.getInstance().displayUrlNameAvatarCircle(
                        any.portraitUrl, any.userName,
                        holder.getView(R.id.iv_avatar), true
                    )
                    holder.setText(R.id.tv_name, any.userName + "(示例平台)")
                    holder.setText(R.id.tv_content, any.content)
                    holder.setText(R.id.tv_time, any.createTime)
                    val isMyComment = any.isMyComment
                    val imUserCurrent = holder.getView<AppCompatImageView>(R.id.iv_delete)

                    // Delete is offered for the user's own comment or on the user's own topic. The
                    // click listener is attached only when the icon is shown.
                    if (isMyComment || isMyTopic){
                        imUserCurrent.visibility = View.VISIBLE
                        imUserCurrent.setOnClickListener {
                            // `adapterPosition` is read at click time, not bind time, so it still
                            // points at the right item after the list shifts.
                            listener?.onListener(holder.adapterPosition,1,"",-1,"")
                        }
                    }else{
                        imUserCurrent.visibility = View.GONE
                    }
                    holder.setText(R.id.tv_like_number,"" + any.likeNum)
                    val commitIv = holder.getView<AppCompatImageView>(R.id.iv_commit)
                    val likeIv = holder.getView<AppCompatImageView>(R.id.iv_like)
                    if(any.liked){
                        likeIv.setImageResource(R.mipmap.icon_figure_sure)
                    }else{
                        likeIv.setImageResource(R.mipmap.icon_finguer_up)
                    }
                    // `isLike` carries the requested new state: 0 to unlike a liked comment, 1 to
                    // like an unliked one. `liked` is read from the item captured at bind time,
                    // and the icon is not changed here.
                    likeIv.setOnClickListener {
                        listener?.let {
                            if (any.liked){
                                listener.onListener(holder.adapterPosition,3,"",0,"")
                            }else{
                                listener.onListener(holder.adapterPosition,3,"",1,"")
                            }
                        }
                    }
                    // The typed text is sent prefixed with "@", the author's name and three
                    // spaces. For author Li and text "ok", content is "@Li   ok".
                    commitIv.setOnClickListener {
                        CommitDialog(context){
                            listener?.onListener(holder.adapterPosition,2,"@${any.userName}   $it",-1,"")
                        }.show()
                    }
                }

            }
            2->{
                if (item.any is Children){
                    val any = item.any as Children
                    AvatarHelper.getInstance().displayUrlNameAvatarCircle(
                        any.portraitUrl, any.userName,
                        holder.getView(R.id.iv_avatar), true
                    )
                    holder.setText(R.id.tv_name, any.userName + "(示例平台)")
                    val reply = any.content
                    val tvContent = holder.getView<AppCompatTextView>(R.id.tv_content)
                    val commitIv = holder.getView<AppCompatImageView>(R.id.iv_commit)
                    // A reply to a reply also passes this reply's id, so the listener knows which
                    // reply was answered.
                    commitIv.setOnClickListener {
                        CommitDialog(context){
                            listener?.onListener(holder.adapterPosition,5,"@${any.userName}   $it",-1,any.id)
                        }.show()
                    }
                    // The text is reset because the branches below use `append`, and a recycled
                    // view would otherwise keep the earlier row's text.
                    tvContent.text =""
                    if (TextUtils.isEmpty(reply)) {
                        tvContent.text =""
                    }else{
                        // 内容格式为 "用户名   回复内容"，用户名高亮显示
                        if (reply!!.contains("   ")){
                            // When the body is empty, the split leaves only the name. "Li   "
                            // splits into "Li" and "", and `dropLastWhile` removes the blank, so
                            // "Li" is shown with a colon and three spaces.
                            if (reply.endsWith("   ")){
                                val strings = reply.split("   ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                val userName = strings[0]
                                val spanUser = SpannableString(userName)
                                spanUser.setSpan(
                                    ForegroundColorSpan(
                                        Color.parseColor("#FF7D00")
                                    ),
                                    0,
                                    userName.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tvContent.append(spanUser)
                                tvContent.append(":")
                                tvContent.append("   ")
                            }else{
                                // Only the second segment is shown. "Li   a   b" splits into "Li",
                                // "a" and "b" and displays "Li:a".
                                val strings = reply.split("   ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                val userName = strings[0]
                                val postContent =strings[1]
                                val spanUser = SpannableString(userName)
                                spanUser.setSpan(
                                    ForegroundColorSpan(
                                        Color.parseColor("#FF7D00")
                                    ),
                                    0,
                                    userName.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tvContent.append(spanUser)
                                tvContent.append(":")
                                tvContent.append(postContent)
                            }
                        }else{
                            // Text without the separator is shown as is, without a highlight.
                            tvContent.text = reply
                        }
                    }
                    holder.setText(R.id.tv_time, any.createTime)


                    val imUserCurrent = holder.getView<AppCompatImageView>(R.id.iv_delete)
                    val likeIv = holder.getView<AppCompatImageView>(R.id.iv_like)
                    if (any.liked){
                        likeIv.setImageResource(R.mipmap.icon_figure_sure)
                    }else{
                        likeIv.setImageResource(R.mipmap.icon_finguer_up)
                    }
                    likeIv.setOnClickListener {
                        listener?.let {
                            if (any.liked){
                                listener.onListener(holder.adapterPosition,6,"",0,any.id)
                            }else{
                                listener.onListener(holder.adapterPosition,6,"",1,any.id)
                            }
                        }
                    }

                    // Unlike the outer row, the delete listener below is attached whether or not
                    // the icon is visible.
                    if (any.isMyComment || isMyTopic){
                        imUserCurrent.visibility = View.VISIBLE
                    }else{
                        imUserCurrent.visibility = View.GONE
                    }
                    imUserCurrent.setOnClickListener {
                        listener?.onListener(holder.adapterPosition,4,"",-1,any.id)
                    }
                    holder.setText(R.id.tv_like_number,"" + any.likeNum)
                }
            }
        }
    }

    /**
     * `isLike` is -1 for actions other than likes. `content` is filled only for the reply actions
     * 2 and 5. `id` holds the reply's id for actions 4, 5 and 6 and is an empty string otherwise.
     */
    interface OnListener {
        /**
         * 0 取消赞
         * 1 点赞
         */
        fun onListener(position: Int, type: Int, content: String?, isLike: Int, id: String?)
    }

}
