/*
 * Holds a work location as latitude and longitude doubles plus a name string. The doubles default
 * to 0.0 when never set; that is a valid coordinate, so an unset location cannot be told apart
 * from a real point at 0.0.
 */
package com.syderen.attendance.bean;

//工作地点
public class AttendOfficeLocationBean {
    private double startLocationLatitude;//纬度
    private double startLocationLongitude;//经度
    private String startLocationName; //地址

    public double getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public double getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationLatitude(double startLocationLatitude) {
        this.startLocationLatitude = startLocationLatitude;
    }

    public void setStartLocationLongitude(double startLocationLongitude) {
        this.startLocationLongitude = startLocationLongitude;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }
}
