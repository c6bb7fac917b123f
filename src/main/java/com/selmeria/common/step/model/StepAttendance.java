/*
 * Plain holder for one day's step-based attendance figures: today's total steps, the current
 * schedule's begin time, the step counts tied to its begin and end, and the applied schedule id.
 * It has no logic; every field starts at 0 or null until its setter is called.
 */
package com.selmeria.common.step.model;

public class StepAttendance {

    /**
     * Step and time values are kept as long, so callers can store large step totals or millisecond
     * timestamps without narrowing.
     */
    private long todayTotalStep;            //当天总步数

    private long curScheduleBeginTime;      //当前时间对于的上班时间开始时间
    private long curScheduleBeginStep;      //上班开始时让你走的步数
    private long curScheduleEndStep;        //按时下班让你走的步数

    private String currentApplyScheduleId;

    public long getCurScheduleBeginStep() {
        return curScheduleBeginStep;
    }

    public long getCurScheduleBeginTime() {
        return curScheduleBeginTime;
    }

    public long getCurScheduleEndStep() {
        return curScheduleEndStep;
    }

    public String getCurrentApplyScheduleId() {
        return currentApplyScheduleId;
    }

    public long getTodayTotalStep() {
        return todayTotalStep;
    }

    public void setCurScheduleBeginStep(long curScheduleBeginStep) {
        this.curScheduleBeginStep = curScheduleBeginStep;
    }

    public void setCurScheduleBeginTime(long curScheduleBeginTime) {
        this.curScheduleBeginTime = curScheduleBeginTime;
    }

    public void setCurScheduleEndStep(long curScheduleEndStep) {
        this.curScheduleEndStep = curScheduleEndStep;
    }

    public void setCurrentApplyScheduleId(String currentApplyScheduleId) {
        this.currentApplyScheduleId = currentApplyScheduleId;
    }

    public void setTodayTotalStep(long todayTotalStep) {
        this.todayTotalStep = todayTotalStep;
    }
}
