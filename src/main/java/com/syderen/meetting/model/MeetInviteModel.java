/*
 * Holds a conference name, a conference id and a personal flag as plain fields with no logic; a
 * new instance has null strings and personal false.
 */
package com.syderen.meetting.model;

/**
 * 邀请私人会议室
 */
public class MeetInviteModel {
    private String conferenceName;
    private String conferenceId;
    private boolean personal;

    public String getConferenceName() {
        return conferenceName;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }
}
