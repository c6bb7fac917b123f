// Stand-in for the Baidu Location SDK's LocationClientOption: keeps the options; the stand-in client reports the same set position whatever they say.
package com.baidu.location;

/**
 * Each setter only stores its value, and only the coordinate type, the scan span and the first-fix
 * type can be read back. The LocationClient here stores this object but never reads from it, so
 * unlike the real SDK no option changes the timing or accuracy of fixes, or whether an address
 * comes with them.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;
    private boolean onceLocation;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    private boolean isNeedAddress;
    private boolean openGnss;
    private boolean locationNotify;
    private boolean isNeedLocationDescribe;
    private boolean isNeedLocationPoiList;
    private boolean ignoreKillProcess = true;
    private int wifiCacheTimeOut;
    private boolean disableCache;
    private boolean enableSimulateGps;
    private boolean needDeviceDirect;
    private boolean ignoreCacheException = true;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGnss = openGnss;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setFirstLocType(FirstLocType firstLocType) {
        this.firstLocType = firstLocType;
    }

    public FirstLocType getFirstLocType() {
        return firstLocType;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void disableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Spelt with a capital S, as callers write it. */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }
}
