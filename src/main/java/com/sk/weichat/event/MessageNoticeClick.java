package com.sk.weichat.event;

/**
 * A group notice row was tapped; carries the notice's id.
 */
public class MessageNoticeClick {
    public final String noticeId;

    public MessageNoticeClick(String noticeId) {
        this.noticeId = noticeId;
    }
}
