/*
 * Describes one row of a contact search result: a member, a chat-message hit, a title or a
 * view-more entry, chosen by type. It travels between components as a Parcelable, and moreContact
 * can nest further entries of the same class. Two static helpers turn chat messages found for a
 * Friend into message-type rows.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ContactFilter implements Parcelable {

    /** 成员类型 */
    public static final String TYPE_MEMBER = "TYPE_MEMBER";
    /** 聊天记录 类型*/
    public static final String TYPE_MESSAGE = "TYPE_MESSAGE";
    /** 显示文字类型 */
    public static final String TYPE_TITLE_NAME = "TYPE_TITLE_NAME";
    /** 查看更多 类型 */
    public static final String TYPE_VIEW_MORE = "TYPE_VIEW_MORE";

    public String userId;//用户ID 或 群ID
    public String gwyUserId;//用户ID
    public String msgId;// 消息ID 聊天记录
    public double timeSend;// 聊天记录
    public int roomFlag;//聊天记录
    public String type;// 类型 成员，聊天记录...
    public String name;//名称 成员，聊天记录...
    public String subName;//子名称 成员，聊天记录...
    public String searchText;//搜索关键词
    public ArrayList<ContactFilter> moreContact;//更多成员

    public ContactFilter() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected ContactFilter(Parcel in) {
        userId = in.readString();
        gwyUserId = in.readString();
        msgId = in.readString();
        timeSend = in.readDouble();
        roomFlag = in.readInt();
        type = in.readString();
        name = in.readString();
        subName = in.readString();
        searchText = in.readString();
        // Nested entries are rebuilt recursively through the same CREATOR, and a list written as
        // null reads back as null.
        moreContact = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ContactFilter> CREATOR = new Creator<ContactFilter>() {
        @Override
        public ContactFilter createFromParcel(Parcel in) {
            return new ContactFilter(in);
        }

        @Override
        public ContactFilter[] newArray(int size) {
            return new ContactFilter[size];
        }
    };

    /**
     * Produces one entry per message, in input order; an empty message list gives an empty result.
     */
    public static ArrayList<ContactFilter> chatMessageListToContactFilterList(Friend friend, String text, List<ChatMessage> chatMessageList) {
        ArrayList<ContactFilter> list = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessageList) {
            list.add(ContactFilter.chatMessageToContactFilter(friend, text, chatMessage));
        }
        return list;
    }

    /**
     * Fills only the message-related fields; gwyUserId and moreContact stay null. For example,
     * friend F and a message with packet id P give userId = F's user id, msgId = P, name = F's
     * nickname and subName = the message content.
     */
    public static ContactFilter chatMessageToContactFilter(Friend friend, String text, ChatMessage chatMessage) {
        ContactFilter contactFilter = new ContactFilter();
        contactFilter.userId = friend.getUserId();
        contactFilter.msgId = chatMessage.getPacketId();
        contactFilter.timeSend = chatMessage.getDoubleTimeSend();
        contactFilter.roomFlag = friend.getRoomFlag();
        contactFilter.type = TYPE_MESSAGE;
        contactFilter.name = friend.getNickName();
        contactFilter.subName = chatMessage.getContent();
        contactFilter.searchText = text;
        return contactFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(gwyUserId);
        dest.writeString(msgId);
        dest.writeDouble(timeSend);
        dest.writeInt(roomFlag);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(searchText);
        dest.writeTypedList(moreContact);
    }
}
