package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.http.GsonUtil;
import com.selmeria.utils.NoFastClickUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.event.MessageSendAtReply;
import com.sk.weichat.ui.message.ATUtil;
import com.sk.weichat.ui.message.CopyActivity;
import com.sk.weichat.ui.message.at.ATMsgMPresenter;
import com.sk.weichat.ui.message.at.model.ATMember;
import com.sk.weichat.ui.message.at.model.ATMemberList;
import com.sk.weichat.util.HtmlUtils;
import com.sk.weichat.util.InterGroupUtils;
import com.sk.weichat.util.link.HttpTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a text chat message. Content passes through @-mention rewriting, smileys, @ styling and
 * search highlighting, in that order. Sent messages can show read and unread counts. Received @
 * messages can show a reply icon.
 */
public class TextViewHolder extends AChatHolderInterface {

    public HttpTextView mTvContent;
    public ImageView viewReply;// 没有@本人的不显示
    public HttpTextView mTvMember;
    public TextView tv_receive_person_count;

    private LinearLayout layoutLikeUnLike;// 兴趣部落的点赞和点踩
    private ViewGroup layout_2;
    private CheckedTextView cbLike;
    private CheckedTextView cbUnlike;

    public TextView tv_receive_person_count_left;
    public TextView tv_receive_person_count_right;
    private View viewDivide;
    CharSequence charSequence;

    public TextView tvFireTime;

    private boolean isATWindow = false;// 是否在@列表界面

    @Override
    public int itemLayoutId(boolean isMysend) {
        int layoutId;
        if (isMysend)
            layoutId = R.layout.chat_from_item_text_new;
        else
            layoutId = R.layout.chat_to_item_text;
        return layoutId;
    }

    @Override
    public void initView(View view) {
        mTvContent = view.findViewById(R.id.chat_text);
        mRootView = view.findViewById(R.id.chat_warp_view);

        tv_receive_person_count_left = view.findViewById(R.id.tv_receive_person_count_left);
        tv_receive_person_count_right = view.findViewById(R.id.tv_receive_person_count_right);
        // The fire-time label and reply icon are only looked up for received messages. For sent
        // messages they stay null, which is why showFireTime checks for null.
        if (!isMysend) {
            tvFireTime = view.findViewById(R.id.tv_fire_time);
            viewReply = view.findViewById(R.id.view_reply);
        }
        viewDivide = view.findViewById(R.id.view_divider);
        mTvMember = view.findViewById(R.id.chat_member);
        layout_2 = view.findViewById(R.id.layout);
        layoutLikeUnLike = (LinearLayout) view.findViewById(R.id.layout_like_unlike);
        cbLike = (CheckedTextView) view.findViewById(R.id.cb_like);
        cbUnlike = (CheckedTextView) view.findViewById(R.id.cb_unlike);
    }

