/*
 * Shows the caller's ringing screen and waits for the callee's reply through the chat listener.
 * onCreate marks the shared JitsistateMachine as calling the callee. An accept reply opens
 * JitsiConnectingSecondActivity and closes this screen; a cancel or hang-up reply closes it with a
 * refused toast. The hang-up button posts a cancel event itself, and mConnected decides in
 * onDestroy whether the shared state is reset.
 */
package com.sk.weichat.call.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.call.JitsistateMachine;
import com.sk.weichat.call.event.MessageEventCancelOrHangUp;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The caller's screen while a voice or video call rings: it waits for the other side to accept
 * (type 102 voice / 112 video), then opens the call; hanging up cancels the call (103 / 113).
 * Extras: "isvoice", "fromuserid" (oneself), "touserid", "username", "meetUrl".
 */
public class JitsiPreActivity extends BaseActivity implements ChatMessageListener {
    private boolean isVoice;
    private String mFromUserId;
    private String mToUserId;
    /**
     * Set only when the callee accepts, just before the call screen is started.
     */
    private boolean mConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_screen);
        isVoice = getIntent().getBooleanExtra("isvoice", true);
        mFromUserId = getIntent().getStringExtra("fromuserid");
        mToUserId = getIntent().getStringExtra("touserid");
        String name = getIntent().getStringExtra("username");
        ((TextView) findViewById(R.id.call_title_tv)).setText(TextUtils.isEmpty(name) ? mToUserId : name);
        ((TextView) findViewById(R.id.call_state_tv)).setText(isVoice ? R.string.call_calling_voice : R.string.call_calling_video);
        findViewById(R.id.call_accept_btn).setVisibility(android.view.View.GONE);
        findViewById(R.id.call_hangup_btn).setOnClickListener(v -> {
            // The cancel carries a length of 0, since no call was joined.
            EventBus.getDefault().post(new MessageEventCancelOrHangUp(isVoice ? 103 : 113, mToUserId,
                    getString(R.string.call_cancelled), 0));
            finish();
        });
        JitsistateMachine.isInCalling = true;
        JitsistateMachine.callingOpposite = mToUserId;
        ListenerManager.getInstance().addChatMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        ListenerManager.getInstance().removeChatMessageListener(this);
        // After a handover the call screen keeps the state it set itself, which a reset here could
        // clear.
        if (!mConnected) {
            JitsistateMachine.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageSendStateChange(int messageState, String msgId) {
    }

    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
        // Only a direct message from the callee can end the ringing.
        if (isGroupMsg || !TextUtils.equals(fromUserId, mToUserId)) {
            return false;
        }
        int type = message.getType();
        if (type == 102 || type == 112) {
            mConnected = true;
            Intent intent = new Intent(this, JitsiConnectingSecondActivity.class);
            // Types 1 and 2 make the call screen treat this as a call. Because fromuserid is
            // oneself, the room is named after the caller and that screen's opposite() resolves to
            // the callee.
            intent.putExtra("type", isVoice ? 1 : 2);
            intent.putExtra("fromuserid", mFromUserId);
            intent.putExtra("touserid", mToUserId);
            intent.putExtra("username", getIntent().getStringExtra("username"));
            startActivity(intent);
            finish();
            return true;
        }
        // Any cancel or hang-up code from the callee, voice or video, counts as a refusal.
        if (type == 103 || type == 104 || type == 113 || type == 114) {
            showToast(R.string.call_refused);
            finish();
            return true;
        }
        return false;
    }
}
