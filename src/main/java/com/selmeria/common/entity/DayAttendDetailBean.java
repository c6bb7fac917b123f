/*
 * Holds the attendance details for one day as a Serializable bean: a list of per-time-slot records
 * plus flags that allow or block cancelling attendance, dispatch and leave, a punch-mode code, a
 * schedule-difference switch and whether the punch button is active. Every field is stored exactly
 * as received, with no checks.
 */
package com.selmeria.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName DayAttendDetailBean   //打卡详情model
 */

public class DayAttendDetailBean implements Serializable {

    /**
     * Records of each time slot in the day; null stays null, since no default list is created.
     */
    private List<DayAttendInfoBean> attendDateTimeDTOList;
    private boolean exception;
    private int freeModeSet;//打卡方式，1：指定时间，2：指定时间范围/约定时长
    /**
     * Kept as an int, 0 or 1, rather than a boolean, so the getter named isIfCanScheduleChange
     * below returns int.
     */
    private int ifCanScheduleChange;//是否允许排班差异 0否  1是
    private boolean ifCancelAttend;//是否可取消考勤 true允许  false不允许
    private boolean ifCancelDispatch;//是否可取消外出
    private boolean ifCancelLeave;//是否可取消请假 false不允许
    /**
     * Public and without a getter or setter, unlike the other flags, so it is read and written
     * directly.
     */
    public boolean ifCancelOverTime;//true 不显示加班标记，false显示
    private boolean point;//true   立即打卡按钮可点，false 灰色不可点

    public List<DayAttendInfoBean> getAttendDateTimeDTOList() {
        return attendDateTimeDTOList;
    }

    public int getFreeModeSet() {
        return freeModeSet;
    }

    public boolean isException() {
        return exception;
    }

    /**
     * Returns the raw int flag, so callers compare it with 1 instead of using it as a boolean.
     */
    public int isIfCanScheduleChange() {
        return ifCanScheduleChange;
    }

    public boolean isIfCancelAttend() {
        return ifCancelAttend;
    }

    public boolean isIfCancelDispatch() {
        return ifCancelDispatch;
    }

    public boolean isIfCancelLeave() {
        return ifCancelLeave;
    }

    public boolean isPoint() {
        return point;
    }

    public void setAttendDateTimeDTOList(List<DayAttendInfoBean> attendDateTimeDTOList) {
        this.attendDateTimeDTOList = attendDateTimeDTOList;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setFreeModeSet(int freeModeSet) {
        this.freeModeSet = freeModeSet;
    }

    public void setIfCanScheduleChange(int ifCanScheduleChange) {
        this.ifCanScheduleChange = ifCanScheduleChange;
    }

    public void setIfCancelAttend(boolean ifCancelAttend) {
        this.ifCancelAttend = ifCancelAttend;
    }

    public void setIfCancelDispatch(boolean ifCancelDispatch) {
        this.ifCancelDispatch = ifCancelDispatch;
    }

    public void setIfCancelLeave(boolean ifCancelLeave) {
        this.ifCancelLeave = ifCancelLeave;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }
}
