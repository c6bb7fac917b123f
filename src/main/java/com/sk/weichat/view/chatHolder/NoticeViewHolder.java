/*
 * Shows a notice message whose JSON content supplies the title. A received notice carries an
 * unread dot until read. A click sends the read receipt and posts a MessageNoticeClick with the
 * notice id on the default EventBus, for whatever subscriber handles it.
 */
package com.sk.weichat.view.chatHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.event.MessageNoticeClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeViewHolder extends AChatHolderInterface {

    TextView tv_content;
    /**
     * This field hides the inherited ivUnRead, so initView and onRootClick both use this class's
     * copy.
     */
    ImageView ivUnRead;

    @Override
    public int itemLayoutId(boolean isMySend) {
        return isMySend ? R.layout.chat_from_item_notice : R.layout.chat_to_item_notice;
    }

    @Override
    public void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
        ivUnRead = view.findViewById(R.id.unread_img_view);
        mRootView = view.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void fillData(ChatMessage message) {
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            // optString returns "" for a missing title. A parse failure leaves the text unset.
            String title = jsonObject.optString("title");
            tv_content.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only received notices show the dot, and only until a read receipt has been sent.
        if (!isMysend) {
            ivUnRead.setVisibility(message.isSendRead() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean enableUnRead() {
        return true;
    }

    @Override
    protected void onRootClick(View view) {
        sendReadMessage(mdata);
        ivUnRead.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(mdata.getContent());
            // A missing noticeId becomes "" and the event is still posted.
            String noticeId = jsonObject.optString("noticeId");
            EventBus.getDefault().post(new MessageNoticeClick(noticeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
