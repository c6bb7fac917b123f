/*
 * Holds the per-user conference status that the status request returns. MeettingPresenter gets it
 * through RxResult.getData and reads only check, which decides between entering, reporting a
 * refusal and asking the user.
 */
package com.sk.weichat.view.chatHolder.present.model;

public class MeetStatus {
    private int check; //0 未操作 1已同意 2已拒绝
    private int status;
    private int type;
    private String conferenceId;

    public int getCheck() {
        return check;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
