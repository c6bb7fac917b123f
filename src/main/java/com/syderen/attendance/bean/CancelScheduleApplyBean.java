/*
 * Carries one attendance day of a cancel-schedule request with its schedule entries, and supplies
 * sorting and display helpers. compareTo parses each object's attendDate with the yyyy-MM-dd
 * pattern through DateHelper and orders by the resulting dates, so lists of these days can be
 * sorted chronologically. The nested ScheduleListBean holds per-shift data plus two public UI
 * flags, and derives a label, a colour and a time-range string from its own fields. Both types
 * implement Serializable, so a day and its entries can be serialized together.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//取消排班申请
public class CancelScheduleApplyBean implements  Serializable, Comparable {

    private String attendDate;
    private List<ScheduleListBean> scheduleList;
    /**
     * Public boxed flag set to true by its initializer and read or written directly by callers;
     * because it is a Boolean it can also hold null, and unboxing a null value throws
     * NullPointerException.
     */
    public Boolean isExpand = true;//是否展开
    public String remark;

    /**
     * Comparable is implemented raw, so any object can be passed. A non-CancelScheduleApplyBean
     * argument, or a date string whose parse returns null, compares as equal (0) instead of
     * failing. Otherwise the result is Date.compareTo's sign, so the bean with the earlier day is
     * negative and sorts first.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof CancelScheduleApplyBean) {
            Date oneDate = DateHelper.formatDateString("yyyy-MM-dd", attendDate);
            Date jobDate = DateHelper.formatDateString("yyyy-MM-dd", ((CancelScheduleApplyBean) o).attendDate);
            if (oneDate != null && jobDate != null)
                return oneDate.compareTo(jobDate);
        }
        return 0;
    }
    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * One schedule entry inside the day. Both public flags start true, so every entry begins
     * selected with its check mark shown until a caller clears them. Its public attendDate is
     * separate from the outer day's private attendDate, and nothing here keeps the two in step.
     */
    public static class ScheduleListBean implements Serializable {
        public boolean isChecked=true;//是否被选中
        public boolean isShowCheckView=true;//是否显示选中对号
        private int attendModelId;
        private String applyScheduleId;
        private String scheduleId;
        private String startLocationName;
        private String startLocationLongitude;
        private String startLocationLatitude;
        private String endLocationName;
        private String endLocationLongitude;
        private String endLocationLatitude;
        private String startTime;
        private String endTime;
        public String attendDate;

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public int getAttendModelId() {
            return attendModelId;
        }
        /**
         * Maps attendModelId 1 to 4 onto four fixed mode labels. Any other value, including 0 when
         * the id was never set, yields the empty string.
         */
        public String getShowTypeText() {
            if (attendModelId == 1) {
                return "打卡模式";
            } else if (attendModelId == 2) {
                return "断点模式";
            } else if (attendModelId == 3) {
                return "外勤模式";
            } else if (attendModelId == 4) {
                return "自由模式";
            }
            return "";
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

        public String getScheduleId() {
            return scheduleId;
        }

        /**
         * Uses the same id mapping as getShowTypeText but returns a hex colour string, with the
         * same empty-string fallback, so anything that parses the result as a colour has to handle
         * "".
         */
        public String getShowTypeColor() {
            if (attendModelId == 1) {
                return "#7ED321";
            } else if (attendModelId == 2) {
                return "#576CD3";
            } else if (attendModelId == 3) {
                return "#FF8F00";
            } else if (attendModelId == 4) {
                return "#9013FE";
            }
            return "";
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

        public void setApplyScheduleId(String applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public void setAttendModelId(int attendModelId) {
            this.attendModelId = attendModelId;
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

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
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
        /**
         * Builds "start-end", two spaces, then the text DateUtil.formatTime makes from the gap
         * that DateUtil.getDeviation computes between startTime and endTime. A null start or end
         * appears literally as null in the first part and is also passed on to getDeviation.
         */
        public String getShowScheduleTime() {
            return startTime + "-" + endTime + "  " + DateUtil.formatTime(DateUtil.getDeviation(startTime,endTime));
        }
    }
}
