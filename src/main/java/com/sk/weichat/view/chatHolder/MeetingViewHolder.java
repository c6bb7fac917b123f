/*
 * Shows a meeting message whose content is a JSON object. fillData parses it and, depending on the
 * personal flag, the type key and organizerName, builds a tip with a blue tail. It also chooses
 * the click action: personal meetings enter the conference through MeettingPresenter, others open
 * the meeting detail by conferenceId, and unparseable content opens the meeting list. The holder
 * implements MeettingView so the presenter can show progress, dismiss it and toast through the
 * host activity, which must be a BaseActivity.
 */
package com.sk.weichat.view.chatHolder;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.view.chatHolder.present.MeettingPresenter;

public class MeetingViewHolder extends AChatHolderInterface implements MeettingView {

    TextView tv_tips;
    LinearLayout ll_meeting;
    RelativeLayout rl_root;
    private MeettingPresenter mMeettingPresenter;

    @Override
    public int itemLayoutId(boolean isMySend) {
        return R.layout.chat_to_item_meeting;
    }

    @Override
    public void initView(View view) {
        tv_tips = view.findViewById(R.id.tv_tips);
        mRootView = view.findViewById(R.id.chat_warp_view);
        rl_root = view.findViewById(R.id.rl_root);
        ll_meeting = view.findViewById(R.id.ll_meeting);
    }

    @Override
    public void fillData(ChatMessage message) {
        // The name label and group-meeting icon are fixed, whoever sent the message.
        mTvName.setText("会议");
        mTvName.setVisibility(View.VISIBLE);
        ImageUtil.load(mIvHead.getHeadImage().getContext(), mIvHead.getHeadImage(), R.drawable.icon_group_meet);
        // The presenter is created once per holder. setMessage points it at each newly bound
        // message, because holders are reused.
        if (mMeettingPresenter == null) {
            mMeettingPresenter = new MeettingPresenter(this, message);
        }
        mMeettingPresenter.setMessage(message);
        String groupMeeting = message.getContent();
        JSONObject jsonObject = parseMeeting(groupMeeting);
        if (jsonObject != null) {
            String conferenceName = jsonObject.getString("conferenceName");
            String hostName = jsonObject.getString("hostName");
            String organizerName = jsonObject.getString("organizerName");
            // getBooleanValue returns false for a missing key, so content without "personal" goes
            // to the non-personal branches.
            if (jsonObject.getBooleanValue("personal")) {
                String format = String.format("【%s】邀请您参会：我的私人会议，请知悉!\n查看详情", organizerName);
                // start is the index of the newline, taken before the replace. Swapping one
                // character for one keeps all indices, so the span runs from that space to the
                // end. For example, "A\nB" gives start 1 and the text "A B", coloring " B".
                int start = format.lastIndexOf("\n");
                format = format.replace("\n", " ");
                SpannableString span = new SpannableString(format);
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color)), start, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_tips.setText(span);
                ll_meeting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMeettingPresenter.enterConference();
                    }
                });
            } else {
                if (jsonObject.containsKey("type")) {
                    int type = jsonObject.getIntValue("type");
                    // Type 10 is plain text with no colored tail. Any other type present gets the
                    // about-to-start text with a colored tail.
                    if (type == 10) {
                        tv_tips.setText("会议分享通知 " + conferenceName);
                    } else {
                        String format = String.format("即将开始【%s】：请准备参会！\n进入会议", conferenceName);
                        int start = format.lastIndexOf("\n");
                        format = format.replace("\n", " ");
                        SpannableString span = new SpannableString(format);
                        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color)), start, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_tips.setText(span);
                    }
                } else {
                    // A missing organizerName (null from getString) or an empty one picks the
                    // wording without the bracketed organizer.
                    if (TextUtils.isEmpty(organizerName)) {
                        String format = String.format("邀请您参会：%s请知悉！\n查看详情", conferenceName);
                        int start = format.lastIndexOf("\n");
                        format = format.replace("\n", " ");
                        SpannableString span = new SpannableString(format);
                        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color)), start, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_tips.setText(span);
                    } else {
                        String format = String.format("【%s】邀请您参会：%s请知悉！\n查看详情", organizerName, conferenceName);
                        int start = format.lastIndexOf("\n");
                        format = format.replace("\n", " ");
                        SpannableString span = new SpannableString(format);
                        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color)), start, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_tips.setText(span);
                    }
                }
                // All non-personal cases share this listener. conferenceId is read at click time,
                // and a missing or empty id makes the click do nothing.
                ll_meeting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String conferenceId = jsonObject.getString("conferenceId");
                        if (!TextUtils.isEmpty(conferenceId)) {

                            ARouter.getInstance().build("/meet/meetDetail").withString("data", conferenceId).navigation();
                        }
                    }
                });
            }
        } else {
            tv_tips.setText("邀请您加入 会议");
            ll_meeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's context is cast to Activity for navigation.
                    ARouter.getInstance().build("/contacts/gwy_activity_my_metting_list").navigation((Activity) v.getContext());
                }
            });
        }
    }

    /**
     * fastjson signals malformed text with a RuntimeException subclass. Catching it turns bad
     * content into the null branch instead of failing the bind.
     */
    private static JSONObject parseMeeting(String content) {
        try {
            return JSON.parseObject(content);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onRootClick(View view) {
        // A row click sends the read receipt and hides the unread dot.
        sendReadMessage(mdata);
        ivUnRead.setVisibility(View.GONE);
    }

    @Override
    public boolean enableUnRead() {
        return true;
    }

    @Override
    public void showProgress(String message) {
        ((BaseActivity) mContext).showProgressDialog(message);
    }

    @Override
    public void dismissProgress() {
        ((BaseActivity) mContext).dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        ((BaseActivity) mContext).showToast(message);
    }
}
