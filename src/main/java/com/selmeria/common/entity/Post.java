/*
 * Describes one job post within a company and department hierarchy and builds slash-separated
 * labels for attendance reports from it. formatAttendPostName picks two or three levels from
 * postType and departmentType, and the boolean overload prefixes orgName. As an IFoo it exposes
 * postId and postName through getCode and getDesc, and it passes through a Parcel in a fixed field
 * order.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Post implements IFoo {

    public String orgId;//公司ID
    public String orgName;//公司名
    public String postId;
    public String postName;
    public int postType;//岗位类型
    public String departmentId;//部门ID
    public int departmentType;//部门类型
    public String departmentName;//部门名
    public int parentDepartmentType;//上级部门类型
    public String parentDepartmentId;//上级部门ID
    public String parentDepartmentName;//上级部门名称

    public Post() {

    }

    /**
     * Field order must match writeToParcel, including the three int fields at their interleaved
     * positions.
     */
    protected Post(Parcel in) {
        orgId = in.readString();
        orgName = in.readString();
        postId = in.readString();
        postName = in.readString();
        postType = in.readInt();
        departmentId = in.readString();
        departmentType = in.readInt();
        departmentName = in.readString();
        parentDepartmentType = in.readInt();
        parentDepartmentId = in.readString();
        parentDepartmentName = in.readString();

    }

    /**
     * 签到/考勤  上报的岗位名格式化方法
     */
    public String formatAttendPostName() {
        // This local shadows the postName field, which is why the field is read as this.postName.
        String postName;
        // Trace: postType 0 with departmentType 2, parent Sales, department East and post Clerk
        // gives Sales/East/Clerk; postType 0 with departmentType 1, or postType 1, drops the
        // parent level to East/Clerk. A null name is concatenated as the text null.
        if (postType == 0) {

            if (departmentType == 1) {
                // 部门/岗位
                postName = departmentName + "/" + this.postName;
            } else {
                // 上级部门/部门/岗位
                postName = parentDepartmentName + "/" + departmentName + "/" + this.postName;
            }
        } else if (postType == 1) {
            // 部门/岗位
            postName = departmentName + "/" + this.postName;
        } else {
            // 上级部门/部门/岗位
            postName = parentDepartmentName + "/" + departmentName + "/" + this.postName;
        }
        return postName;
    }

    /**
     * 签到/考勤  上报的岗位名格式化方法 ，加企业名
     * @param needOrgName   true  加企业名，false 不加企业名
     */

    public String formatAttendPostName(boolean needOrgName) {
        String postName = formatAttendPostName();
        // With orgName Acme, the earlier example becomes Acme/Sales/East/Clerk.
        if (needOrgName) {
            // 岗位加上公司前缀
            postName = this.orgName + "/" + postName;
        }
        return postName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeInt(postType);
        dest.writeString(departmentId);
        dest.writeInt(departmentType);
        dest.writeString(departmentName);
        dest.writeInt(parentDepartmentType);
        dest.writeString(parentDepartmentId);
        dest.writeString(parentDepartmentName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    @Override
    public String getCode() {
        return postId;
    }

    @Override
    public String getDesc() {
        return postName;
    }
}
