/*
 * Describes one permission entry: its module, its own id and name, its parent, ordering numbers,
 * range and URL. It travels between Android components through a Parcel, written and read in one
 * fixed field order. The class has no logic beyond that copying.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限模型
 */

public class Authority implements Parcelable {
    public String moduleId;
    public String appModuleName;
    /**
     * The entry's own id is a String, while parentId below is an int, so the two cannot be
     * compared directly.
     */
    public String id;
    public String name;
    public int parentId;
    public String parentName;
    public int parentSequence;
    /**
     * This flag and moduleType both describe base against additional permission, but they are
     * stored separately and nothing here keeps them in step.
     */
    public boolean isBase;  //是否属于基本权限
    public int moduleType; //模块类型  1 基本权限；  2  附加权限
    public String authRange;  //权限范围
    public int sequence;
    public int type; //类型   1   集合；  2   实体
    public String url;

    public Authority() {}

    /**
     * Field order must match writeToParcel exactly, and each int or boolean slot must be read with
     * the matching readInt or readByte.
     */
    protected Authority(Parcel in) {
        moduleId = in.readString();
        appModuleName = in.readString();
        id = in.readString();
        name = in.readString();
        parentId = in.readInt();
        parentName = in.readString();
        parentSequence = in.readInt();
        // The boolean is stored as a byte, 1 for true and 0 for false.
        isBase = in.readByte() != 0;
        moduleType = in.readInt();
        authRange = in.readString();
        sequence = in.readInt();
        type = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleId);
        dest.writeString(appModuleName);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(parentId);
        dest.writeString(parentName);
        dest.writeInt(parentSequence);
        dest.writeByte((byte) (isBase ? 1 : 0));
        dest.writeInt(moduleType);
        dest.writeString(authRange);
        dest.writeInt(sequence);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Authority> CREATOR = new Creator<Authority>() {
        @Override
        public Authority createFromParcel(Parcel in) {
            return new Authority(in);
        }

        @Override
        public Authority[] newArray(int size) {
            return new Authority[size];
        }
    };
}
