/*
 * Represents one recorded location point that can be passed between Android components as a Parcel
 * and drawn as a clustered map marker. getPosition builds a LatLng from the stored coordinates,
 * getBitmapDescriptor gives every point the same icon, and helpers turn the time string and type
 * code into display text. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order; fields outside that set, such as the lists, remark, scheduleId and
 * attendModelId, come back null after a round trip.
 */
package com.syderen.attendance.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.selmeria.attendance.R;
import com.selmeria.common.entity.Attachment;
import com.selmeria.map.mapapi.ClusterItem;
import com.selmeria.utils.DateHelper;

import java.util.List;

public class FootPoint implements Parcelable, ClusterItem {

    private String address;
    private String appPonitTime;

    /**
     * Creates a new LatLng on each call; an unset point gives 0,0.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Cuts appPonitTime at its last colon to drop the seconds, so a time ending 12:05:30 shows as
     * 12:05 after the address and a newline; the time must be non-null and contain a colon, or
     * substring throws.
     */
    public String getDescribe() {
            String temp = appPonitTime.substring(0, appPonitTime.lastIndexOf(":"));
      return  address + "\n时间："+ temp;
    }

    /**
     * Inclusive bounds used by isLatLngValid: longitude must fall in 70 to 140 and latitude in 2
     * to 55.
     */
    private static final Double LNG_MIN = 70.0;
    private static final Double LNG_MAX = 140.0;
    private static final Double LAT_MIN = 2.0;
    private static final Double LAT_MAX = 55.0;

    /**
     * Passes only when both coordinates lie inside the bounds; an unset point at 0,0 fails because
     * latitude 0 is below 2.
     */
    public boolean isLatLngValid() {
        LatLng latLng = getPosition();
        Double longitude = latLng.longitude;
        Double latitude = latLng.latitude;
        if (longitude >= LNG_MIN && longitude <= LNG_MAX && latitude >= LAT_MIN && latitude <= LAT_MAX)
            return true;
        else
            return false;
    }

    private double latitude;
    private double longitude;
    private String macAddress;
    private String orgName;
    private int type;
    /**
     * valid defaults to false, so isOutRange reports true for a point whose validity was never
     * set.
     */
    private boolean valid;

    /**
     * This public list and the fields below it are never written to the parcel.
     */
    public List<String> appPointTimeList;
    public boolean isOpen;
    private String wifiName;
    public String attendModelId;
    public String scheduleId;
    public String sequece;
    public String desc;

    public List<FootPoint> footprintList;

    public List<Attachment> attachmentList;


    public List<String> getAppPointTimeList() {
        return appPointTimeList;
    }

    public void setAppPointTimeList(List<String> appPointTimeList) {
        this.appPointTimeList = appPointTimeList;
    }

    public String remark;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected FootPoint(Parcel in) {
        address = in.readString();
        appPonitTime = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        macAddress = in.readString();
        orgName = in.readString();
        type = in.readInt();
        valid = in.readByte() != 0;
        wifiName = in.readString();
        // isOpen is read only on Android Q or newer, matching the same check in writeToParcel, so
        // both ends agree when they run on the same API level.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            isOpen = in.readBoolean();

        }
    }

    public FootPoint() {

    }

    public static final Creator<FootPoint> CREATOR = new Creator<FootPoint>() {
        @Override
        public FootPoint createFromParcel(Parcel in) {
            return new FootPoint(in);
        }

        @Override
        public FootPoint[] newArray(int size) {
            return new FootPoint[size];
        }
    };

    /**
     * Reformats the stored time to HH:mm through DateHelper, turning a null result into an empty
     * string; formatTimeHourMonth returns exactly the same value.
     */
    public String formatTime() {
        String newTime = DateHelper.formatDate(appPonitTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return newTime == null ? "" : newTime;
    }

    public String formatTimeHourMonth() {
        String newTime = DateHelper.formatDate(appPonitTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return newTime == null ? "" : newTime;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Every point gets the same icon regardless of type or validity.
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding_blue);
    }

    public String getTypeShow() {
        return getTypeShow(type);
    }

    /**
     * Maps codes 1 to 13 to labels; code 10 and every unknown code share the same label, so they
     * cannot be told apart in the output. Each call logs the code and label at error level.
     */
    public String getTypeShow(int ptype) {
        String value;
        if (ptype == 1) value = "主动签到";
        else if (ptype == 2) value = "自动签到";
        else if (ptype == 3) value = "主动签退";
        else if (ptype == 4) value = "自动签退";
        else if (ptype == 5) value = "自动采点";
        else if (ptype == 6) value = "异常唤醒";
        else if (ptype == 7) value = "主动采点";
        else if (ptype == 8) value = "离线点";
        else if (ptype == 9) value = "参考点";

        else if (ptype == 10) value = "无采点信息";
        else if (ptype == 11) value = "模拟器采点";
        else if (ptype == 12) value = "范围外";
        else if (ptype == 13) value = "自由模式汇报";
        else value = "无采点信息";
        Log.e("FootPoint","type:"+ptype+"---"+value);
    return  value;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(appPonitTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(macAddress);
        dest.writeString(orgName);
        dest.writeInt(type);
        // valid travels as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeString(wifiName);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            dest.writeBoolean(isOpen);

        }
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppPonitTime() {
        return appPonitTime;
    }

    public void setAppPonitTime(String appPonitTime) {
        this.appPonitTime = appPonitTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Plain negation of valid; it runs no coordinate test and does not call isLatLngValid.
     */
    public boolean isOutRange(){
        return !valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttendModelId() {
        return attendModelId;
    }

    public void setAttendModelId(String attendModelId) {
        this.attendModelId = attendModelId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
