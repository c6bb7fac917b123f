/*
 * Holds one chat message's state as a data carrier: text fields, integer flags, counts, and lists
 * of members who liked, disliked, read or replied, each behind a plain getter and setter with no
 * validation or derived logic. The counts are stored apart from the lists, so nothing here keeps
 * readMembersNum equal to the size of readMembers; callers must set both to agree.
 */
package com.sk.weichat.bean.message;

import com.sk.weichat.ui.message.at.model.ATMemberList;

import java.util.List;

public class ChatRecord {
    /**
     * Fields have package access, so classes in com.sk.weichat.bean.message can change them
     * without going through the setters.
     */
    String aggregationId;
    int atMembersNum;
    String body;
    List<LikeMember> dislikeMembers; // 踩的用户
    /**
     * The three int flags start at 0 until set, and nothing limits them to 0 or 1.
     */
    int isDelete;
    int isRead;
    int isRevoke;
    List<LikeMember> likeMembers; // 点赞用户
    String message;
    String messageId;
    /**
     * Read and reply lists share the ReplyMember element type, while like and dislike lists share
     * LikeMember.
     */
    List<ReplyMember> readMembers;
    int readMembersNum;
    ATMemberList readUnReadMembers;
    List<ReplyMember> replyMembers;

    public String getAggregationId() {
        return aggregationId;
    }

    public void setAggregationId(String aggregationId) {
        this.aggregationId = aggregationId;
    }

    public int getAtMembersNum() {
        return atMembersNum;
    }

    public void setAtMembersNum(int atMembersNum) {
        this.atMembersNum = atMembersNum;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this record; it is null until set.
     */
    public List<LikeMember> getDislikeMembers() {
        return dislikeMembers;
    }

    public void setDislikeMembers(List<LikeMember> dislikeMembers) {
        this.dislikeMembers = dislikeMembers;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsRevoke() {
        return isRevoke;
    }

    public void setIsRevoke(int isRevoke) {
        this.isRevoke = isRevoke;
    }

    public List<LikeMember> getLikeMembers() {
        return likeMembers;
    }

    public void setLikeMembers(List<LikeMember> likeMembers) {
        this.likeMembers = likeMembers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public List<ReplyMember> getReadMembers() {
        return readMembers;
    }

    public void setReadMembers(List<ReplyMember> readMembers) {
        this.readMembers = readMembers;
    }

    public int getReadMembersNum() {
        return readMembersNum;
    }

    public void setReadMembersNum(int readMembersNum) {
        this.readMembersNum = readMembersNum;
    }

    public ATMemberList getReadUnReadMembers() {
        return readUnReadMembers;
    }

    public void setReadUnReadMembers(ATMemberList readUnReadMembers) {
        this.readUnReadMembers = readUnReadMembers;
    }

    public List<ReplyMember> getReplyMembers() {
        return replyMembers;
    }

    public void setReplyMembers(List<ReplyMember> replyMembers) {
        this.replyMembers = replyMembers;
    }


}
