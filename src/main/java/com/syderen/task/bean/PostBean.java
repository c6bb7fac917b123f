package com.syderen.task.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.utils.PreferenceUtils;

/**
 * One of my posts in the old task module (org/task/myIdentity). postProperty 1 is a managing post,
 * any other value an executing post. The post the user chose is kept on the device, so every task
 * page reads it with getPost.
 */
public class PostBean implements Parcelable {

    private static final String KEY_SELECTED_POST = "task_selected_post";

    private String postId;
    private String postName;
    private int postProperty;
    private String orgId;
    private String orgName;
    private String departmentId;
    private String departmentName;

    public PostBean() {
    }

    protected PostBean(Parcel in) {
        postId = in.readString();
        postName = in.readString();
        postProperty = in.readInt();
        orgId = in.readString();
        orgName = in.readString();
        departmentId = in.readString();
        departmentName = in.readString();
    }

    public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
        @Override
        public PostBean createFromParcel(Parcel in) {
            return new PostBean(in);
        }

        @Override
        public PostBean[] newArray(int size) {
            return new PostBean[size];
        }
    };

    /**
     * The post last stored by savePost, or null when none was stored yet.
     */
    public static PostBean getPost(Context context) {
        String json = PreferenceUtils.getString(context, KEY_SELECTED_POST, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.getInstance().json2T(json, PostBean.class);
    }

    /**
     * Stores the chosen post, replacing the one stored before.
     */
    public static void savePost(Context context, PostBean postBean) {
        PreferenceUtils.putString(context, KEY_SELECTED_POST, JsonUtil.getInstance().object2Json(postBean));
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

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /** Two beans are the same post when their post ids match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostBean)) return false;
        return TextUtils.equals(postId, ((PostBean) o).postId);
    }

    @Override
    public int hashCode() {
        return postId == null ? 0 : postId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeInt(postProperty);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(departmentId);
        dest.writeString(departmentName);
    }
}
