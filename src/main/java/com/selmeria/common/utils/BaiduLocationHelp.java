package com.selmeria.common.utils;

/**
 * 百度定位结果的判断
 */
public class BaiduLocationHelp {
    /** GPS fix. */
    private static final int TYPE_GPS = 61;
    /** Offline (cached) fix. */
    private static final int TYPE_OFFLINE = 66;
    /** Network fix. */
    private static final int TYPE_NETWORK = 161;

    /**
     * True when locType is a successful fix (GPS, network or offline).
     */
    public static boolean checkLocType(int locType) {
        return locType == TYPE_GPS || locType == TYPE_NETWORK || locType == TYPE_OFFLINE;
    }
}
