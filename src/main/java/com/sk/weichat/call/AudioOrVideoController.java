/*
 * Registers a single listener with ListenerManager and turns incoming one-to-one call invitations
 * into a call screen. init replaces any earlier instance, and releaseController unregisters it.
 * onNewMessage filters each message before it starts JitsiConnectingSecondActivity with the
 * caller's details.
 */
package com.sk.weichat.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.call.ui.JitsiConnectingSecondActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

/**
 * Answers the call signals that arrive while the app runs: a voice (100) or video (110) call
 * invitation opens the call screen to accept or refuse it.
 */
public class AudioOrVideoController implements ChatMessageListener {
    public static final int TYPE_VOICE_INVITE = 100;
    public static final int TYPE_VIDEO_INVITE = 110;

    /**
     * Only one instance listens at a time; it is static so that init and releaseController can
     * reach it.
     */
    private static AudioOrVideoController sInstance;

    private final Context mContext;
    private final CoreManager mCoreManager;

    private AudioOrVideoController(Context context, CoreManager coreManager) {
        // Keeps the application context, so the listener held by ListenerManager does not hold on
        // to an activity.
        mContext = context.getApplicationContext();
        mCoreManager = coreManager;
    }

    /** Starts listening for call invitations. */
    public static void init(Context context, CoreManager coreManager) {
        // Releasing first means that calling init twice leaves one listener registered, not two.
        releaseController();
        sInstance = new AudioOrVideoController(context, coreManager);
        ListenerManager.getInstance().addChatMessageListener(sInstance);
    }

    /** Stops listening. */
    public static void releaseController() {
        if (sInstance != null) {
            ListenerManager.getInstance().removeChatMessageListener(sInstance);
            sInstance = null;
        }
    }

    @Override
    public void onMessageSendStateChange(int messageState, String msgId) {
    }

    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
        int type = message.getType();
        // Ignores group messages, every other message type, the case where no user is signed in,
        // and invitations whose sender is the signed-in user.
        if (isGroupMsg || (type != TYPE_VOICE_INVITE && type != TYPE_VIDEO_INVITE) || mCoreManager.getSelf() == null
                || TextUtils.equals(message.getFromUserId(), mCoreManager.getSelf().getUserId())) {
            return false;
        }
        // While a call is already in progress, a new invitation opens nothing.
        if (JitsistateMachine.isInCalling) {
            return false;
        }
        Intent intent = new Intent(mContext, JitsiConnectingSecondActivity.class);
        // This flag is needed because mContext is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen receives 1 for a voice invitation (100) and 2 for a video invitation (110).
        intent.putExtra("type", type == TYPE_VOICE_INVITE ? 1 : 2);
        intent.putExtra("fromuserid", message.getFromUserId());
        intent.putExtra("touserid", mCoreManager.getSelf().getUserId());
        intent.putExtra("username", message.getFromUserName());
        intent.putExtra(JitsiConnectingSecondActivity.EXTRA_INCOMING, true);
        mContext.startActivity(intent);
        // Returns true only when the call screen was started; every other path returns false.
        return true;
    }
}
