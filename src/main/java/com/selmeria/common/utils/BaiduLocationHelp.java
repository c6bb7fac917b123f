package com.selmeria.common.utils;

/**
 * 百度定位结果的判断
 */
public class BaiduLocationHelp {
    /** No fix could be made. */
    private static final int TYPE_NO_FIX = 62;
    /** Network error. */
    private static final int TYPE_NETWORK_ERROR = 63;
    /** Offline fix failed. */
    private static final int TYPE_OFFLINE_FAILED = 67;
    /** The request could not be read by the server. */
    private static final int TYPE_REQUEST_ERROR = 162;
    /** Server error. */
    private static final int TYPE_SERVER_ERROR = 167;
    /** The key was refused. */
    private static final int TYPE_KEY_ERROR = 505;

    /**
     * False for Baidu's failure types; any other type is a fix (GPS 61, offline 66, network 161, and
     * the indoor type a Tencent location carries in the same field).
     */
    public static boolean checkLocType(int locType) {
        return locType != TYPE_NO_FIX && locType != TYPE_NETWORK_ERROR && locType != TYPE_OFFLINE_FAILED
                && locType != TYPE_REQUEST_ERROR && locType != TYPE_SERVER_ERROR && locType != TYPE_KEY_ERROR;
    }
}
