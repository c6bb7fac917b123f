/*
 * Carries one identity (organization, department, post, its parent chain, user, portrait URL and a
 * position type) plus a public selection flag, in a form Android can pass between components as a
 * Parcel. The Parcel constructor and writeToParcel read and write the same nineteen values in the
 * same order, and CREATOR is the entry point the platform uses to rebuild instances. getShowName
 * joins org, department and post names with slashes, with no stored override such as
 * MyIdentityBean has.
 */
package com.syderen.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MySubIdentityBean implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so it must keep
     * that name and type; newArray only allocates an array of nulls.
     */
    public static final Creator<MySubIdentityBean> CREATOR = new Creator<MySubIdentityBean>() {
        @Override
        public MySubIdentityBean createFromParcel(Parcel in) {
            return new MySubIdentityBean(in);
        }

        @Override
        public MySubIdentityBean[] newArray(int size) {
            return new MySubIdentityBean[size];
        }
    };
    /**
     * Public and mutable, like portraitUrl; the false initializer runs before the Parcel
     * constructor body, so the value read from the Parcel replaces it.
     */
    public boolean isChecked = false;
    public String portraitUrl;

    /**
     * The only declared constructor takes a Parcel, so outside this package and subclasses new
     * instances come from CREATOR. Reads must mirror writeToParcel step for step: one byte for
     * isChecked, sixteen strings in declaration order, portraitUrl, then the int positionType;
     * reordering or adding a field on one side only shifts every later value into the wrong field.
     */
    protected MySubIdentityBean(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isChecked = in.readByte() != 0;
        departmentId = in.readString();
        departmentName = in.readString();
        orgId = in.readString();
        orgName = in.readString();
        parentDepartmentId = in.readString();
        parentDepartmentName = in.readString();
        parentOrgId = in.readString();
        parentOrgName = in.readString();
        parentPostId = in.readString();
        parentPostName = in.readString();
        parentUserId = in.readString();
        parentUserName = in.readString();
        postId = in.readString();
        postName = in.readString();
        userId = in.readString();
        userName = in.readString();
        portraitUrl = in.readString();
        positionType = in.readInt();
    }

    /**
     * Declared after the constructor, which Java allows for instance fields; their position has no
     * effect on parcel order, which is fixed by the read and write calls.
     */
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String parentDepartmentId;
    private String parentDepartmentName;
    private String parentOrgId;
    private String parentOrgName;
    private String parentPostId;
    private String parentPostName;
    private String parentUserId;
    private String parentUserName;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    private int positionType;

    /**
     * Always concatenates; a null name appears as the text null, e.g. "A/null/C".
     */
    public String getShowName(){
        return orgName + "/" + departmentName + "/" + postName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 for true and 0 for false, matching the read in the
        // constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(parentDepartmentId);
        dest.writeString(parentDepartmentName);
        dest.writeString(parentOrgId);
        dest.writeString(parentOrgName);
        dest.writeString(parentPostId);
        dest.writeString(parentPostName);
        dest.writeString(parentUserId);
        dest.writeString(parentUserName);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(portraitUrl);
        dest.writeInt(positionType);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getParentDepartmentId() {
        return parentDepartmentId;
    }

    public String getParentDepartmentName() {
        return parentDepartmentName;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public String getParentPostName() {
        return parentPostName;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public int getPositionType() {
        return positionType;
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

    public void setParentDepartmentId(String parentDepartmentId) {
        this.parentDepartmentId = parentDepartmentId;
    }

    public void setParentDepartmentName(String parentDepartmentName) {
        this.parentDepartmentName = parentDepartmentName;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public void setParentPostName(String parentPostName) {
        this.parentPostName = parentPostName;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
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
}
