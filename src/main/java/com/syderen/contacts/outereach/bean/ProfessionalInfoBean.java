/*
 * Carries one professional-qualification record (certificate code and link, job and title levels
 * and majors, issue and judge dates, units and owning user) and moves it between Android
 * components through a Parcel. The Parcel constructor and writeToParcel must list the fields in
 * the same order with matching types, because a Parcel stores no field names. CREATOR hands that
 * constructor to the framework. String getters and setters turn null into an empty string, while
 * numeric fields start at zero.
 */
package com.syderen.contacts.outereach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfessionalInfoBean implements Parcelable {

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so adding, removing or
     * retyping a field on only one side shifts every later read. Because this is the only declared
     * constructor, the class has no no-argument constructor. Strings read here may be null, and
     * the getters hide that as empty strings.
     */
    protected ProfessionalInfoBean(Parcel in) {
        certificateCode = in.readString();
        certificateUrl = in.readString();
        id = in.readString();
        // issueDateLong is read as an int and judgeDateLong as a long. Each must keep the same
        // width as its write call, or every later field is read from the wrong offset.
        issueDateLong = in.readInt();
        jobLevel = in.readInt();
        jobMajor = in.readString();
        judgeDateLong = in.readLong();
        judgeUnite = in.readString();
        majorJudge = in.readString();
        professionalTitle = in.readString();
        professionalTitleLevel = in.readInt();
        professionalTitleMajor = in.readString();
        professionalType = in.readInt();
        useUnite = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certificateCode);
        dest.writeString(certificateUrl);
        dest.writeString(id);
        dest.writeInt(issueDateLong);
        dest.writeInt(jobLevel);
        dest.writeString(jobMajor);
        dest.writeLong(judgeDateLong);
        dest.writeString(judgeUnite);
        dest.writeString(majorJudge);
        dest.writeString(professionalTitle);
        dest.writeInt(professionalTitleLevel);
        dest.writeString(professionalTitleMajor);
        dest.writeInt(professionalType);
        dest.writeString(useUnite);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    /**
     * Framework hook used when unparcelling. newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<ProfessionalInfoBean> CREATOR = new Creator<ProfessionalInfoBean>() {
        @Override
        public ProfessionalInfoBean createFromParcel(Parcel in) {
            return new ProfessionalInfoBean(in);
        }

        @Override
        public ProfessionalInfoBean[] newArray(int size) {
            return new ProfessionalInfoBean[size];
        }
    };

    private String certificateCode;
    private String certificateUrl;
    private String id;
    /**
     * Stored as a 32-bit int while judgeDateLong is a long, and both the setter and the parcel
     * code keep that width.
     */
    private int issueDateLong;
    private int jobLevel;
    private String jobMajor;
    private long judgeDateLong;
    private String judgeUnite;
    private String majorJudge;
    private String professionalTitle;
    private int professionalTitleLevel;
    private String professionalTitleMajor;
    private int professionalType;
    private String useUnite;
    private String userId;

    /**
     * Each String getter here returns an empty string instead of null, so callers need no null
     * check, and each String setter stores null as an empty string too.
     */
    public String getCertificateCode() {
        return certificateCode == null ? "" : certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode == null ? "" : certificateCode;
    }

    public String getCertificateUrl() {
        return certificateUrl == null ? "" : certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl == null ? "" : certificateUrl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public int getIssueDateLong() {
        return issueDateLong;
    }

    public void setIssueDateLong(int issueDateLong) {
        this.issueDateLong = issueDateLong;
    }

    public int getJobLevel() {
        return jobLevel;
    }

    public void setJobLevel(int jobLevel) {
        this.jobLevel = jobLevel;
    }

    public String getJobMajor() {
        return jobMajor == null ? "" : jobMajor;
    }

    public void setJobMajor(String jobMajor) {
        this.jobMajor = jobMajor == null ? "" : jobMajor;
    }

    public long getJudgeDateLong() {
        return judgeDateLong;
    }

    public void setJudgeDateLong(long judgeDateLong) {
        this.judgeDateLong = judgeDateLong;
    }

    public String getJudgeUnite() {
        return judgeUnite == null ? "" : judgeUnite;
    }

    public void setJudgeUnite(String judgeUnite) {
        this.judgeUnite = judgeUnite == null ? "" : judgeUnite;
    }

    public String getMajorJudge() {
        return majorJudge == null ? "" : majorJudge;
    }

    public void setMajorJudge(String majorJudge) {
        this.majorJudge = majorJudge == null ? "" : majorJudge;
    }

    public String getProfessionalTitle() {
        return professionalTitle == null ? "" : professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle == null ? "" : professionalTitle;
    }

    public int getProfessionalTitleLevel() {
        return professionalTitleLevel;
    }

    public void setProfessionalTitleLevel(int professionalTitleLevel) {
        this.professionalTitleLevel = professionalTitleLevel;
    }

    public String getProfessionalTitleMajor() {
        return professionalTitleMajor == null ? "" : professionalTitleMajor;
    }

    public void setProfessionalTitleMajor(String professionalTitleMajor) {
        this.professionalTitleMajor = professionalTitleMajor == null ? "" : professionalTitleMajor;
    }

    public int getProfessionalType() {
        return professionalType;
    }

    public void setProfessionalType(int professionalType) {
        this.professionalType = professionalType;
    }

    public String getUseUnite() {
        return useUnite == null ? "" : useUnite;
    }

    public void setUseUnite(String useUnite) {
        this.useUnite = useUnite == null ? "" : useUnite;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }
}
