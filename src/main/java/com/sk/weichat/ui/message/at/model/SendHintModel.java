/*
 * Pairs the list of members to send to with the message the hint is about; both fields are null
 * until set and are returned as stored.
 */
package com.sk.weichat.ui.message.at.model;

import java.util.List;

public class SendHintModel {

    private List<MemberHint> members; // 发送的目标成员
    private MessageModel targetMessage; // 需要Hint的消息体

    public List<MemberHint> getMembers() {
        return members;
    }

    public MessageModel getTargetMessage() {
        return targetMessage;
    }

    public void setMembers(List<MemberHint> members) {
        this.members = members;
    }

    public void setTargetMessage(MessageModel targetMessage) {
        this.targetMessage = targetMessage;
    }
}
