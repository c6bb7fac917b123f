/*
 * Holds one located entity's map and attendance data as public fields; the position helpers build
 * a MapHelper.LatLng from the coordinates, and the type code drives the attendance checks.
 */
package com.selmeria.entry.entity;

import android.graphics.Bitmap;

import com.selmeria.map.MapHelper;

/**
 * 实体信息内容
 */
public class DynamicInfo {

    public double longitude;
    public double latitude;
    public String address;
    public String name;
    public String pointTime;
    public String portraitUrl;
    public Bitmap avatar;
    public String userId;
    public int type;

    public String startTime,endTime;
    public int attendModelId;

    public String postName;
    public boolean isDispatch;

    /**
     * This and getPosition both build a new LatLng on each call, passing latitude first.
     */
    public MapHelper.LatLng buildLatLng(){
        return new MapHelper.LatLng(latitude,longitude);
    }

    public MapHelper.LatLng getPosition(){
        return new MapHelper.LatLng(latitude,longitude);
    }

    public String formatTime() {

        // Gives an empty string when pointTime is null, so it can be displayed directly.
        return pointTime==null?"":pointTime;
    }

    public boolean isWork(){
        return type == 2;
    }

    public boolean hasAttendance(){
        // Any nonzero type counts as having attendance, while isWork accepts only 2.
        return type!=0;
    }
}
