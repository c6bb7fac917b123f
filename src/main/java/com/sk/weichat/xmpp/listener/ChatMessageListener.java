package com.sk.weichat.xmpp.listener;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Hears the messages of all chats: new ones as they are stored, and the send state of one's own.
 * Called on the main thread (see ListenerManager).
 */
public interface ChatMessageListener {
    /** A message of one's own changed state: 0 sending, 1 sent, 2 failed. */
    void onMessageSendStateChange(int messageState, String msgId);

    /**
     * A new message of the chat with fromUserId (a user id, or a room jid when isGroupMsg).
     * Returns true when the listener shows it itself.
     */
    boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg);
}
