package com.syderen.attendance.bean;

import com.selmeria.common.entity.DayAttendApplyScheduleOutsideBean;
import com.selmeria.common.entity.DayAttendUserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The schedule a user asks to modify, handed to the React Native modify page: as JSON under
 * "scheduleData" and as this Serializable under "rnAttendInfoBean".
 */
public class RNAttendInfoBean implements Serializable {

    public int attendModelId;
    public String attendDate;
    public String scheduleId;
    public String startTime;
    public String endTime;
    public int planMinute;
    public String startLocationName;
    public String endLocationName;
    public int positionIntervalMinute;
    public DayAttendUserInfoBean userInfo;
    public int outsideType;
    public List<DayAttendApplyScheduleOutsideBean> attendApplyScheduleOutsideDTOList;
    public int validRange;
}
