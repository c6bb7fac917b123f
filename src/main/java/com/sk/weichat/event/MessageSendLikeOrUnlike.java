package com.sk.weichat.event;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * The user liked (like true) or disliked a message of an interest group.
 */
public class MessageSendLikeOrUnlike {
    public final ChatMessage message;
    public final boolean like;

    public MessageSendLikeOrUnlike(ChatMessage message, boolean like) {
        this.message = message;
        this.like = like;
    }
}
