/*
 * Holds one of a user's posts with its organization, department and parent post, supplies a
 * slash-joined label through getShowName, and travels between components as a Parcelable; the
 * other methods are plain accessors.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.widget.GLItemBean;

public class UserPostBean extends GLItemBean implements Parcelable {
    private String departmentId;

    private String departmentName;

    private String orgId;

    private String orgName;

    private String parentPostId;

    private String parentPostName;

    private String postId;

    private String postName;

    private int postProperty;


    /**
     * The only declared constructor, reading the nine fields in writeToParcel's order; state
     * inherited from GLItemBean is neither read here nor written there.
     */
    protected UserPostBean(Parcel in) {
        departmentId = in.readString();
        departmentName = in.readString();
        orgId = in.readString();
        orgName = in.readString();
        parentPostId = in.readString();
        parentPostName = in.readString();
        postId = in.readString();
        postName = in.readString();
        // Read last with readInt to match the final writeInt; a new field must go at the same
        // position in both methods.
        postProperty = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(parentPostId);
        dest.writeString(parentPostName);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeInt(postProperty);
    }

    /**
     * Always three levels, orgName/departmentName/postName, for example Acme/Sales/Clerk; a null
     * part appears as the text null, and the parent post fields are not used.
     */
    @Override
    public String getShowName() {
        return orgName + "/" + departmentName + "/" + postName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<UserPostBean> CREATOR = new Creator<UserPostBean>() {
        @Override
        public UserPostBean createFromParcel(Parcel in) {
            return new UserPostBean(in);
        }

        @Override
        public UserPostBean[] newArray(int size) {
            return new UserPostBean[size];
        }
    };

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

    public String getParentPostId() {
        return parentPostId;
    }

    public String getParentPostName() {
        return parentPostName;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public int getPostProperty() {
        return postProperty;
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

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public void setParentPostName(String parentPostName) {
        this.parentPostName = parentPostName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostProperty(int postProperty) {
        this.postProperty = postProperty;
    }
}
