/*
 * Holds one education record as thirteen fields and carries it between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * by handing the Parcel to the protected constructor, which reads them back in that same order.
 * The String getters and setters turn null into an empty string, so callers never receive a null
 * string, even when a field was never set or came back null from a Parcel.
 */
package com.syderen.contacts.outereach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EducationInfoBean implements Parcelable {

    /**
     * The two long date-time fields and the two int type fields start at 0 and are never checked,
     * so an end value below the begin value is stored as given.
     */
    private long beginDateTime;
    private String degree;
    private String degreeCode;
    private String degreeUrl;
    private String diplomaCode;
    private String diplomaUrl;
    private int educationType;
    private long endDateTime;
    private String graduateSchool;
    private String id;
    private int learnType;
    private String major;
    private String userId;

    /**
     * This is the only constructor, so instances come from CREATOR or from code with protected
     * access. Each read must match its write in writeToParcel in position and type, because the
     * Parcel holds no field names and one shifted read would misassign every later field.
     */
    protected EducationInfoBean(Parcel in) {
        beginDateTime = in.readLong();
        degree = in.readString();
        degreeCode = in.readString();
        degreeUrl = in.readString();
        diplomaCode = in.readString();
        diplomaUrl = in.readString();
        educationType = in.readInt();
        endDateTime = in.readLong();
        graduateSchool = in.readString();
        id = in.readString();
        learnType = in.readInt();
        major = in.readString();
        userId = in.readString();
    }

    /**
     * The write order here is the layout the constructor reads, so adding or moving a field means
     * making the same change there. A null string is written as null and read back as null, which
     * is why the getters still guard against null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(beginDateTime);
        dest.writeString(degree);
        dest.writeString(degreeCode);
        dest.writeString(degreeUrl);
        dest.writeString(diplomaCode);
        dest.writeString(diplomaUrl);
        dest.writeInt(educationType);
        dest.writeLong(endDateTime);
        dest.writeString(graduateSchool);
        dest.writeString(id);
        dest.writeInt(learnType);
        dest.writeString(major);
        dest.writeString(userId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * only allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<EducationInfoBean> CREATOR = new Creator<EducationInfoBean>() {
        @Override
        public EducationInfoBean createFromParcel(Parcel in) {
            return new EducationInfoBean(in);
        }

        @Override
        public EducationInfoBean[] newArray(int size) {
            return new EducationInfoBean[size];
        }
    };

    public long getBeginDateTime() {
        return beginDateTime;
    }

    /**
     * For example, a bean read from a Parcel whose degree slot was null keeps degree as null, yet
     * this still returns "".
     */
    public String getDegree() {
        return degree == null ? "" : degree;
    }

    public String getDegreeCode() {
        return degreeCode == null ? "" : degreeCode;
    }

    public String getDegreeUrl() {
        return degreeUrl == null ? "" : degreeUrl;
    }

    public String getDiplomaCode() {
        return diplomaCode == null ? "" : diplomaCode;
    }

    public String getDiplomaUrl() {
        return diplomaUrl == null ? "" : diplomaUrl;
    }

    public int getEducationType() {
        return educationType;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public String getGraduateSchool() {
        return graduateSchool == null ? "" : graduateSchool;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getLearnType() {
        return learnType;
    }

    public String getMajor() {
        return major == null ? "" : major;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setBeginDateTime(long beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    /**
     * Because null is stored as "", setDegree(null) followed by writeToParcel writes an empty
     * string, not null.
     */
    public void setDegree(String degree) {
        this.degree = degree == null ? "" : degree;
    }

    public void setDegreeCode(String degreeCode) {
        this.degreeCode = degreeCode == null ? "" : degreeCode;
    }

    public void setDegreeUrl(String degreeUrl) {
        this.degreeUrl = degreeUrl == null ? "" : degreeUrl;
    }

    public void setDiplomaCode(String diplomaCode) {
        this.diplomaCode = diplomaCode == null ? "" : diplomaCode;
    }

    public void setDiplomaUrl(String diplomaUrl) {
        this.diplomaUrl = diplomaUrl == null ? "" : diplomaUrl;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool == null ? "" : graduateSchool;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setLearnType(int learnType) {
        this.learnType = learnType;
    }

    public void setMajor(String major) {
        this.major = major == null ? "" : major;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }
}
