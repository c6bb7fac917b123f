/*
 * Holds one family-member record of seven fields and passes it between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one field order, and
 * CREATOR links the two. The String getters and setters map null to an empty string, while
 * relationType and emergency pass through unchanged.
 */
package com.syderen.contacts.outereach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyInfoBean implements Parcelable {

    /**
     * Starts as false and stays false until setEmergency(true) runs or a nonzero byte is read from
     * a Parcel.
     */
    private boolean emergency;
    private String kinsfolk;
    private String phone;
    private String postName;
    private int relationType;
    private String userId;
    private String workAddress;

    /**
     * The emergency flag travels as one byte, 1 for true and 0 for false, and any nonzero byte
     * reads back as true. Every read must stay in the same position as its write in writeToParcel.
     */
    protected FamilyInfoBean(Parcel in) {
        emergency = in.readByte() != 0;
        kinsfolk = in.readString();
        phone = in.readString();
        postName = in.readString();
        relationType = in.readInt();
        userId = in.readString();
        workAddress = in.readString();
    }

    /**
     * The order here defines the layout the constructor expects. A null string is written as null,
     * so a rebuilt bean can hold null fields that only the getters mask.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (emergency ? 1 : 0));
        dest.writeString(kinsfolk);
        dest.writeString(phone);
        dest.writeString(postName);
        dest.writeInt(relationType);
        dest.writeString(userId);
        dest.writeString(workAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point for unparcelling. createFromParcel delegates to the protected constructor, and
     * newArray allocates an empty array of the given size.
     */
    public static final Creator<FamilyInfoBean> CREATOR = new Creator<FamilyInfoBean>() {
        @Override
        public FamilyInfoBean createFromParcel(Parcel in) {
            return new FamilyInfoBean(in);
        }

        @Override
        public FamilyInfoBean[] newArray(int size) {
            return new FamilyInfoBean[size];
        }
    };

    public String getKinsfolk() {
        return kinsfolk == null ? "" : kinsfolk;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getPostName() {
        return postName == null ? "" : postName;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getWorkAddress() {
        return workAddress == null ? "" : workAddress;
    }

    public boolean isEmergency() {
        return emergency;
    }

    public void setEmergency(boolean emergency) {
        this.emergency = emergency;
    }

    /**
     * setKinsfolk(null) stores "", so a later writeToParcel writes an empty string rather than
     * null.
     */
    public void setKinsfolk(String kinsfolk) {
        this.kinsfolk = kinsfolk == null ? "" : kinsfolk;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setPostName(String postName) {
        this.postName = postName == null ? "" : postName;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress == null ? "" : workAddress;
    }
}
