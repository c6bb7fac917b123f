/*
 * Carries an app version record that can be passed between Android components as a Parcelable.
 * writeToParcel writes the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.selmeria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionNewBean implements Parcelable {

    private String appType;

    private String createTime;
    private String downloadPath;
    private String id;
    private String remark;
    /**
     * supportVersion and versionCode are the only int fields and travel through the parcel as
     * ints.
     */
    private int supportVersion;
    private String sysCode;
    private String sysName;
    private int versionCode;
    private String versionName;

    /**
     * Reads must mirror writeToParcel field for field and type for type; swapping two lines shifts
     * every later value. This is the only declared constructor, so the class has no no-arg
     * constructor.
     */
    protected VersionNewBean(Parcel in) {
        appType = in.readString();
        createTime = in.readString();
        downloadPath = in.readString();
        id = in.readString();
        remark = in.readString();
        supportVersion = in.readInt();
        sysCode = in.readString();
        sysName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appType);
        dest.writeString(createTime);
        dest.writeString(downloadPath);
        dest.writeString(id);
        dest.writeString(remark);
        dest.writeInt(supportVersion);
        dest.writeString(sysCode);
        dest.writeString(sysName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Creator<VersionNewBean> CREATOR = new Creator<VersionNewBean>() {
        @Override
        public VersionNewBean createFromParcel(Parcel in) {
            return new VersionNewBean(in);
        }

        @Override
        public VersionNewBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new VersionNewBean[size];
        }
    };

    public String getAppType() {
        return appType;
    }

    /**
     * 创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 下载地址
     */
    public String getDownloadPath() {
        return downloadPath;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getSupportVersion() {
        return supportVersion;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getSysName() {
        return sysName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupportVersion(int supportVersion) {
        this.supportVersion = supportVersion;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
