/*
 * Mutable holder for one conference's settings: a conference id and four boolean switches, each
 * false until set. Accessors store and return values directly with no checks, and the boolean
 * getters use the is prefix.
 */
package com.syderen.contacts.bean;

public class MeetingSettingBean {

    private String conferenceId;
    private boolean canReleaseOwn;
    private boolean enterAutoMute;
    private boolean fullMute;
    private boolean lock;

    public String getConferenceId() {
        return conferenceId;
    }

    public boolean isCanReleaseOwn() {
        return canReleaseOwn;
    }

    public boolean isEnterAutoMute() {
        return enterAutoMute;
    }

    public boolean isFullMute() {
        return fullMute;
    }

    public boolean isLock() {
        return lock;
    }

    public void setCanReleaseOwn(boolean canReleaseOwn) {
        this.canReleaseOwn = canReleaseOwn;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEnterAutoMute(boolean enterAutoMute) {
        this.enterAutoMute = enterAutoMute;
    }

    public void setFullMute(boolean fullMute) {
        this.fullMute = fullMute;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
