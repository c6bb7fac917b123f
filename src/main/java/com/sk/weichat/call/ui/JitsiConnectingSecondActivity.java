/*
 * Runs one call or meeting on Jitsi. onCreate reads the extras and marks the shared
 * JitsistateMachine as busy, then joins at once, or for an incoming call waits for the accept
 * button. join embeds a JitsiMeetView and notes the start time that hangUp turns into the call's
 * length for the posted MessageEventCancelOrHangUp. While open, the screen is a chat listener and
 * closes when the other side of a call cancels or hangs up. onDestroy unregisters, leaves and
 * disposes the view, and resets the state machine.
 */
package com.sk.weichat.call.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.call.JitsistateMachine;
import com.sk.weichat.call.event.MessageEventCancelOrHangUp;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetView;

import java.util.UUID;

/**
 * A call or meeting in progress on the Jitsi server of the IM config. Type 1 voice call, 2 video
 * call, 3 voice meeting, 4 video meeting; the room is named after "fromuserid" (the caller or the
 * meeting's host). An incoming call ("incoming") first offers to accept (sending 102 voice / 112
 * video to the caller) or refuse. Hanging up a call reports it (104 / 114) with its length.
 */
public class JitsiConnectingSecondActivity extends BaseActivity implements ChatMessageListener {
    /**
     * Boolean extra; when it is false or absent, the screen joins without asking.
     */
    public static final String EXTRA_INCOMING = "incoming";

    private int mType;
    private String mFromUserId;
    private String mToUserId;
    /**
     * False until join runs; hangUp uses it to choose between a cancel (103/113, 0 seconds) and a
     * hang-up (104/114).
     */
    private boolean mJoined;
    /**
     * Taken from elapsedRealtime, so changing the wall clock during a call does not change the
     * reported length.
     */
    private long mStartTime;
    /**
     * Null until join runs, and it stays null if an incoming call is never accepted, which
     * onDestroy checks for.
     */
    private JitsiMeetView mJitsiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_screen);
        mType = getIntent().getIntExtra("type", 1);
        mFromUserId = getIntent().getStringExtra("fromuserid");
        mToUserId = getIntent().getStringExtra("touserid");
        String name = getIntent().getStringExtra("username");
        ((TextView) findViewById(R.id.call_title_tv)).setText(TextUtils.isEmpty(name) ? mFromUserId : name);
        findViewById(R.id.call_hangup_btn).setOnClickListener(v -> hangUp());
        View accept = findViewById(R.id.call_accept_btn);
        JitsistateMachine.isInCalling = true;
        // A meeting records its host; a call records the other party as worked out by opposite().
        JitsistateMachine.callingOpposite = isMeeting() ? mFromUserId : opposite();
        if (getIntent().getBooleanExtra(EXTRA_INCOMING, false)) {
            ((TextView) findViewById(R.id.call_state_tv)).setText(mType == 1 ? R.string.call_incoming_voice : R.string.call_incoming_video);
            accept.setVisibility(View.VISIBLE);
            // The acceptance signal goes out before joining, so the waiting caller can open its
            // own call screen.
            accept.setOnClickListener(v -> {
                sendSignal(mType == 1 ? 102 : 112);
                accept.setVisibility(View.GONE);
                join();
            });
        } else {
            accept.setVisibility(View.GONE);
            join();
        }
        ListenerManager.getInstance().addChatMessageListener(this);
    }

    private boolean isMeeting() {
        return mType == 3 || mType == 4;
    }

    /** The other side of a call: the callee for the caller, the caller for the callee. */
    private String opposite() {
        String me = coreManager.getSelf() == null ? null : coreManager.getSelf().getUserId();
        // Example: when A calls B, fromuserid is A, so A gets B back and B, with the same extras,
        // gets A.
        return TextUtils.equals(me, mFromUserId) ? mToUserId : mFromUserId;
    }

    private void join() {
        mJoined = true;
        mStartTime = SystemClock.elapsedRealtime();
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_connected);
        String server = coreManager.getConfig() == null ? "" : coreManager.getConfig().JitsiServer;
        mJitsiView = new JitsiMeetView(this);
        ((FrameLayout) findViewById(R.id.call_jitsi_container)).addView(mJitsiView);
        // The room is the configured server string followed by the caller's or host's id, with an
        // empty prefix when the config or server is null; types 1 and 3 join audio only.
        mJitsiView.join(new JitsiMeetConferenceOptions.Builder()
                .setRoom((server == null ? "" : server) + mFromUserId)
                .setAudioOnly(mType == 1 || mType == 3)
                .build());
    }

    /** Sends a call signal (not stored) to the other side. */
    private void sendSignal(int type) {
        if (coreManager.getSelf() == null) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.setType(type);
        message.setFromUserId(coreManager.getSelf().getUserId());
        message.setFromUserName(coreManager.getSelf().getNickName());
        message.setToUserId(opposite());
        // A random UUID with its hyphens removed gives a 32-character packet id.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setTimeSend(TimeUtils.sk_time_current_time());
        coreManager.sendChatMessage(opposite(), message);
    }

    private void hangUp() {
        // Meetings skip the report and only finish.
        if (!isMeeting()) {
            // Example: joined at an elapsed 10000 ms and hung up at 75500 ms, the call reports 65
            // seconds.
            int seconds = mJoined ? (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000) : 0;
            // Any mType other than 1 takes the video codes 113/114.
            int type = mType == 1 ? (mJoined ? 104 : 103) : (mJoined ? 114 : 113);
            EventBus.getDefault().post(new MessageEventCancelOrHangUp(type, opposite(), getString(R.string.call_ended), seconds));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so no message can reach a screen that is being torn down.
        ListenerManager.getInstance().removeChatMessageListener(this);
        if (mJitsiView != null) {
            mJitsiView.leave();
            mJitsiView.dispose();
        }
        JitsistateMachine.reset();
        super.onDestroy();
    }

    @Override
    public void onMessageSendStateChange(int messageState, String msgId) {
    }

    /** The other side hung up or cancelled. */
    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
        int type = message.getType();
        // Meetings, room messages and messages from anyone but the other side are not handled here
        // and return false.
        if (!isMeeting() && !isGroupMsg && TextUtils.equals(fromUserId, opposite())
                && (type == 103 || type == 104 || type == 113 || type == 114)) {
            showToast(R.string.call_ended);
            finish();
            return true;
        }
        return false;
    }
}
