package com.sk.weichat.call.event;

import java.util.List;

/**
 * Asks the meeting screen to invite the listed users into its room.
 */
public class MessageEventMeetingInvite {
    public final String roomid;
    public final String objectId;
    public final boolean isaudio;
    public final List<String> meetinglist;

    public MessageEventMeetingInvite(String roomid, String objectId, boolean isaudio, List<String> meetinglist) {
        this.roomid = roomid;
        this.objectId = objectId;
        this.isaudio = isaudio;
        this.meetinglist = meetinglist;
    }
}
