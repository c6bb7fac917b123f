/*
 * Pairs a place's address text with its MapHelper.LatLng coordinate so both travel together; both
 * stay mutable through setters.
 */
package com.syderen.attendance.view.schedule.entity;

import com.selmeria.map.MapHelper;

/**
 * 地图上的位置信息
 */
public class MapPointInfoBean {
    private String address;
    private MapHelper.LatLng latLng;//经纬度

    /**
     * Stores both arguments as given, with no null check.
     */
    public MapPointInfoBean(String address, MapHelper.LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public MapHelper.LatLng getLatLng() {
        return latLng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatLng(MapHelper.LatLng latLng) {
        this.latLng = latLng;
    }
}
