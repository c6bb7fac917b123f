/*
 * Plain holder for one instruction: its text, an identifier, and start and end times kept as
 * strings, so any parsing or ordering of the times is left to the caller.
 */
package com.selmeria.entry.fragment.jointlgs.model;

public class JointInstructionBean {
    private String content;
    /**
     * Times are stored exactly as received; no format is checked here.
     */
    private String startTime;
    private String endTime;
    private String instructionId;

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
