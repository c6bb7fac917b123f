/*
 * Represents one task identity (user, post, department and two sets of organization fields) as an
 * item for a multiple-select list and as a Parcelable that Android can pass between components.
 * The Parcel constructor and writeToParcel handle the same seventeen fields in one fixed order,
 * and CREATOR rebuilds instances from that stream. For the select list it supplies the user name
 * as its label, no children, and a department/post/user path from getShowName.
 */
package com.syderen.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.List;

public class MyTaskIdentityBean extends BaseMultipleItemBean implements Parcelable {

    /**
     * deletedFlag, postProperty and postType are raw int codes with no meaning attached here; each
     * reads 0 if unset.
     */
    private int deletedFlag;
    private String departmentId;
    private String departmentName;
    private boolean disable;
    /**
     * orgId/orgName and organizationId/organizationName are separate pairs, each set and read on
     * its own; nothing copies one into the other.
     */
    private String orgId;
    private String orgName;
    private String orgShortName;
    private String organizationId;
    private String organizationName;
    private String parentId;
    private String portraitUrl;
    private String postId;
    private String postName;
    private int postProperty;
    private int postType;
    private String userId;
    private String userName;

    /**
     * Order is the int deletedFlag, two strings, a byte for disable, nine strings, two ints, then
     * two strings; it must match writeToParcel exactly, or later values land in the wrong fields.
     * Fields inherited from BaseMultipleItemBean are not read here.
     */
    protected MyTaskIdentityBean(Parcel in) {
        deletedFlag = in.readInt();
        departmentId = in.readString();
        departmentName = in.readString();
        disable = in.readByte() != 0;
        orgId = in.readString();
        orgName = in.readString();
        orgShortName = in.readString();
        organizationId = in.readString();
        organizationName = in.readString();
        parentId = in.readString();
        portraitUrl = in.readString();
        postId = in.readString();
        postName = in.readString();
        postProperty = in.readInt();
        postType = in.readInt();
        userId = in.readString();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deletedFlag);
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        // disable goes out as 1 or 0; the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (disable ? 1 : 0));
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(orgShortName);
        dest.writeString(organizationId);
        dest.writeString(organizationName);
        dest.writeString(parentId);
        dest.writeString(portraitUrl);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeInt(postProperty);
        dest.writeInt(postType);
        dest.writeString(userId);
        dest.writeString(userName);
    }

    /**
     * Order here is department, post, user, unlike MySubIdentityBean's org/department/post; a null
     * part prints as null, e.g. "D/null/U".
     */
    public String getShowName() {
        return departmentName + "/" + postName + "/" + userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparceling; newArray returns an array of
     * nulls for the caller to fill.
     */
    public static final Creator<MyTaskIdentityBean> CREATOR = new Creator<MyTaskIdentityBean>() {
        @Override
        public MyTaskIdentityBean createFromParcel(Parcel in) {
            return new MyTaskIdentityBean(in);
        }

        @Override
        public MyTaskIdentityBean[] newArray(int size) {
            return new MyTaskIdentityBean[size];
        }
    };

    public int getDeletedFlag() {
        return deletedFlag;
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

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getParentId() {
        return parentId;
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

    public int getPostProperty() {
        return postProperty;
    }

    public int getPostType() {
        return postType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDeletedFlag(int deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public void setPostProperty(int postProperty) {
        this.postProperty = postProperty;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String get_label() {
        return userName;
    }

    @Override
    public List get_childrenList() {
        return null;
    }
}