    @Override
    public void fillData(final ChatMessage message) {
        // The stored font size is an offset on a base of 14sp. An offset of 2 gives 16.
        int text_size = 14;
        int fontSize = PreferenceUtils.getInt(mContext, "font_size");
        text_size = text_size + fontSize;
        mTvContent.setTextSize(text_size);
        // Holders are reused and the burn-after-read tip below turns the text red, so black is
        // restored on every bind.
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.black));

        final String highlights = new String(message.getContent());
        // This is null when the message carries no member data. The plain content is then shown
        // and no @ styling is applied.
        ATMemberList atMemberListNotRead = GsonUtil.buildGson().fromJson(message.getReadUnReadMembers(), ATMemberList.class);

        SpannableString spannableString = null;
        if (ATUtil.isATMessage(message)) {// 是@消息体
            String tmpHights;
            // 根据成员列表转换@内容
            if (atMemberListNotRead != null) {
                tmpHights = ATUtil.dealAtMessageChange(highlights, atMemberListNotRead);
            } else {
                tmpHights = highlights;
            }
            spannableString = new SpannableString(tmpHights);
        } else {// 非@消息
            spannableString = new SpannableString(highlights);
        }

        // 群成员已读未读
        if (isMysend && RoomMember.shouldSendRead(selfGroupRole)) {// 是自己发送的消息，且自己的群角色需要显示已读状态
            // Counts are shown only when the message has an objectId, and never inside the @ list
            // screen.
            if (TextUtils.isEmpty(message.getObjectId()) || isATWindow) {// 非@消息不显示
                tv_receive_person_count_left.setVisibility(View.GONE);
                tv_receive_person_count_right.setVisibility(View.GONE);
            } else {
                tv_receive_person_count_left.setVisibility(View.VISIBLE);
                tv_receive_person_count_right.setVisibility(View.VISIBLE);

                // 显示消息的已读、未读人数
                if (!TextUtils.isEmpty(message.getReadPersons() + "")) {
                    tv_receive_person_count_left.setText("" + message.getReadPersons() + "人已读 |");
                    // A negative unread count is shown as 0.
                    if (message.getNotReadPersons() < 0)
                        tv_receive_person_count_right.setText("0" + " 人未读");
                    else
                        tv_receive_person_count_right.setText("" + message.getNotReadPersons() + " 人未读");
                }
                // Both labels store the message in ATMsgMPresenter and open the same status page.
                // The left label passes type 1 and the right label passes type 2.
                tv_receive_person_count_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ATMsgMPresenter.setTargetMessage(message);
                        ARouter.getInstance().build("/chat/group/message_at_status")
                                .withString("ROOM_JID", message.getToUserId())
                                .withString("MESSAGE_ID", message.getPacketId())
                                .withInt("type", 1)
                                .navigation();
                    }
                });
                tv_receive_person_count_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ATMsgMPresenter.setTargetMessage(message);
                        ARouter.getInstance().build("/chat/group/message_at_status")
                                .withString("ROOM_JID", message.getToUserId())
                                .withString("MESSAGE_ID", message.getPacketId())
                                .withInt("type", 2)
                                .navigation();
                    }
                });
            }
        }

        // 点击回复小icon
        if (!isMysend) {
            /* 对方发来的@消息，@了自己或@全体成员，且自己的群角色需要发送已读时显示回复，否则不显示回复。
            */
            if ((message.getObjectId().contains(mLoginUserId) || message.getContent().contains("@全体成员"))
                    && ATUtil.isATMessage(message)
                    && RoomMember.shouldSendRead
                    (selfGroupRole)) {
                // The parsed member list is needed to choose between the read and unread icon.
                if (viewReply != null && atMemberListNotRead != null) {
                    viewReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MessageSendAtReply(message));
                        }
                    });
                    // 如果已读列表包含自己，显示已读图标，否则显示未读
                    if (hasMember(atMemberListNotRead.getReadMembers(), mLoginUserId)) {
                        viewReply.setImageResource(R.mipmap.icon_im_at_read);
                    } else {
                        viewReply.setImageResource(R.mipmap.icon_im_at_unread);
                    }
                    viewReply.setVisibility(View.VISIBLE);
                }
            } else {
                viewReply.setVisibility(View.GONE);
            }
        }

        // Smileys are added first so the @ styling and search highlighting that follow are applied
        // on top of them.
        charSequence = HtmlUtils.addSmileysToMessage(spannableString, true);

        if (ATUtil.isATMessage(message) && atMemberListNotRead != null) {// @消息，加粗并着色显示@内容
            charSequence = ATUtil.dealAtMessageShow(mContext, charSequence, atMemberListNotRead, isMysend);
        }

        // Search highlighting runs last so it covers the final displayed text.
        if (!TextUtils.isEmpty(searchKey)) {
            charSequence = dealSearchKey(charSequence, searchKey);
        }

        // A received burn-after-read message in a single chat that has not been marked read shows
        // a tap-to-read tip instead of its content. Group messages always show their content.
        if (message.getIsReadDel() && !isMysend) {// 1.阅后即焚的消息,2.不是自己发的
            if (!message.isGroup() && !message.isSendRead()) {// 单聊且没有阅过，显示点击查看提示
                mTvContent.setText(R.string.tip_click_to_read);
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.redpacket_bg));
            } else {// 否则显示正常的消息
                mTvContent.setText(charSequence);
            }
        } else {
            mTvContent.setText(charSequence);
        }
        // This takes whatever is displayed, so it can be the tip text rather than the message.
        mTvContent.setUrlText(mTvContent.getText());

        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy page opens only when isFastClick returns true and the text is
                // non-empty. Otherwise the click clears the flag set by a long press.
                if (NoFastClickUtils.isFastClick() && !TextUtils.isEmpty(charSequence)) {
                    Intent intent = new Intent(mTvContent.getContext(), CopyActivity.class);
                    // Passed as a plain string, so all spans are dropped.
                    intent.putExtra("content", charSequence + "");
                    mTvContent.getContext().startActivity(intent);
                } else { // 重置长按标记
                    mTvContent.setLongClick(false);
                }
            }
        });

        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mTvContent.setLongClick(true);// 标记为长按
                mHolderListener.onItemLongClick(v, TextViewHolder.this, mdata);
                // Returning true consumes the long press.
                return true;
            }
        });

        InterGroupUtils.dealInterestGroupAction(layoutLikeUnLike, cbLike, cbUnlike, message, isInterestGroup);
    }

    /**
     * Colours every occurrence of the search key. Existing spans are kept because the builder
     * copies them. Callers skip empty keys.
     */
    private CharSequence dealSearchKey(CharSequence mMessage, String searchKey) {
        // 搜索词按普通文本匹配
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey));
        Matcher matcher = pattern.matcher(mMessage);
        SpannableStringBuilder ssb = new SpannableStringBuilder(mMessage);
        while (matcher.find()) {
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_7396fd)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * A null or empty list returns false. Members are matched by skUserId.
     */
    private boolean hasMember(List<ATMember> readMembers, String mLoginUserId) {
        if (readMembers == null)
            return false;
        if (readMembers.isEmpty())
            return false;
        for (ATMember member : readMembers) {
            if (TextUtils.equals(member.getSkUserId(), mLoginUserId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRootClick(View rootView) {
        // Uses the same condition as the content click but starts CopyActivity with no content
        // extra.
        if (NoFastClickUtils.isFastClick() && !TextUtils.isEmpty(charSequence)) {
            Intent intent = new Intent(rootView.getContext(), CopyActivity.class);
            rootView.getContext().startActivity(intent);
        } else { // 重置长按标记
            mTvContent.setLongClick(false);
        }
    }

    public void showFireTime(boolean show) {
        if (tvFireTime != null) {
            tvFireTime.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean enableFire() {
        return true;
    }

    @Override
    public boolean enableSendRead() {
        return true;
    }

    /**
     * Must be set before fillData to take effect. When true, the read and unread counts are
     * hidden.
     */
    public void setATWindow(boolean isATWindow) {
        this.isATWindow = isATWindow;
    }
}
