/*
 * Models a nested attendance schedule approval list: a per-person record holds a list of
 * applications, each application holds a list of per-day schedule details, and each detail holds a
 * list of outside-location segments. The two outer levels are only Java-serializable, while the
 * two inner levels can also be written to an Android Parcel, whose constructor reads fields back
 * in exactly the order writeToParcel writes them. The detail level adds display helpers that map
 * numeric codes to fixed labels and hex colors and join names and times into one string. It also
 * carries list-row UI state, such as view type, check flags and temporary times, alongside the
 * data.
 */
package com.syderen.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.view.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Outer bean for one person's schedule approval entry, holding that person's applications as a
 * nested list. It and its direct child use Serializable, while the deeper detail and outside beans
 * use Parcelable and Serializable.
 */
public class ScheduleApprovalListBean implements Serializable {

    /**
     * An int, so it reads 0 until setApplyTotalMinutes is called; there is no null state to tell
     * "unset" from zero.
     */
    private int applyTotalMinutes;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String portraitUrl;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    /**
     * Stays null until setAttendApplyInfoUIDTOS is called; the getter returns this same list
     * instance, so changes made through it change this bean.
     */
    private List<AttendApplyInfoUIDTOSBean> attendApplyInfoUIDTOS;

    public int getApplyTotalMinutes() {
        return applyTotalMinutes;
    }

    public List<AttendApplyInfoUIDTOSBean> getAttendApplyInfoUIDTOS() {
        return attendApplyInfoUIDTOS;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }


    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplyTotalMinutes(int applyTotalMinutes) {
        this.applyTotalMinutes = applyTotalMinutes;
    }

    public void setAttendApplyInfoUIDTOS(List<AttendApplyInfoUIDTOSBean> attendApplyInfoUIDTOS) {
        this.attendApplyInfoUIDTOS = attendApplyInfoUIDTOS;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }


    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Static nested, so it keeps no reference to an enclosing bean; being Serializable lets the
     * outer bean's list be serialized, since every element in that list must be serializable too.
     */
    public static class AttendApplyInfoUIDTOSBean implements Serializable {


        private String applyId;
        private String createTime;
        private String remark;
        /**
         * Each element must be Serializable for this application and its parent to serialize; the
         * detail type meets this by implementing Serializable as well as Parcelable.
         */
        private List<AttendApplyScheduleDetailUIDTOSBean> attendApplyScheduleDetailUIDTOS;

        public String getApplyId() {
            return applyId;
        }

