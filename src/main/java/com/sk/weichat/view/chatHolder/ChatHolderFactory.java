package com.sk.weichat.view.chatHolder;

/**
 * Picks the holder that shows a chat message by its type; the chat list shows other messages as
 * its plain rows.
 */
public final class ChatHolderFactory {

    private ChatHolderFactory() {
    }

    /**
     * A new holder for a message of this type, or null. The types are those the message previews
     * name for these contents: 1 text (in a meeting room its meeting row), 2 image (a meeting
     * room's only; elsewhere the plain row), 202/212 recalled, 1001 group notice, 1003 instruction, 1006 meeting
     * notice, 1008 vote notice, 1010 assistant notification; 1004 (instruction status), 1005
     * (meeting invitation) and 1007 (live broadcast invitation) are chosen here, the code naming
     * no number for them.
     */
    public static AChatHolderInterface create(int type, boolean meeting) {
        switch (type) {
            case 1:
                return meeting ? new MeetingTextViewHolder() : new TextViewHolder();
            case 2:
                return meeting ? new MeetingImageViewHolder() : null;
            case 202:
            case 212:
                return new ChatBackViewHolder();
            case 1001:
                return new NoticeViewHolder();
            case 1003:
                return new CommandViewHolder();
            case 1004:
                return new CommandTipViewHolder();
            case 1005:
                return new MeetingViewHolder();
            case 1006:
                return new MeetingStatusViewHolder();
            case 1007:
                return new OnlineViewHolder();
            case 1008:
                return new VoteNotiViewHolder();
            case 1010:
                return new NotiViewHolder();
            default:
                return null;
        }
    }
}
