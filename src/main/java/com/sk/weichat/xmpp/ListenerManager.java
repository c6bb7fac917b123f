/*
 * Process-wide registry of chat and room listeners that passes each event to every registered
 * listener on the main thread. CoreService calls the notify methods from its executor and Smack
 * threads, while screens add and remove themselves. Each notify copies its list inside the posted
 * task before looping, so a listener may unregister during its own callback.
 */
package com.sk.weichat.xmpp;

import android.os.Handler;
import android.os.Looper;

import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.xmpp.listener.ChatMessageListener;
import com.sk.weichat.xmpp.listener.MucListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the events of the chat connection (new messages, send states, room events) to the screens
 * that listen, always on the main thread.
 */
public class ListenerManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ListenerManager sInstance;

    /**
     * Moves deliveries from background threads onto the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ChatMessageListener> mChatMessageListeners = new ArrayList<>();
    private final List<MucListener> mMucListeners = new ArrayList<>();

    private ListenerManager() {
    }

    public static synchronized ListenerManager getInstance() {
        if (sInstance == null) {
            sInstance = new ListenerManager();
        }
        return sInstance;
    }

    /**
     * Adding the same listener twice keeps one entry, so it is called once per event.
     */
    public void addChatMessageListener(ChatMessageListener listener) {
        if (!mChatMessageListeners.contains(listener)) {
            mChatMessageListeners.add(listener);
        }
    }

    public void removeChatMessageListener(ChatMessageListener listener) {
        mChatMessageListeners.remove(listener);
    }

    public void addMucListener(MucListener listener) {
        if (!mMucListeners.contains(listener)) {
            mMucListeners.add(listener);
        }
    }

    public void removeMucListener(MucListener listener) {
        mMucListeners.remove(listener);
    }

    /**
     * On the main thread the listeners run at once, before the notify call returns; from other
     * threads they run later, in posting order.
     */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /**
     * Tells the listeners of a new message of loginUserId's chat with fromUserId (a user id, or a
     * room jid when isGroupMsg).
     */
    public void notifyNewMesssage(String loginUserId, String fromUserId, ChatMessage message, boolean isGroupMsg) {
        onMain(() -> {
            // The loop runs over a copy, so listeners can add or remove themselves inside
            // onNewMessage.
            for (ChatMessageListener listener : new ArrayList<>(mChatMessageListeners)) {
                listener.onNewMessage(fromUserId, message, isGroupMsg);
            }
        });
    }

    /** Tells the listeners that one's message packetId is now sending (0), sent (1) or failed (2). */
    public void notifyMessageSendStateChange(String loginUserId, String toUserId, String packetId, int state) {
        onMain(() -> {
            for (ChatMessageListener listener : new ArrayList<>(mChatMessageListeners)) {
                // Listeners receive only the state and the packetId, not the chat ids.
                listener.onMessageSendStateChange(state, packetId);
            }
        });
    }

    public void notifyDeleteMucRoom(String roomJid) {
        onMain(() -> {
            for (MucListener listener : new ArrayList<>(mMucListeners)) {
                listener.onDeleteMucRoom(roomJid);
            }
        });
    }

    public void notifyMyBeDelete(String roomJid) {
        onMain(() -> {
            for (MucListener listener : new ArrayList<>(mMucListeners)) {
                listener.onMyBeDelete(roomJid);
            }
        });
    }

    public void notifyNickNameChange(String roomJid, String userId, String nickName) {
        onMain(() -> {
            for (MucListener listener : new ArrayList<>(mMucListeners)) {
                listener.onNickNameChange(roomJid, userId, nickName);
            }
        });
    }

    public void notifyMyVoiceBanned(String roomJid, long time) {
        onMain(() -> {
            for (MucListener listener : new ArrayList<>(mMucListeners)) {
                listener.onMyVoiceBanned(roomJid, time);
            }
        });
    }
}
