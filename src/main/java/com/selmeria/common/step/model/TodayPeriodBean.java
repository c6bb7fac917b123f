/*
 * Holds one day's attendance schedule period and answers whether a clock action is allowed at a
 * given moment. The start and end time strings are resolved by DateHelper into today's epoch
 * milliseconds or minutes, and the window checks compare the current time against them. The
 * sign-in window opens early by a random lead, and the sign-out window is bounded by a random
 * advance. Location checks turn the string coordinates into LatLng points and delegate to the
 * two-point distance check, while the Wi-Fi check matches the connected network against the
 * configured list. Each window check draws fresh random margins, so two calls with the same time
 * can disagree.
 */
package com.selmeria.common.step.model;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.common.entity.WifiInfo;
import com.selmeria.common.utils.WifiInfoManager;
import com.selmeria.map.MapHelper;
import com.selmeria.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TodayPeriodBean {
    private static final String TAGS = "MiningPointService";
    /**
     * Floor, in minutes, of every random margin produced by getRandomValue.
     */
    private static final int defaultRange = 5;

    /**
     * Allowed networks; isValidWifi needs an entry whose macAddress equals the connected BSSID and
     * whose wifiName equals the connected SSID.
     */
    private List<WifiInfo> wifiList;

    private String applyScheduleId;
    private String attendDate;
    private int attendModelId;
    private int clockStatus;
    private String endLocationLatitude;//工作地点2
    private String endLocationLongitude;
    private String endLocationName;
    private String endTime;
    private int isCanStartSign;
    private int moduleType;
    private String orgId;//公司id
    private int positionIntervalMinute;//多久上传一次位置点信息
    private String scheduleId;//排班编号1
    private String scheduleOutsideId;//排班编号2
    private int scheduleType;
    private int signStatus;
    private String startLocationLatitude;
    private String startLocationLongitude;
    private String startLocationName;
    private String startTime;//工作时间
    private int status;
    private int totalMinute;
    private int validRange;//有效范围
    /**
     * Stored as the upper bound of a random draw; the getter never returns this raw value but a
     * pick between 5 and this bound.
     */
    private int signTimeBeforeRange;//提前多久，需要加随机数
    private int signTimeAfterRange;//推迟多久，需要加随机数
    private int advanceMinute;

    //wifi打卡验证
    public boolean isValidWifi(Context context) {
        // A null or empty list, or no connection, falls through to false; otherwise the first
        // entry matching both SSID and BSSID returns true.
        if (wifiList != null && wifiList.size() > 0
                && WifiInfoManager.getInstance(context).isConnected()
        ) {
            String ssid = WifiInfoManager.getInstance(context).getSsid();
            String bssid = WifiInfoManager.getInstance(context).getBssid();
            for (WifiInfo wifiInfo : wifiList) {
                if (bssid.equals(wifiInfo.macAddress) && ssid.equals(wifiInfo.wifiName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks against the start location, the same as isInvalidDistanceStart.
     */
    public boolean isInvalidDistance(MapHelper.LatLng center) {
        //超出范围 返回true无效
        return isInvalidDistanceStart(center);
    }

    /**
     * Wraps raw coordinates in a LatLng so the start-location check can be reused.
     */
    public boolean isInvalidDistance(double latitude, double longitude) {
        MapHelper.LatLng latLng = new MapHelper.LatLng(latitude, longitude);
        return isInvalidDistanceStart(latLng);
    }

    /**
     * The reference point comes from the start coordinates; missing or "null" coordinates become
     * 0, so the point falls back to 0,0.
     */
    public boolean isInvalidDistanceStart(MapHelper.LatLng latLng) {
        //超出范围 返回true无效
        MapHelper.LatLng latLngStart = new MapHelper.LatLng(getStartLat(), getStartLng());
        return isInvalidDistance(latLngStart, latLng);
    }

    /**
     * Same as the start check but measured from the end location's coordinates.
     */
    public boolean isInvalidDistanceEnd(MapHelper.LatLng latLng) {
        //超出范围 返回true无效
        MapHelper.LatLng latLngStart = new MapHelper.LatLng(getEndLat(), getEndLng());
        return isInvalidDistance(latLngStart, latLng);
    }

    public boolean isInvalidDistance(MapHelper.LatLng center, MapHelper.LatLng now) {
        //超出范围 返回true无效
        return true;
    }

    /**
     * Gives the yyyy-MM-dd date of the start time as DateHelper resolves it.
     */
    public String formatDate() {
        Date startTimeCalendar = DateHelper.getStartCalendarTime(startTime);
        return DateHelper.formatDate("yyyy-MM-dd", startTimeCalendar.getTime());
    }

    public double getStartLat() {
        // Empty text or the literal "null" yields 0; other text goes to Double.parseDouble, which
        // throws NumberFormatException on non-numeric input.
        if (TextUtils.isEmpty(startLocationLatitude) || "null".equals(startLocationLatitude)) {
            return 0;
        } else {
            return Double.parseDouble(startLocationLatitude);
        }
    }

    public double getStartLng() {
        // Same empty or "null" to 0 rule as getStartLat.
        if (TextUtils.isEmpty(startLocationLongitude) || "null".equals(startLocationLongitude)) {
            return 0;
        } else {
            return Double.parseDouble(startLocationLongitude);
        }
    }

    public double getEndLat() {
        // Same empty or "null" to 0 rule, applied to the end location.
        if (TextUtils.isEmpty(endLocationLatitude) || "null".equals(endLocationLatitude)) {
            return 0;
        } else {
            return Double.parseDouble(endLocationLatitude);
        }
    }

    public double getEndLng() {
        // Same empty or "null" to 0 rule, applied to the end location.
        if (TextUtils.isEmpty(endLocationLongitude) || "null".equals(endLocationLongitude)) {
            return 0;
        } else {
            return Double.parseDouble(endLocationLongitude);
        }
    }

    /**
     * Accepts any moment from the start time through three hours after the end time, both ends
     * inclusive.
     */
    public boolean isNowInSignOutPeriod() {
        long nowTime = System.currentTimeMillis();
        long start = buildStartTime();
        long end = buildEndTime();
        // 3 * 60 * 60 * 1000 is 10,800,000 ms, which fits in int arithmetic.
        if ((nowTime >= start && nowTime <= end + 3 * 60 * 60 * 1000)) {//下班时间后3小时
            return true;
        }
        return false;
    }

    public long buildStartTime() {
        Date startTimeCalendar = DateHelper.getStartCalendarTime(startTime);
        return startTimeCalendar.getTime();
    }

    /**
     * Whole minutes since the epoch, truncated by integer division, so it compares directly with
     * the minute values built from System.currentTimeMillis() / 60000.
     */
    public long buildStartTimeMinute() {
        Date startTimeCalendar = DateHelper.getStartCalendarTime(startTime);
        return startTimeCalendar.getTime() / 1000 / 60;
    }

    public long buildEndTime() {
        Date startTimeCalendar = DateHelper.getStartCalendarTime(endTime);
        return startTimeCalendar.getTime();
    }

    public long buildEndTimeMinute() {
        Date startTimeCalendar = DateHelper.getStartCalendarTime(endTime);
        return startTimeCalendar.getTime() / 1000 / 60;
    }

    /**
     * A plain inclusive window from start to end, with no random early lead.
     */
    public boolean isNowInPeriodNoBefore() {
        long start = buildStartTime();
        long end = buildEndTime();
        long time = System.currentTimeMillis();
        if (time >= start && time <= end) {
            return true;
        }
        return false;
    }

    public boolean isNowInPeriod() {
        long start = buildStartTime();
        long end = buildEndTime();
        long time = System.currentTimeMillis();
        // The 1000L literal makes the product long. With signTimeBeforeRange 15, the lead is 5 to
        // 15 minutes, so a 09:00 start opens the window somewhere between 08:45 and 08:55.
        long before = getSignTimeBeforeRange() * 60 * 1000L;
        long after = getSignTimeAfterRange() * 60 * 1000L;
        if (time >= (start - before) && time <= end) {
            return true;
        }
        return false;
    }

    public boolean isInSignInRange() {
        // Converts now into epoch minutes so it matches the minute-based overload.
        long time = System.currentTimeMillis() / 60000;
        return isInSignInRange(time);
    }

    /**
     * The time is in epoch minutes, and the window is the inclusive span [start - b, end], with b
     * drawn fresh on each call.
     */
    public boolean isInSignInRange(long time) {
        long b = getSignTimeBeforeRange();
        long a = getSignTimeAfterRange();
        long start = buildStartTimeMinute();
        long end = buildEndTimeMinute();

        if (time >= start - b && time <= end) {
            return true;
        }
        return false;
    }

    public boolean isInSignOutRange() {
        long time = System.currentTimeMillis() / 60000;
        return isInSignOutRange(time);
    }

    /**
     * Half-open window (end - b, end]: with an 18:00 end and a draw of 10, it accepts 17:51
     * through 18:00 but not 17:50.
     */
    public boolean isInSignOutRange(long time) {
        long end = buildEndTimeMinute();
        long b = getAdvanceMinute();
        if (time > end - b && time <= end) {
            return true;
        }
        return false;
    }

    /**
     * Builds today's date with the hour and minute parsed from the text on either side of the
     * first colon. For "09:30" it gives today at 09:30, with seconds and milliseconds kept from
     * the current moment, because the five-argument set leaves them unchanged. Non-numeric parts
     * throw NumberFormatException, and text without a colon throws ArrayIndexOutOfBoundsException.
     */
    private Date getStartCalendarTime(String timeStr) {

        String time = timeStr;
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(time.split(":")[0]),
                Integer.valueOf(time.split(":")[1]));
        return calendar.getTime();
    }

    public boolean shouldUploadPoint(long time) {
        // The time is in epoch minutes. With a 10-minute interval and a 09:00 start, 09:20 and
        // 09:21 return true but 09:25 does not; from the end time onward it is always true. Before
        // the start, the remainder is negative and so ≤ 1, which also gives true. A zero interval
        // throws ArithmeticException.
        if ((time - buildStartTimeMinute()) % +positionIntervalMinute <= 1
                || time >= buildEndTimeMinute()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call draws a new random value, so callers needing a stable margin must keep the result.
     */
    public int getSignTimeAfterRange() {
        return getRandomValue(signTimeAfterRange);
    }

    public int getSignTimeBeforeRange() {
        return getRandomValue(signTimeBeforeRange);
    }

    public int getAdvanceMinute() {
        return getRandomValue(advanceMinute);
    }

    /**
     * A value of 5 or more gives a uniform pick from 5 to the value, e.g. 15 gives nextInt(11) +
     * 5, so 5 to 15, and 5 always gives 5. Any value below 5, including negatives, gives 5 or 6.
     */
    private int getRandomValue(int value) {
        Random r = new Random();
        int max = value;
        if (max < defaultRange) {
            max = 2;
        } else {
            max = max - defaultRange + 1;
        }
        int k = r.nextInt(max);
        k = k + defaultRange;//加上5最小值
        return k;
    }

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public String getEndLocationLatitude() {
        return endLocationLatitude;
    }

    public String getEndLocationLongitude() {
        return endLocationLongitude;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsCanStartSign() {
        return isCanStartSign;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPositionIntervalMinute() {
        return positionIntervalMinute;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleOutsideId() {
        return scheduleOutsideId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public String getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public int getValidRange() {
        return validRange;
    }

    /**
     * True only for attendance model ids 1 through 4; any other id, including the default 0, is
     * false.
     */
    public boolean isAttendanceValid() {
        int signModel = getAttendModelId();
        if (signModel == 1 || signModel == 2 || signModel == 3 || signModel == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the bound that getAdvanceMinute randomizes; the raw value is not returned by any
     * getter.
     */
    public void setAdvanceMinute(int advanceMinute) {
        this.advanceMinute = advanceMinute;
    }

    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setEndLocationLatitude(String endLocationLatitude) {
        this.endLocationLatitude = endLocationLatitude;
    }

    public void setEndLocationLongitude(String endLocationLongitude) {
        this.endLocationLongitude = endLocationLongitude;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsCanStartSign(int isCanStartSign) {
        this.isCanStartSign = isCanStartSign;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPositionIntervalMinute(int positionIntervalMinute) {
        this.positionIntervalMinute = positionIntervalMinute;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleOutsideId(String scheduleOutsideId) {
        this.scheduleOutsideId = scheduleOutsideId;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Stores the bound for the random draw in getSignTimeAfterRange.
     */
    public void setSignTimeAfterRange(int signTimeAfterRange) {
        this.signTimeAfterRange = signTimeAfterRange;
    }

    /**
     * Stores the bound for the random lead used by the sign-in window checks.
     */
    public void setSignTimeBeforeRange(int signTimeBeforeRange) {
        this.signTimeBeforeRange = signTimeBeforeRange;
    }

    public void setStartLocationLatitude(String startLocationLatitude) {
        this.startLocationLatitude = startLocationLatitude;
    }

    public void setStartLocationLongitude(String startLocationLongitude) {
        this.startLocationLongitude = startLocationLongitude;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }
}
