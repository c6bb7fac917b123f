/*
 * Renders a recalled-message chat row: the text says either that you recalled a message or that
 * the named sender did. For your own recall of type 212, a resend control posts a
 * MessageResendEvent with the message on the default EventBus. showTime stores a time, and setText
 * appends it in parentheses to the last base text, so fillData and showTime can run in either
 * order without doubling the time.
 */
package com.sk.weichat.view.chatHolder;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.event.MessageResendEvent;

import org.greenrobot.eventbus.EventBus;

class ChatBackViewHolder extends AChatHolderInterface {
    TextView mTvContent;
    TextView chat_content_resend;
    /**
     * Last value passed to showTime; a null or empty value means no suffix is added.
     */
    private String time;
    /**
     * Text without the time suffix, kept so showTime rebuilds from it rather than appending to
     * text that already has a suffix.
     */
    private CharSequence baseText;

    public ChatBackViewHolder() {
    }

    @Override
    public int itemLayoutId(boolean left) {
        return R.layout.chat_item_back_resend;
    }

    @Override
    public void initView(View convertView) {
        mTvContent = (TextView) convertView.findViewById(R.id.chat_content_tv);
        chat_content_resend = (TextView) convertView.findViewById(R.id.chat_content_resend);
        mRootView = mTvContent;
    }

    @Override
    public void fillData(ChatMessage message) {
        if (isMysend) {
            setText("你撤回了一条消息");
            // Only your own recall with message type 212 shows the resend control; every other
            // case hides it.
            if (message.getType() == 212)
                chat_content_resend.setVisibility(View.VISIBLE);
            else {
                chat_content_resend.setVisibility(View.GONE);
            }
        } else {
            setText(message.getFromUserName() + " 撤回了一条消息");
            chat_content_resend.setVisibility(View.GONE);
        }
        mTvContent.setOnClickListener(this);
        chat_content_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新发送
                EventBus.getDefault().post(new MessageResendEvent(message));
            }
        });
    }

    @Override
    protected void onRootClick(View v) {

    }

    // 受保护，不响应此事件
    @Override
    public boolean isLongClick() {
        return false;
    }

    // 允许点击
    @Override
    public boolean isOnClick() {
        return true;
    }

    @Override
    public boolean enableNormal() {
        return false;
    }

    @Override
    public void showTime(String time) {
        this.time = time;
        // Rebuilds from the text fillData set, so the time is appended only once.
        setText(baseText != null ? baseText : mTvContent.getText());
    }

    private void setText(CharSequence cs) {
        baseText = cs;
        if (!TextUtils.isEmpty(time)) {
            // For example, base text "A" with time "12:30" displays "A(12:30)".
            Editable editable = Editable.Factory.getInstance().newEditable(cs);
            editable.append("(").append(time).append(")");
            mTvContent.setText(editable);
        } else {
            mTvContent.setText(cs);
        }
    }
}
