/*
 * Groups one month's attendance statistics. It holds four lists of AttendStatPeriodBean, named for
 * absenteeism, approved absence, leave and actual overtime, plus a
 * UserMonthAttendStatisticsDTOBean summary. It only stores and returns these references; no method
 * here combines or checks them, and each stays null until its setter runs.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class AttendMonthStatBean {

    /**
     * All four lists share one element type, so only the field a list is stored in tells its
     * category apart.
     */
    private List<AttendStatPeriodBean> absenteeismList;
    private List<AttendStatPeriodBean> approveAbsenceList;
    private List<AttendStatPeriodBean> askForLeaveList;
    private List<AttendStatPeriodBean> factOvertimeList;

    private UserMonthAttendStatisticsDTOBean userMonthAttendStatisticsDTO;

    public List<AttendStatPeriodBean> getAbsenteeismList() {
        return absenteeismList;
    }

    public List<AttendStatPeriodBean> getApproveAbsenceList() {
        return approveAbsenceList;
    }

    public List<AttendStatPeriodBean> getAskForLeaveList() {
        return askForLeaveList;
    }

    public List<AttendStatPeriodBean> getFactOvertimeList() {
        return factOvertimeList;
    }

    public UserMonthAttendStatisticsDTOBean getUserMonthAttendStatisticsDTO() {
        return userMonthAttendStatisticsDTO;
    }

    public void setAbsenteeismList(List<AttendStatPeriodBean> absenteeismList) {
        this.absenteeismList = absenteeismList;
    }

    public void setApproveAbsenceList(List<AttendStatPeriodBean> approveAbsenceList) {
        this.approveAbsenceList = approveAbsenceList;
    }

    public void setAskForLeaveList(List<AttendStatPeriodBean> askForLeaveList) {
        this.askForLeaveList = askForLeaveList;
    }

    public void setFactOvertimeList(List<AttendStatPeriodBean> factOvertimeList) {
        this.factOvertimeList = factOvertimeList;
    }

    public void setUserMonthAttendStatisticsDTO(UserMonthAttendStatisticsDTOBean userMonthAttendStatisticsDTO) {
        this.userMonthAttendStatisticsDTO = userMonthAttendStatisticsDTO;
    }
}
