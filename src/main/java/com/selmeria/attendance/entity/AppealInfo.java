package com.selmeria.attendance.entity;

public class AppealInfo {
    /**
     * CHECKED and CHECKING match the "Y" and "N" values of status.
     */
    public static final String CHECKED = "Y";

    public static final String CHECKING = "N";

    /**
     * EXCEPTION_TIME and EXTRA_TIME match the "E" (schedule) and "A" (extra time) values of
     * playTimeType.
     */
    public static final String EXCEPTION_TIME = "E";

    public static final String EXTRA_TIME = "A";

    public String name;//申诉者名称
    public String appealUserId;
    public String checkUserId;//审核人id
    public String checkTime;//审核时间                  根据状态不同显示申诉时间或处理时间
    public String orgId;
    public String checkUserName;//审核人
    public String appealTime;//申请时间
    public String appealType;//申诉类型
    public int sequence;//转申诉顺序
    public String appealResult;//申诉结果
    public String status;//处理状态（N-未处理 Y-已处理）
    public String signInTime;//签到时间
    public String signOutTime;//签退时间
    public String remark;//申诉理由
    public String checkResultRemark;//申诉处理结果

    public int checkOverTime;//审核 加时
    public int checkEffectiveTime;//审核 有效时间
    public int checkInvalidTime;//审核 无效时间
    public int checkMinerTime;//审核 缩短时间

    public int needTime;//申诉申请时间的需求时长 加时
    public int addPlaytDuration;//可申诉时长
    public String attendanceDate;//考勤时间
    public String playTimeEnd;//播放结束时间
    public String playTimeStart;//播放开始时间
    public String playTimeType;//播放时间类型E:排班 A:加时
    public String portraitColour;//头像颜色
    public String postName;//岗位名称
    public String portraitUrl;//头像

    /**
     * One value can carry several modes, such as "1;3". Split on ";" before comparing single
     * codes.
     */
    public String attendanceModel;//考勤方式标识：1 通用签到 2二维码签到 3地理位置签到  ，多种以“;”隔开
    public String attendanceModelName;

    public int effectiveTime;//有效时间
    public int invalidTime;//异常时间
    public int minerTime;//缩短时间
}
