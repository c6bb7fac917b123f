/*
 * Turns a chat message whose content is a JSON meeting notice into a reminder card. initView looks
 * up every view once from item_meeting_status, and fillData must run after it because all the
 * views are lateinit. fillData first hides the optional views and resets the text size. It then
 * parses message.content into a MeetingStatusBean and branches on bean.type to fill the title, up
 * to three text lines, a grid of meeting fields and a details button. The details button routes to
 * /meet/meetDetail with conferenceId. Long-pressing the card wrapper forwards the event to the
 * inherited holder listener.
 */
package com.sk.weichat.view.chatHolder

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.R
import com.sk.weichat.bean.MeetingStatusBean
import com.sk.weichat.bean.message.ChatMessage

/**
 * None of these views can be read before initView assigns it; reading a lateinit property earlier
 * throws UninitializedPropertyAccessException.
 */
class MeetingStatusViewHolder : AChatHolderInterface() {
    lateinit var chat_warp_view: RelativeLayout
    lateinit var tvTitle: TextView
    lateinit var layoutMeetView: LinearLayout
    lateinit var layoutDesc: LinearLayout
    lateinit var layoutHost: LinearLayout
    lateinit var layoutChairman: LinearLayout
    lateinit var layoutMeetTime: LinearLayout
    lateinit var tvChairman: TextView
    lateinit var tvDesc: TextView
    lateinit var tvTopic: TextView
    lateinit var tvHost: TextView
    lateinit var tvTime: TextView
    lateinit var tvContent1: TextView
    lateinit var tvContent2: TextView
    lateinit var tvContent3: TextView
    lateinit var tvBtn: TextView


    /**
     * Sent and received messages share one layout, so isMysend has no effect.
     */
    override fun itemLayoutId(isMysend: Boolean): Int {
        return R.layout.item_meeting_status
    }

    override fun initView(view: View) {
        chat_warp_view = view.findViewById(R.id.chat_warp_view)
        tvTitle = view.findViewById(R.id.tv_meet_title)
        layoutMeetView = view.findViewById(R.id.layout_meet_view)
        layoutDesc = view.findViewById(R.id.layout_desc)
        layoutHost = view.findViewById(R.id.layout_meet_host)
        layoutChairman = view.findViewById(R.id.layout_chairman)
        layoutMeetTime = view.findViewById(R.id.layout_meet_time)
        tvChairman = view.findViewById(R.id.tv_meet_chairman)
        tvTopic = view.findViewById(R.id.tv_meet_topic)
        tvDesc = view.findViewById(R.id.tv_meet_desc)
        tvHost = view.findViewById(R.id.tv_meet_host)
        tvTime = view.findViewById(R.id.tv_meet_time)
        tvContent1 = view.findViewById(R.id.tv_content1)
        tvContent2 = view.findViewById(R.id.tv_content2)
        tvContent3 = view.findViewById(R.id.tv_content3)
        tvBtn = view.findViewById(R.id.tv_meet_btn)
    }

