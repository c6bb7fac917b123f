/*
 * Represents a selectable person or unit, with a checked flag and an optional url, and can be
 * flattened into a Parcel. Equality and hashing use the same five fields (id, gwyUserId, name,
 * type and isChecked), so url and sex never affect them.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MemberBean implements Parcelable {

    public static final Parcelable.Creator<MemberBean> CREATOR = new Parcelable.Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    public String id;
    public String gwyUserId;//国网用户id
    public String name;
    public int type;//0人 1单位
    public boolean isChecked;
    public String url;
    public int sex;//时会议使用 0：女 1：男

    public MemberBean() {
    }

    /**
     * Leaves url null and sets sex to 0, the same value the field would hold by default.
     */
    public MemberBean(String id, String gwyUserId, String name, int type, boolean isChecked) {
        this.id = id;
        this.gwyUserId = gwyUserId;
        this.name = name;
        this.type = type;
        this.sex = 0;
        this.isChecked = isChecked;
    }

    public MemberBean(String id, String gwyUserId, String name, int type, int sex, boolean isChecked) {
        this.id = id;
        this.gwyUserId = gwyUserId;
        this.name = name;
        this.type = type;
        this.sex = sex;
        this.isChecked = isChecked;
    }

    /**
     * The only constructor that fills url.
     */
    public MemberBean(String url, String id, String gwyUserId, String name, int type, int sex, boolean isChecked) {
        this.url = url;
        this.id = id;
        this.gwyUserId = gwyUserId;
        this.name = name;
        this.type = type;
        this.sex = sex;
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url goes first and isChecked last; the Parcel constructor reads them in this same order.
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeString(this.gwyUserId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.sex);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected MemberBean(Parcel in) {
        this.url = in.readString();
        this.id = in.readString();
        this.gwyUserId = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.sex = in.readInt();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Because isChecked is compared, toggling it makes a bean unequal to an unchanged copy and
     * changes its hash, so don't toggle it while the bean is in a hash-based set or map. Two beans
     * differing only in url or sex are equal.
     */
    @Override
    public boolean equals (Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MemberBean that = (MemberBean) o;
        return type == that.type &&
                isChecked == that.isChecked &&
                Objects.equals(id, that.id) &&
                Objects.equals(gwyUserId, that.gwyUserId) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal beans always share a hash code.
        return Objects.hash(id, gwyUserId, name, type, isChecked);
    }

}