        public List<AttendApplyScheduleDetailUIDTOSBean> getAttendApplyScheduleDetailUIDTOS() {
            return attendApplyScheduleDetailUIDTOS;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setAttendApplyScheduleDetailUIDTOS(List<AttendApplyScheduleDetailUIDTOSBean> attendApplyScheduleDetailUIDTOS) {
            this.attendApplyScheduleDetailUIDTOS = attendApplyScheduleDetailUIDTOS;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Implements both interfaces: Serializable so it can travel inside the outer bean's object
         * graph, and Parcelable so a single detail or a list of them can be flattened into an
         * Android Parcel through CREATOR.
         */
        public static class AttendApplyScheduleDetailUIDTOSBean implements Parcelable, Serializable {


            private String applyId;
            private String scheduleId;

            private String orgId;
            private String orgName;
            private String userId;
            private String userName;
            private String postId;
            private String postName;
            private String departmentId;
            private String departmentName;

            /**
             * attendModelId and outsideType below are numeric codes read by the display helpers
             * further down; status is stored and parcelled but not interpreted anywhere in this
             * class.
             */
            private String attendDate;
            private String weekDate;
            private int attendModelId;
            private String startLocationLongitude;
            private String startLocationLatitude;
            private String startLocationName;
            private String endLocationLongitude;
            private String endLocationLatitude;
            private String endLocationName;
            private String startTime;
            private String endTime;

            private int planMinute;
            /**
             * These minute values are kept as String while planMinute is an int, and the Parcel
             * code reads each with the matching readString or readInt; changing a field's type
             * means changing both sides.
             */
            private String actualMinute;
            private String exceptionMinute;
            private String couldAppendMinutes;
            private int outsideType;
            private String reMark;
            private String cancelReMark;
            private int status;
            //自定义字段
            private int itemViewType = 0;
            /**
             * time and the public fields below are not read by any helper here; they are parcelled
             * after the outside-segment list, in the order they appear in writeToParcel.
             */
            private String time;
            private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

            public String tempStartTime;
            public String tempEndTime;

            public String comments;
            /**
             * Beans built with the no-arg constructor start checked with the check view hidden;
             * the Parcel constructor overwrites both flags with whatever was written.
             */
            public boolean isChecked = true;
            public boolean isShowCheckView = false;

            /**
             * Leaves every field at its default, so setters or a deserializer must fill the data
             * fields before the display helpers are used.
             */
            public AttendApplyScheduleDetailUIDTOSBean() {

            }

            /**
             * Reads must match writeToParcel one for one in both order and type, because a Parcel
             * holds no field names; a field added or moved on only one side shifts every later
             * value into the wrong field.
             */
            protected AttendApplyScheduleDetailUIDTOSBean(Parcel in) {
                applyId = in.readString();
                scheduleId = in.readString();
                orgId = in.readString();
                orgName = in.readString();
                userId = in.readString();
                userName = in.readString();
                postId = in.readString();
                postName = in.readString();
                departmentId = in.readString();
                departmentName = in.readString();

                attendDate = in.readString();
                weekDate = in.readString();
                attendModelId = in.readInt();
                startLocationLongitude = in.readString();
                startLocationLatitude = in.readString();
                startLocationName = in.readString();
                endLocationLongitude = in.readString();
                endLocationLatitude = in.readString();
                endLocationName = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                planMinute = in.readInt();
                actualMinute = in.readString();
                exceptionMinute = in.readString();
                couldAppendMinutes = in.readString();
                outsideType = in.readInt();
                reMark = in.readString();
                cancelReMark = in.readString();
                status = in.readInt();
                // Pairs with writeTypedList in writeToParcel: a null list is written as a -1 count
                // and comes back as null, and each element is rebuilt through the segment bean's
                // CREATOR.
                attendApplyScheduleOutsideDTOList = in.createTypedArrayList(AttendApplyScheduleOutsideDTOListBean.CREATOR);
                itemViewType = in.readInt();
                time = in.readString();
                tempStartTime = in.readString();
                tempEndTime = in.readString();
                comments = in.readString();
                // Any nonzero byte reads as true, but writeToParcel only ever writes 1 or 0.
                isChecked = in.readByte() != 0;
                isShowCheckView = in.readByte() != 0;
            }

            /**
             * Flattens every field, including the UI-state fields, in the same sequence the Parcel
             * constructor reads them; the flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(applyId);
                dest.writeString(scheduleId);
                dest.writeString(orgId);
                dest.writeString(orgName);
                dest.writeString(userId);
                dest.writeString(userName);
                dest.writeString(postId);
                dest.writeString(postName);
                dest.writeString(departmentId);
                dest.writeString(departmentName);

                dest.writeString(attendDate);
                dest.writeString(weekDate);
                dest.writeInt(attendModelId);
                dest.writeString(startLocationLongitude);
                dest.writeString(startLocationLatitude);
                dest.writeString(startLocationName);
                dest.writeString(endLocationLongitude);
                dest.writeString(endLocationLatitude);
                dest.writeString(endLocationName);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeInt(planMinute);
                dest.writeString(actualMinute);
                dest.writeString(exceptionMinute);
                dest.writeString(couldAppendMinutes);
                dest.writeInt(outsideType);
                dest.writeString(reMark);
                dest.writeString(cancelReMark);
                dest.writeInt(status);
                dest.writeTypedList(attendApplyScheduleOutsideDTOList);
                dest.writeInt(itemViewType);
                dest.writeString(time);
                dest.writeString(tempStartTime);
                dest.writeString(tempEndTime);
                dest.writeString(comments);
                // Each boolean is written as a single byte, 1 for true and 0 for false, to match
                // readByte() != 0 on the reading side.
                dest.writeByte((byte) (isChecked ? 1 : 0));
                dest.writeByte((byte) (isShowCheckView ? 1 : 0));
            }

            /**
             * Returns 0 to report that no special objects such as file descriptors are in the
             * flattened content.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this public static final field by the name CREATOR when unparcelling;
             * createFromParcel hands off to the protected Parcel constructor, and newArray
             * allocates an array of nulls for the framework to fill.
             */
            public static final Creator<AttendApplyScheduleDetailUIDTOSBean> CREATOR = new Creator<AttendApplyScheduleDetailUIDTOSBean>() {
                @Override
                public AttendApplyScheduleDetailUIDTOSBean createFromParcel(Parcel in) {
                    return new AttendApplyScheduleDetailUIDTOSBean(in);
                }

                @Override
                public AttendApplyScheduleDetailUIDTOSBean[] newArray(int size) {
                    return new AttendApplyScheduleDetailUIDTOSBean[size];
                }
            };

            //自定义
            public String getShowName() {
                // Joins three fields with slashes, e.g. orgName "A", departmentName "B", postName
                // "C" gives "A/B/C"; a null part is concatenated as the text null.
                return orgName + "/" + departmentName + "/" + postName;
            }

            public String getShowScheduleTime() {
                // Builds start and end time joined by a dash, then two spaces, then
                // DateUtil.formatTime applied to planMinute, e.g. "09:00" and "18:00" give
                // "09:00-18:00  " followed by that formatted text.
                return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
            }

            public String getShowOutSideTypeText() {
                // Codes 1, 2 and 3 each select a fixed label; any other value, including the
                // default 0, yields the empty string.
                String showText = "";
                if (outsideType == 1) {
                    showText = "不计时";
                } else if (outsideType == 2) {
                    showText = "定时段";
                } else if (outsideType == 3) {
                    showText = "定时驻场";
                } else {
                    showText = "";
                }
                return showText;
            }

            public String getShowTypeText() {
                String showText = "";
                // Codes 1 to 4 each give a label; any other value, including 0 and 5, returns the
                // empty string.
                if (attendModelId == 1) {
                    showText = "打卡模式";
                } else if (attendModelId == 2) {
                    showText = "断点模式";
                } else if (attendModelId == 3) {
                    showText = "外勤模式";
                } else if (attendModelId == 4) {
                    showText = "自由模式";
                } else {
                    showText = "";
                }
                return showText;
            }

            /**
             * Returns a "#RRGGBB" hex string for codes 1 to 4, using the same code split as
             * getShowTypeText, so a label and its color stay in step; any other code gives "",
             * which callers must handle before treating the result as a color.
             */
            public String getShowTypeColor() {
                String showTypeColor = "";
                if (attendModelId == 1) {
                    showTypeColor = "#7ED321";
                } else if (attendModelId == 2) {
                    showTypeColor = "#576CD3";
                } else if (attendModelId == 3) {
                    showTypeColor = "#FF8F00";
                } else if (attendModelId == 4) {
                    showTypeColor = "#9013FE";
                } else {
                    showTypeColor = "";
                }
                return showTypeColor;
            }

            /**
             * Covers a wider code range than getShowTypeText: codes 0 and 5 also get labels here.
             * For example, attendModelId 5 gives a label from this method but "" from
             * getShowTypeText and getShowTypeColor, and 6 gives "" from all three.
             */
            public String getScheduleTypeString() {
                switch (this.attendModelId) {
                    case 0:
                        return "加时";
                    case 1:
                        return "打卡模式";
                    case 2:
                        return "断点模式";
                    case 3:
                        return "外勤模式";
                    case 4:
                        return "自由模式";
                    case 5:
                        return "请假";
                }
                return "";
            }


            //GET

            public Object getActualMinute() {
                return actualMinute;
            }

            public String getApplyId() {
                return applyId;
            }

            /**
             * Returns the list instance itself, which is null if it was never set or if a null
             * list was parcelled and read back.
             */
            public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
                return attendApplyScheduleOutsideDTOList;
            }

            public String getAttendDate() {
                return attendDate;
            }

            public int getAttendModelId() {
                return attendModelId;
            }

            public String getCancelReMark() {
                return cancelReMark;
            }

            public String getCouldAppendMinutes() {
                return couldAppendMinutes;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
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

            public String getExceptionMinute() {
                return exceptionMinute;
            }

            /**
             * Defaults to 0 unless set or read from a Parcel; the value is parcelled but not used
             * by any helper here.
             */
            public int getItemViewType() {
                return itemViewType;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public int getOutsideType() {
                return outsideType;
            }

            public int getPlanMinute() {
                return planMinute;
            }

            public String getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public String getReMark() {
                return reMark;
            }

            public String getScheduleId() {
                return scheduleId;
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

            public String getTime() {
                return time;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWeekDate() {
                return weekDate;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public boolean isShowCheckView() {
                return isShowCheckView;
            }

            //SET
            public void setActualMinute(String actualMinute) {
                this.actualMinute = actualMinute;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
                this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
            }

            public void setAttendDate(String attendDate) {
                this.attendDate = attendDate;
            }

            public void setAttendModelId(int attendModelId) {
                this.attendModelId = attendModelId;
            }

            public void setCancelReMark(String cancelReMark) {
                this.cancelReMark = cancelReMark;
            }

            /**
             * The isChecked field is public too, so writing the field directly has the same effect
             * as this setter.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setCouldAppendMinutes(String couldAppendMinutes) {
                this.couldAppendMinutes = couldAppendMinutes;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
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

            public void setExceptionMinute(String exceptionMinute) {
                this.exceptionMinute = exceptionMinute;
            }

            public void setItemViewType(int itemViewType) {
                this.itemViewType = itemViewType;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setOutsideType(int outsideType) {
                this.outsideType = outsideType;
            }

            public void setPlanMinute(int planMinute) {
                this.planMinute = planMinute;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setReMark(String reMark) {
                this.reMark = reMark;
            }

            public void setScheduleId(String scheduleId) {
                this.scheduleId = scheduleId;
            }

            /**
             * Like setChecked, this only mirrors a public field, and the value is kept through
             * parcelling.
             */
            public void setShowCheckView(boolean showCheckView) {
                isShowCheckView = showCheckView;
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

            public void setTime(String time) {
                this.time = time;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWeekDate(String weekDate) {
                this.weekDate = weekDate;
            }


            /**
             * One outside-location segment with a start time, an end time and start-location
             * details only; it is Parcelable so the detail bean can parcel its list with
             * writeTypedList, and Serializable so the detail bean stays serializable.
             */
            public static class AttendApplyScheduleOutsideDTOListBean implements Parcelable, Serializable {


                private String endTime;
                private String startLocationLatitude;
                private String startLocationLongitude;
                private String startLocationName;
                private String startTime;

                public AttendApplyScheduleOutsideDTOListBean() {

                }

                /**
                 * Reads the five strings in the same order writeToParcel writes them; reordering
                 * either side swaps values between fields.
                 */
                protected AttendApplyScheduleOutsideDTOListBean(Parcel in) {
                    endTime = in.readString();
                    startLocationLatitude = in.readString();
                    startLocationLongitude = in.readString();
                    startLocationName = in.readString();
                    startTime = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order here defines the Parcel layout that the protected constructor above
                    // depends on.
                    dest.writeString(endTime);
                    dest.writeString(startLocationLatitude);
                    dest.writeString(startLocationLongitude);
                    dest.writeString(startLocationName);
                    dest.writeString(startTime);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by the detail bean's createTypedArrayList to rebuild each element of its
                 * outside-segment list.
                 */
                public static final Creator<AttendApplyScheduleOutsideDTOListBean> CREATOR = new Creator<AttendApplyScheduleOutsideDTOListBean>() {
                    @Override
                    public AttendApplyScheduleOutsideDTOListBean createFromParcel(Parcel in) {
                        return new AttendApplyScheduleOutsideDTOListBean(in);
                    }

                    @Override
                    public AttendApplyScheduleOutsideDTOListBean[] newArray(int size) {
                        return new AttendApplyScheduleOutsideDTOListBean[size];
                    }
                };

                public String getEndTime() {
                    return endTime;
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

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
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
            }
        }
    }
}
