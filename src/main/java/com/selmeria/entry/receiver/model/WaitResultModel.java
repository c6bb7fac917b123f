/*
 * Groups the four lists of waiting items (notices, instructions, conference records and
 * invitations) into one result object. It is a plain holder with getters and setters only.
 */
package com.selmeria.entry.receiver.model;

import com.selmeria.bean.CommandDetail;
import com.selmeria.entry.entity.ConferenceUserRecord;
import com.selmeria.entry.entity.InviteRecord;

import java.util.List;

public class WaitResultModel {
    /**
     * Any of these lists stays null until its setter is called, so readers should expect null as
     * well as an empty list.
     */
    private List<NoticeEmergencyModel> noticeEmergentWaitList;//未读会议和通知
    private List<CommandDetail> instructionWaitList;//未读指令
    /**
     * Holds ConferenceUserRecord entries, separate from the NoticeEmergencyModel notices above.
     */
    private List<ConferenceUserRecord> conferenceUserRecordList;//未读会议和通知
    private List<InviteRecord> structInviteRecordDTOList;//邀请函列表

    public List<ConferenceUserRecord> getConferenceUserRecordList() {
        return conferenceUserRecordList;
    }

    public List<CommandDetail> getInstructionWaitList() {
        return instructionWaitList;
    }

    public List<NoticeEmergencyModel> getNoticeEmergentWaitList() {
        return noticeEmergentWaitList;
    }

    public List<InviteRecord> getStructInviteRecordDTOList() {
        return structInviteRecordDTOList;
    }

    public void setConferenceUserRecordList(List<ConferenceUserRecord> conferenceUserRecordList) {
        this.conferenceUserRecordList = conferenceUserRecordList;
    }

    public void setInstructionWaitList(List<CommandDetail> instructionWaitList) {
        this.instructionWaitList = instructionWaitList;
    }

    public void setNoticeEmergentWaitList(List<NoticeEmergencyModel> noticeEmergentWaitList) {
        this.noticeEmergentWaitList = noticeEmergentWaitList;
    }

    /**
     * Setters store the given list reference as is.
     */
    public void setStructInviteRecordDTOList(List<InviteRecord> structInviteRecordDTOList) {
        this.structInviteRecordDTOList = structInviteRecordDTOList;
    }
}
