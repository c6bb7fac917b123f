/*
 * Describes one post with its type and its department and org ids, moved between Android
 * components through a Parcel. getDesc builds a "department/post" label and getCode returns the
 * post id.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 岗位对象类
 */
public class ChiefPostInfo implements Parcelable, IFoo {

    public String postId;               // 岗位id
    public String postName;             // 岗位名称
    public String postType;             // 岗位类型 1 业务岗；2 领导岗；3 公共岗 ,-1流程岗（任务返回）
    public String departmentId;         // 部门ID
    public String departmentName;       // 部门名称
    public String departmentType;
    public String orgId;

    public ChiefPostInfo() {
    }

    /**
     * Seven strings are read in the same order writeToParcel writes them; a change to one side
     * must be made on the other.
     */
    protected ChiefPostInfo(Parcel in) {
        postId = in.readString();
        postName = in.readString();
        postType = in.readString();
        departmentId = in.readString();
        departmentName = in.readString();
        departmentType = in.readString();
        orgId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(postId);
        parcel.writeString(postName);
        parcel.writeString(postType);
        parcel.writeString(departmentId);
        parcel.writeString(departmentName);
        parcel.writeString(departmentType);
        parcel.writeString(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChiefPostInfo> CREATOR = new Creator<ChiefPostInfo>() {
        @Override
        public ChiefPostInfo createFromParcel(Parcel in) {
            return new ChiefPostInfo(in);
        }

        @Override
        public ChiefPostInfo[] newArray(int size) {
            return new ChiefPostInfo[size];
        }
    };

    /**
     * String concatenation turns a null part into "null", so departmentName null with postName
     * "经理" gives "null/经理".
     */
    @Override
    public String getDesc() {
        return departmentName + "/" + postName;
    }

    /**
     * Returns the raw postId with no fallback to the department id.
     */
    @Override
    public String getCode() {
        return postId;
    }
}
