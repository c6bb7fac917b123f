/*
 * Represents one addressee, which can be a person, a department (type D) or an organization (type
 * org), with avatar details, and is Parcelable. format joins a list of recipients into one
 * comma-separated name string, and getId chooses orgId or userId by kind. equals and hashCode use
 * the same field set, so they stay consistent for hash-based collections.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Recipient implements Parcelable {
    public String orgName;
    public String orgId;
    public String userName;
    public String userId;
    public String type; // [org|D|null]
    public String upOrgId;
    public String portraitUrl;//用户头像Url链接
    public String portraitColour;//用户头像正方形背景色

    public static final String RECIPIENT_INFO = "recipient";

    public Recipient() {
    }

    /**
     * Reads in writeToParcel's order: orgId, userName, userId, type, upOrgId, portraitUrl,
     * portraitColour.
     */
    protected Recipient(Parcel in) {
        orgId = in.readString();
        userName = in.readString();
        userId = in.readString();
        type = in.readString();
        upOrgId = in.readString();
        portraitUrl = in.readString();
        portraitColour = in.readString();
    }


    /**
     * A name is skipped when the text built so far already contains it, and each append adds a
     * trailing comma that the last step removes. Example: users A, B, A give A,B; an empty list
     * gives an empty string.
     */
    public static String format(List<Recipient> ps) {
        StringBuilder sb = new StringBuilder();
        for (Recipient p : ps) {
            String addName = p.userName;
            String str = sb.toString();
            if (str.contains(addName)) {
                continue;
            }
            sb.append(p.userName);
            sb.append(",");
        }
        // Runs only when something was appended, so lastIndexOf finds the trailing comma.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    public boolean isOrg() {
        return "org".equals(type);
    }

    /**
     * 是否是部门
     */
    public boolean isDept() {
        // Exact match on D; any other value, including org and null, is not a department.
        return !TextUtils.isEmpty(type) && "D".equals(type);
    }


    /***
     * 获取对应的Id
     */
    public String getId() {
        // Department recipients are identified by orgId; persons and org-type recipients both
        // return userId.
        return isDept() ? orgId : userId;
    }

    /**
     * Afterwards isOrg is true and isDept is false.
     */
    public void setIsOrg() {
        this.type = "org";
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field except orgName, treating two nulls as equal; hashCode covers the
        // same seven fields, so equal objects hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Recipient recipient = (Recipient) o;

        if (orgId != null ? !orgId.equals(recipient.orgId) : recipient.orgId != null)
            return false;
        if (userName != null ? !userName.equals(recipient.userName) : recipient.userName != null)
            return false;
        if (userId != null ? !userId.equals(recipient.userId) : recipient.userId != null)
            return false;
        if (type != null ? !type.equals(recipient.type) : recipient.type != null) return false;
        if (upOrgId != null ? !upOrgId.equals(recipient.upOrgId) : recipient.upOrgId != null)
            return false;
        if (portraitUrl != null ? !portraitUrl.equals(recipient.portraitUrl) : recipient.portraitUrl != null)
            return false;
        return portraitColour != null ? portraitColour.equals(recipient.portraitColour) : recipient.portraitColour == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in which a null field contributes 0.
        int result = orgId != null ? orgId.hashCode() : 0;
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (upOrgId != null ? upOrgId.hashCode() : 0);
        result = 31 * result + (portraitUrl != null ? portraitUrl.hashCode() : 0);
        result = 31 * result + (portraitColour != null ? portraitColour.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgId);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(type);
        dest.writeString(upOrgId);
        dest.writeString(portraitUrl);
        dest.writeString(portraitColour);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
}
