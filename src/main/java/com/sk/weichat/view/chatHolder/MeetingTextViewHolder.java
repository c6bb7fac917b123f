/*
 * Shows a text message in a meeting chat, using one layout for both directions. fillData sets the
 * font size, turns the content into a span, and hides an unread received read-and-delete message
 * behind a tap prompt. It also forwards clicks and long clicks to the holder listener. setMarkType
 * toggles the host badge, and showFireTime toggles the fire-time label.
 */
package com.sk.weichat.view.chatHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.utils.StringUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.HtmlUtils;
import com.sk.weichat.util.link.HttpTextView;

public class MeetingTextViewHolder extends AChatHolderInterface {
    public HttpTextView mTvContent;
    public TextView tvFireTime;
    public TextView tv_mark;

    @Override
    public int itemLayoutId(boolean isMySend) {
        return R.layout.chat_item_meeting_text;
    }

    @Override
    public void initView(View view) {
        mTvContent = (HttpTextView) view.findViewById(R.id.chat_text);
        mRootView = view.findViewById(R.id.chat_warp_view);
        tv_mark = (TextView) view.findViewById(R.id.tv_mark);
        // The fire-time label is looked up only for received messages. showFireTime checks for
        // null, so calling it on my own messages does nothing.
        if (!isMysend) {
            tvFireTime = (TextView) view.findViewById(R.id.tv_fire_time);
        }
        mIvHead.setVisibility(View.GONE);
    }

    @Override
    public void fillData(ChatMessage message) {

        // The stored preference is an offset from 14, so a stored 2 gives 16. An int passed to
        // setTextSize is read as sp.
        int textSize = PreferenceUtils.getInt(mContext, "font_size") + 14;
        mTvContent.setTextSize(textSize);
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.black));

        CharSequence span = HtmlUtils.transform200SpanString(StringUtils.replaceSpecialChar(message.getContent()), true);
        // A received read-and-delete message in a one-to-one chat stays hidden until a read
        // receipt has been sent. Group messages always show.
        if (message.getIsReadDel() && !isMysend) {
            if (message.isGroup() || message.isSendRead()) {
                mTvContent.setText(span);
            } else {
                mTvContent.setText(R.string.tip_click_to_read);
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.redpacket_bg));
            }
        } else {
            mTvContent.setText(span);
        }
        // Link detection runs on whichever text was just set, the span or the prompt.
        mTvContent.setUrlText(mTvContent.getText());
        mTvContent.setOnClickListener(v -> {
            // The click passes mRootView rather than the text view, so the listener sees the same
            // thing as a row click.
            mHolderListener.onItemClick(mRootView, this, mdata);
        });

        mTvContent.setOnLongClickListener(v -> {
            mHolderListener.onItemLongClick(v, this, mdata);
            // Returning true consumes the long click so no plain click follows.
            return true;
        });
        mTvName.setText(message.getFromUserName());
        mTvName.setVisibility(View.VISIBLE);
        mTvSendState.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);

    }

    @Override
    protected void onRootClick(View view) {
    }

    /**
     * Unlike the image holder, the mark collapses with GONE and the name color is left unchanged.
     */
    public void setMarkType(String identify) {
        if (!TextUtils.isEmpty(identify) && "主持人".equals(identify)) {
            tv_mark.setVisibility(View.VISIBLE);
        } else {
            tv_mark.setVisibility(View.GONE);
        }
    }

    public void showFireTime(boolean remine) {
        if (tvFireTime != null) {
            if (remine)
                tvFireTime.setVisibility(View.VISIBLE);
            else
                tvFireTime.setVisibility(View.GONE);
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
}
