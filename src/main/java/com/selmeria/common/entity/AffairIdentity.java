/*
 * Holds one identity a user can act under, either a post or a default identity, with its org,
 * department and post details. The fields are written to and read back from an Android Parcel in
 * one fixed order, so that instances can be passed between components. getPostOrDeptId, getDesc
 * and getCode expose an id and a display text derived from those fields.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 事务分发下级，身份选择，默认身份
 */
public class AffairIdentity implements Parcelable, IFoo {
    public String deptName;
    public String orgName;
    public String name; //个人资料里面的userName
    public String deptId;
    public String postId;
    public String type; // 1、色块取自岗位；2、色块取自机构
    public String userId;
    public String parentId;
    public String orgId;
    public String identityType; // 1、岗位身份；2、默认身份
    public boolean isMng; //是否管理员
    public String userOrgPostADeptName;
    public int postProperty; //岗位属性, -1 分管岗 0 基层岗 1 核心岗
    public String postName; //岗位名称

    public AffairIdentity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must change both methods together, or every later value is read from the
     * wrong slot.
     */
    protected AffairIdentity(Parcel in) {
        deptName = in.readString();
        orgName = in.readString();
        name = in.readString();
        deptId = in.readString();
        postId = in.readString();
        type = in.readString();
        userId = in.readString();
        parentId = in.readString();
        orgId = in.readString();
        identityType = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, to match the writeByte
        // call in writeToParcel.
        isMng = in.readByte() != 0;
        userOrgPostADeptName = in.readString();
        postProperty = in.readInt();
        postName = in.readString();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the department id is used whenever no
     * post id is set; postId "" with deptId "d1" yields "d1", while postId "p1" yields "p1".
     */
    public String getPostOrDeptId(){
        return TextUtils.isEmpty(postId) ? deptId : postId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptName);
        dest.writeString(orgName);
        dest.writeString(name);
        dest.writeString(deptId);
        dest.writeString(postId);
        dest.writeString(type);
        dest.writeString(userId);
        dest.writeString(parentId);
        dest.writeString(orgId);
        dest.writeString(identityType);
        dest.writeByte((byte) (isMng ? 1 : 0));
        dest.writeString(userOrgPostADeptName);
        dest.writeInt(postProperty);
        dest.writeString(postName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AffairIdentity> CREATOR = new Creator<AffairIdentity>() {
        @Override
        public AffairIdentity createFromParcel(Parcel in) {
            return new AffairIdentity(in);
        }

        @Override
        public AffairIdentity[] newArray(int size) {
            return new AffairIdentity[size];
        }
    };

    /**
     * Display text comes only from userOrgPostADeptName, which this class never builds from the
     * other name fields.
     */
    @Override
    public String getDesc() {
        return userOrgPostADeptName;
    }

    /**
     * Unlike getPostOrDeptId there is no fallback here, so an identity without a post returns a
     * null or empty code.
     */
    @Override
    public String getCode() {
        return postId;
    }
}
