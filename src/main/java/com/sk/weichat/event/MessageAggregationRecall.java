package com.sk.weichat.event;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Asks the chat to recall the user's own message of an aggregation.
 */
public class MessageAggregationRecall {
    public final ChatMessage message;

    public MessageAggregationRecall(ChatMessage message) {
        this.message = message;
    }
}
