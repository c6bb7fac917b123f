/*
 * Process-wide helper that reads the current Wi-Fi connection through the system WifiManager and
 * caches its BSSID, SSID and supplicant state. Public getters call getWifiInfo first, which
 * refreshes the cache only when Wi-Fi is enabled and the supplicant state is COMPLETED and
 * otherwise blanks SSID and BSSID, so callers get an empty string rather than null when not
 * connected. It can also list nearby scan results as text lines.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.selmeria.base.BaseApplication;

import java.util.List;

/**
 * 获取当前连接的wifi信息
 */
public class WifiInfoManager {

    /**
     * Obtained from the application context once, in the constructor.
     */
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private String mBssid;
    private String mSsid;
    private String mWifiState;
    
    private WifiInfoManager(){
        mWifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Holder idiom: the instance is built on first access to Holder, and JVM class initialisation
     * makes that happen once even with concurrent callers.
     */
    private static class Holder{
        private static final WifiInfoManager mInstance =new WifiInfoManager();
    }
    
    /**
     * 获取实例
     */
    public static WifiInfoManager getInstance(Context context){
        return Holder.mInstance;
    }
    
    /**
     * 判断Wifi的链接状态 使用WifiManager.WifiState获取
     * @return true, 已链接<br/>false,未链接<br/>
     */
    public boolean isConnected(){
        // getWifiInfo returns null unless Wi-Fi is enabled and the supplicant state is COMPLETED,
        // and that null is stored into mWifiInfo here.
        mWifiInfo = getWifiInfo();
        if (mWifiManager == null)
            return false;
        if (mWifiInfo == null)
            return false;
        if (mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
            return false;
        if (mWifiInfo.getSupplicantState() != SupplicantState.COMPLETED)
            return false;
        return true;
    }
    
    
    /**
     * 获取BSSID
     */
    public String getBssid(){
        getWifiInfo();
        // Empty when not connected, since getWifiInfo then sets mBssid to an empty string.
        return mBssid != null ? mBssid : "";
    }

    /**
     * 获取SSID
     */
    public String getSsid() {
        getWifiInfo();
        // Android reports a placeholder containing <unknown ssid> when the real name cannot be
        // read; that is mapped to an empty string as well.
        if (mSsid != null && !mSsid.contains("<unknown ssid>")) {
            return mSsid;
        }
        return "";
    }
    
    @SuppressWarnings("unused")
    private String getWifiState() {
        if (mWifiInfo == null) {
            getWifiInfo();
        }
        return mWifiState != null ? mWifiState : null;
    }
    
    /**
     * 获取连接wifi信息
     */
    private WifiInfo getWifiInfo() {
        Log.d("WifiInfoManager", "\n--WifiManagerState : " + getWifiManagerState());
        mWifiInfo = mWifiManager.getConnectionInfo();
        // A null connection info returns early and keeps whatever was cached before.
        if (mWifiInfo == null) {
            return null;
        }
        if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED 
            && mWifiInfo.getSupplicantState()== SupplicantState.COMPLETED){
            setBssid(mWifiInfo.getBSSID());
            setSsid(mWifiInfo.getSSID());
            setWifiState(mWifiInfo.getSupplicantState());
        } else {
            // Blanking rather than nulling lets getBssid and getSsid return empty text.
            mSsid = "";
            mBssid = "";
            return null;
        }
        return mWifiInfo;
    }
    
    /**
     * 扫描周围wifi
     */
    public String scanNeighborWifi() {
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        StringBuffer sb = new StringBuffer();
        // Each result adds a newline followed by an object with ssid and Bssid keys, the SSID
        // passed through escapeJson; the lines are not wrapped in an array, and an empty list
        // yields an empty string.
        for (ScanResult scanResult : scanResults) {
            sb.append("\n{\"ssid\":\"" + WifiInfoManagerO.escapeJson(scanResult.SSID) + "\",\"Bssid\":\"" + scanResult.BSSID + "\"}");
        }
        return sb.toString();
    }
    
    /**
     * Maps the WifiManager state constant to its name for logging; unrecognised values give null.
     */
    public String getWifiManagerState() {
        switch(mWifiManager.getWifiState()){
        case WifiManager.WIFI_STATE_DISABLING:
            return "WIFI_STATE_DISABLING";
        case WifiManager.WIFI_STATE_DISABLED:
            return "WIFI_STATE_DISABLED";
        case WifiManager.WIFI_STATE_ENABLING:
            return "WIFI_STATE_ENABLING";
        case WifiManager.WIFI_STATE_ENABLED:
            return "WIFI_STATE_ENABLED";
        case WifiManager.WIFI_STATE_UNKNOWN:
            return "WIFI_STATE_UNKNOWN";
        default:
            return null;
        }
    }
    
    private void setBssid(String bssid) {
        mBssid = bssid;
    }

    // 去掉SSID两端的引号
    private void setSsid(String ssid) {
        // For example "\"home\"" becomes home; unquoted values are kept as they are. Values under
        // 3 characters leave the previous mSsid in place.
        if(ssid!=null && ssid.length() >=3){
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                char[] chars = new char[ssid.length() - 2];
                ssid.getChars(1, ssid.length() - 1, chars, 0);
                mSsid = String.copyValueOf(chars);
            } else {
                mSsid = ssid;
            }
        }
    }
    
    /**
     * Stores the enum constant's name as text; any constant not listed leaves null.
     */
    private void setWifiState(SupplicantState wifiState){
        switch(wifiState){
        case ASSOCIATED:
            mWifiState="ASSOCIATED";
            break;
        case ASSOCIATING:
            mWifiState="ASSOCIATING";
            break;
        case COMPLETED:
            mWifiState="COMPLETED";
            break;
        case DISCONNECTED:
            mWifiState="DISCONNECTED";
            break;
        case DORMANT:
            mWifiState="DORMANT";
            break;
        case FOUR_WAY_HANDSHAKE:
            mWifiState="FOUR_WAY_HANDSHAKE";
            break;
        case GROUP_HANDSHAKE:
            mWifiState="GROUP_HANDSHAKE";
            break;
        case INACTIVE:
            mWifiState="INACTIVE";
            break;
        case INVALID:
            mWifiState="INVALID";
            break;
        case SCANNING:
            mWifiState="SCANNING";
            break;
        case UNINITIALIZED:
            mWifiState="UNINITIALIZED";
            break;
        default:
            mWifiState=null;
        }
    }
    
}
