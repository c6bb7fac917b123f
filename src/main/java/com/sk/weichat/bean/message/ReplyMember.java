package com.sk.weichat.bean.message;

/**
 * A room member who has read or replied to a message (lists of a history record). The app reads
 * no detail of it.
 */
public class ReplyMember {
}