    /**
     * The holder may be rebound to a different message, so the first steps undo what an earlier
     * bind could have shown.
     */
    override fun fillData(message: ChatMessage) {
        // The sender name and avatar are fixed for every meeting notice and do not come from the
        // message sender.
        mTvName.text = "会议"
        ImageUtil.load(mIvHead.headImage.context, mIvHead.headImage, R.drawable.icon_group_meet)
        mIvHead.setGroupRole(3)
        layoutMeetView.visibility = View.GONE
        tvContent1.visibility = View.GONE
        tvContent2.visibility = View.GONE
        tvContent3.visibility = View.GONE
        tvBtn.visibility = View.GONE
        // Cases 12 and 3 shrink tvContent2 to 12sp, so every bind restores 14sp before any case
        // runs.
        tvContent2.textSize = 14F
        // If parsing gives null, binding stops here. The card keeps the hidden defaults set above,
        // and no long-click listener is registered by this call.
        val bean = GsonUtil.buildGson()
                .fromJson(message.content, MeetingStatusBean::class.java) ?: return
        when (bean.type) {
            //会议取消
            12 -> {
                tvTitle.text = "会议取消提醒"
                tvContent1.visibility = View.VISIBLE
                tvContent1.text = "会议已取消，请知悉。";
                // When groupConference is 0, the second line is a grey dissolution notice with
                // bean.dissolutionTime inserted unformatted. Any other value shows the meeting
                // name, with only its label greyed.
                if (bean.groupConference == 0) {
                    tvContent2.text = Html.fromHtml("<font color='#999999'>${"本群将在${bean.dissolutionTime}解散，群主可修改解散时间。\""}</font>")
                    tvContent2.textSize = 12F
                    tvContent2.visibility = View.VISIBLE
                } else {
                    tvContent2.text =
                        Html.fromHtml("<font color='#999999'>会议名称: </font>" + bean.conferenceName);
                    tvContent2.visibility = View.VISIBLE
                }
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                // The lambda captures this bind's bean. Setting it replaces the listener from any
                // earlier bind of the same view.
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //新会议通知
            1 -> {
                tvTitle.text = "新会议提醒"
                tvContent1.visibility = View.GONE
                // A new meeting uses the field grid instead of text lines, with the description
                // row hidden and the host and time rows shown.
                layoutMeetView.visibility = View.VISIBLE
                tvTopic.text = bean.conferenceName
                tvHost.text = bean.hostName
                tvChairman.text = bean.chairManName
                // conferenceTime is shown as received, whereas case 8 reformats startTime.
                tvTime.text = bean.conferenceTime
                tvBtn.visibility = View.VISIBLE
                layoutDesc.visibility = View.GONE
                layoutHost.visibility = View.VISIBLE
                layoutMeetTime.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议变更通知
            8 -> {
                tvTitle.text = "会议变更提醒"
                tvContent1.visibility = View.GONE
                layoutMeetView.visibility = View.VISIBLE
                tvTopic.text = bean.conferenceName
                tvHost.text = bean.hostName
                // This case reads chairManUserName, while case 1 reads chairManName.
                tvChairman.text = bean.chairManUserName
                // startTime is converted using an input pattern with a literal T between date and
                // time to an output pattern with a space there.
                tvTime.text = DateHelper.formatDate(
                        bean.startTime,
                        "yyyy-MM-dd'T'HH:mm",
                        "yyyy-MM-dd HH:mm"
                )
                tvDesc.text = bean.topicName
                tvBtn.text = "详情"
                tvBtn.visibility = View.VISIBLE
                // Each change flag controls its own row, so only the fields that changed are
                // listed. The host row is always hidden for this type.
                if (bean.changeTopic) {
                    layoutDesc.visibility = View.VISIBLE
                } else {
                    layoutDesc.visibility = View.GONE
                }
                layoutHost.visibility = View.GONE
                if (bean.changeTime) {
                    layoutMeetTime.visibility = View.VISIBLE
                } else {
                    layoutMeetTime.visibility = View.GONE
                }
                if (bean.changeChairManUser) {
                    layoutChairman.visibility = View.VISIBLE
                } else {
                    layoutChairman.visibility = View.GONE
                }
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议开始提醒
            2 -> {
                tvTitle.text = "会议开始提醒"
                tvContent1.visibility = View.VISIBLE
                // A remindMinutes of null, empty or only whitespace falls back to the fixed
                // 10-minute text. For example, "5" gives a 5-minute message and "  " gives the
                // 10-minute one.
                if (bean.remindMinutes?.isBlank() == false) {
                    tvContent1.text = "会议将在${bean.remindMinutes}分钟后开始，请安排好工作。"
                } else {
                    tvContent1.text = "会议将在10分钟后开始，请安排好工作。"
                }
                tvContent2.visibility = View.VISIBLE
                tvContent2.text =
                    Html.fromHtml("<font color='#999999'>会议名称: ${bean.conferenceName}</font>")
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议开始提醒
            7 -> {
                tvTitle.text = "会议开始提醒"
                tvContent1.visibility = View.VISIBLE
                // periodTime is inserted verbatim with no unit appended, unlike case 2, whose text
                // supplies the minutes unit itself.
                tvContent1.text = "会议将在${bean.periodTime}后开始，请安排好工作。"
                tvContent2.visibility = View.VISIBLE
                tvContent2.text =
                    Html.fromHtml("<font color='#999999'>会议名称: ${bean.conferenceName}</font>")
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议结束提醒
            3 -> {
                tvTitle.text = "会议结束提醒"
                tvContent1.visibility = View.VISIBLE
                tvContent1.text = "会议已结束，感谢你的参与。"
                if (bean.groupConference == 0) {
                    tvContent2.text = Html.fromHtml("<font color='#999999'>${"本群将在${bean.dissolutionTime}解散，群主可修改解散时间。\""}</font>")
                    tvContent2.textSize = 12F
                    tvContent2.visibility = View.VISIBLE
                } else {
                    tvContent2.text =
                        Html.fromHtml("<font color='#999999'>会议名称: </font>" + bean.conferenceName);
                    tvContent2.visibility = View.VISIBLE
                }
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议纪要提醒
            6 -> {
                tvTitle.text = "会议纪要提醒"
                // The file line appears only when exactly one file is attached. With none or
                // several, tvContent1 stays hidden, and the card shows just the title and the
                // button.
                if (bean.file != null && bean.file.size == 1) {
                    tvContent1.visibility = View.VISIBLE
                    tvContent1.text =
                        "会议纪要《${bean.file[0].name}》已上传，可在会议详情中查看下载"
                }
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //会议资料提醒
            9 -> {
                tvTitle.text = "会议资料提醒"
                // Same single-file rule as the minutes case, with only the wording changed.
                if (bean.file != null && bean.file.size == 1) {
                    tvContent1.visibility = View.VISIBLE
                    tvContent1.text =
                        "会议资料《${bean.file[0].name}》已上传，可在会议详情中查看下载"
                }
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = "详情"
                tvBtn.setOnClickListener {
                    ARouter.getInstance().build("/meet/meetDetail")
                            .withString("data", bean.conferenceId)
                            .navigation()
                }
            }
            //群解散提醒
            4 -> {
                // No button is shown for this type, so tvBtn stays hidden from the reset, and any
                // listener left on it cannot be reached.
                tvTitle.text = "群解散提醒"
                tvContent1.visibility = View.VISIBLE
                tvContent1.text =
                    "本群将在10分钟后解散，解散后群信息将清除，请注意备份保存"
            }
            //会议解散时间修改
            5 -> {
                tvTitle.text = "会议解散时间修改"
                tvContent1.visibility = View.VISIBLE
                // The name comes from the chat message's sender, not from the bean, and the new
                // time is shown unformatted.
                tvContent1.text =
                    "${message.fromUserName}修改群解散时间为${bean.dissolutionTime}"
            }
            else -> tvTitle.visibility = View.GONE
        }
        // This runs after the branch for every parsed bean, including unrecognised types.
        // Returning true consumes the long press so it does not also count as a click.
        chat_warp_view.setOnLongClickListener {
            mHolderListener.onItemLongClick(
                    it,
                    this,
                    mdata
            )
            return@setOnLongClickListener true
        }
    }

    /**
     * Taps on the row root do nothing; navigation happens only through tvBtn.
     */
    override fun onRootClick(v: View?) {

    }


}
