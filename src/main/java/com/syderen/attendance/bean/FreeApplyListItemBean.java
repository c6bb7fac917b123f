/*
 * Carries one entry of data (a remark, a time string, start location strings, an interviewee, a
 * schedule id and attachments) through either Java serialization or Android Parcels. The Parcel
 * path must stay symmetric: writeToParcel writes eight values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A field added to one
 * side must go at the same position on the other, or every later value lands in the wrong field.
 */
package com.syderen.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.entity.Attachment;

import java.io.Serializable;
import java.util.List;

public class FreeApplyListItemBean implements Serializable, Parcelable {

    /**
     * attachmentList : []
     * freeApplyTime : string
     * remark : string
     * startLocationLatitude : string
     * startLocationLongitude : string
     * startLocationName : string
     * interviewee : 被访人员
     */

    private String freeApplyTime;
    private String remark;
    private String startLocationLatitude;
    private String startLocationLongitude;
    private String startLocationName;
    private String interviewee;
    private String scheduleId;
    private List<Attachment> attachmentList;

    public FreeApplyListItemBean() {
    }

    public FreeApplyListItemBean(String remark) {
        this.remark = remark;
    }

    /**
     * Argument order matters because this constructor and the three-argument one both take only
     * Strings. The argument count alone picks the overload, and only this one takes remark first.
     */
    public FreeApplyListItemBean(String remark, String startLocationLatitude, String startLocationLongitude, String startLocationName) {
        this.remark = remark;
        this.startLocationLatitude = startLocationLatitude;
        this.startLocationLongitude = startLocationLongitude;
        this.startLocationName = startLocationName;
    }

    /**
     * Leaves remark, freeApplyTime, interviewee, scheduleId and attachmentList null. For example,
     * new FreeApplyListItemBean("1.2", "3.4", "Gate") sets only the three location fields.
     */
    public FreeApplyListItemBean( String startLocationLatitude, String startLocationLongitude, String startLocationName) {
        this.startLocationLatitude = startLocationLatitude;
        this.startLocationLongitude = startLocationLongitude;
        this.startLocationName = startLocationName;
    }

    protected FreeApplyListItemBean(Parcel in) {
        remark = in.readString();
        startLocationLatitude = in.readString();
        startLocationLongitude = in.readString();
        startLocationName = in.readString();
        interviewee = in.readString();
        scheduleId = in.readString();
        // Attachments are rebuilt through Attachment.CREATOR. A list written as null comes back as
        // null, not empty, because writeTypedList marks null with a negative count.
        attachmentList = in.createTypedArrayList(Attachment.CREATOR);
        // Read last because writeToParcel writes it last, even though the field is declared first.
        freeApplyTime = in.readString();
    }

    public static final Creator<FreeApplyListItemBean> CREATOR = new Creator<FreeApplyListItemBean>() {
        @Override
        public FreeApplyListItemBean createFromParcel(Parcel in) {
            return new FreeApplyListItemBean(in);
        }

        @Override
        public FreeApplyListItemBean[] newArray(int size) {
            return new FreeApplyListItemBean[size];
        }
    };

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getFreeApplyTime() {
        return freeApplyTime;
    }

    public String getInterviewee() {
        return interviewee;
    }

    public String getRemark() {
        return remark;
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

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setFreeApplyTime(String freeApplyTime) {
        this.freeApplyTime = freeApplyTime;
    }

    public void setInterviewee(String interviewee) {
        this.interviewee = interviewee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remark);
        dest.writeString(startLocationLatitude);
        dest.writeString(startLocationLongitude);
        dest.writeString(startLocationName);
        dest.writeString(interviewee);
        dest.writeString(scheduleId);
        // writeTypedList calls each attachment's own writeToParcel and keeps the list order, which
        // createTypedArrayList relies on when reading.
        dest.writeTypedList(attachmentList);
        dest.writeString(freeApplyTime);
    }
}
