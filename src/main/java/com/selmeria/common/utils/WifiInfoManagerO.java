/*
 * Reads the device's Wi-Fi connection through the system WifiManager and caches the access point's
 * BSSID, SSID and supplicant state as strings in one process-wide instance. getWifiInfo is the
 * only method that refreshes those cached fields. The public getters call it only while mWifiInfo
 * is null; otherwise they return the values from the last refresh. isConnected always refreshes
 * and leaves mWifiInfo null when not connected, so the next getter call refreshes again. The class
 * also switches Wi-Fi on or off and formats the latest scan results as text.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

/**
 * wifi信息
 */
public class WifiInfoManagerO{
	private static WifiInfoManagerO mInstance = null;//单例
	/**
	 * Holds the application context, set only by the first getInstance call, so the singleton
	 * never keeps an activity reference.
	 */
	private static Context mContext;
	private WifiManager mWifiManager;//wifi管理器
	private WifiInfo mWifiInfo;//wifi信息
	private String mSsid;//基站名
	private String mBssid;//基站mac地址
	/**
	 * Name of the last SupplicantState as set by setWifiState, or null for a constant that method
	 * does not map.
	 */
	private String mWifiState;//基站状态

	private WifiInfoManagerO() {
	}

	/**
	 * 单例实例化
	 */
	public static synchronized WifiInfoManagerO getInstance(Context context) {
		if (mInstance == null) {
			// Later calls return the same instance and ignore their context argument.
			mContext = context.getApplicationContext();
			mInstance = new WifiInfoManagerO();
		}
		return mInstance;
	}

	/**
	 * 获取WIFI管理器
	 */
	private WifiManager getWifiManager() {
		// Looks the manager up again on every call and also stores it in mWifiManager; openWifi
		// and closeWifi rely on that side effect when they use the field on the next line.
		return mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 获取WIFI信息，未连接时返回null
	 */
	private WifiInfo getWifiInfo() {
		mWifiManager = getWifiManager();
		Log.d("WifiInfoManager","\n" + "--WifiManagerState : " + getWifiManagerState());
		mWifiInfo = mWifiManager.getConnectionInfo();
		// Both branches refresh the cached BSSID, SSID and state. Only the return value differs:
		// the WifiInfo when Wi-Fi is enabled and the supplicant has reached COMPLETED, and null
		// otherwise.
		if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && mWifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
			setBssid(mWifiInfo.getBSSID());
			setSsid(mWifiInfo.getSSID());
			setWifiState(mWifiInfo.getSupplicantState());
			Log.i("WifiInfoManager","\n" + "--BSSID : " + getBssid());
			Log.i("WifiInfoManager","\n" + "--SSID : " + getSsid());
			Log.i("WifiInfoManager","\n" + "--SupplicantState : " + getWifiState());
			return mWifiInfo;
		} else {
			setBssid(mWifiInfo.getBSSID());
			setSsid(mWifiInfo.getSSID());
			setWifiState(mWifiInfo.getSupplicantState());
			Log.i("WifiInfoManager","\n" + "--BSSID : " + getBssid());
			Log.i("WifiInfoManager","\n" + "--SSID : " + getSsid());
			Log.i("WifiInfoManager","\n" + "--SupplicantState : " + getWifiState());
			return null;
		}
	}

	/**
	 * 判断当前是否已连接
	 */
	public boolean isConnected() {
		mWifiManager = getWifiManager();
		// Sets mWifiInfo to null whenever Wi-Fi is not connected, which makes the getters refresh
		// on their next call.
		mWifiInfo = getWifiInfo();
		if (mWifiManager == null) {
			return false;
		} else {
			if (mWifiInfo != null) {
				return mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && mWifiInfo.getSupplicantState() == SupplicantState.COMPLETED;
			} else {
				return false;
			}
		}
	}

	/**
	 * 获取无线信号源mac地址
	 */
	public String getBssid() {
		// Refreshes only while nothing is cached; once mWifiInfo is set, the BSSID from the last
		// refresh is returned unchanged.
		if (mWifiInfo == null) {
			getWifiInfo();
		}
		if (mBssid == null) {
			return null;
		} else {
			return mBssid;
		}
	}

	/**
	 * 获取无线信号源名称
	 */
	public String getSsid() {
		if (mWifiInfo == null) {
			getWifiInfo();
		}
		if (mSsid == null) {
			return null;
		} else if (mSsid.contains("<unknown ssid>")) {
			return null;
		} else {
			return mSsid;
		}
	}

	/**
	 * 设置无线信号源名称，去掉首尾的引号
	 * @param wifiSSID
	 */
	private void setSsid(String wifiSSID) {
		// 不带引号的SSID（如"<unknown ssid>"）原样保存
		if (wifiSSID.length() < 2 || !wifiSSID.startsWith("\"") || !wifiSSID.endsWith("\"")) {
			this.mSsid = wifiSSID;
			return;
		}
		// Copies the characters between the quotes, so the 6-character "Home" with its quotes
		// becomes the 4-character Home.
		char[] buffer = new char[wifiSSID.length() - 2];
		wifiSSID.getChars(1, wifiSSID.length() - 1, buffer, 0);
		this.mSsid = String.copyValueOf(buffer);
	}

	/**
	 * 获取wifi连接状态
	 */
	public String getWifiState() {
		if (mWifiInfo == null) {
			getWifiInfo();
		}
		if (mWifiState == null) {
			return null;
		} else {
			return mWifiState;
		}
	}

	/**
	 * 设置wifi连接状态
	 * @param state
	 */
	private void setWifiState(SupplicantState state) {
		// Stores the enum constant's name as text, so COMPLETED becomes "COMPLETED"; any constant
		// not listed leaves null.
		switch (state) {
			case ASSOCIATED:
				this.mWifiState = "ASSOCIATED";
				break;
			case ASSOCIATING:
				this.mWifiState = "ASSOCIATING";
				break;
			case COMPLETED:
				this.mWifiState = "COMPLETED";
				break;
			case DISCONNECTED:
				this.mWifiState = "DISCONNECTED";
				break;
			case DORMANT:
				this.mWifiState = "DORMANT";
				break;
			case FOUR_WAY_HANDSHAKE:
				this.mWifiState = "FOUR_WAY_HANDSHAKE";
				break;
			case GROUP_HANDSHAKE:
				this.mWifiState = "GROUP_HANDSHAKE";
				break;
			case INACTIVE:
				this.mWifiState = "INACTIVE";
				break;
			case INVALID:
				this.mWifiState = "INVALID";
				break;
			case SCANNING:
				this.mWifiState = "SCANNING";
				break;
			case UNINITIALIZED:
				this.mWifiState = "UNINITIALIZED";
				break;
			default:
				this.mWifiState = null;
				break;
		}
	}

	/**
	 * 获取WIFI管理器状态
	 */
	public String getWifiManagerState() {
		mWifiManager = getWifiManager();
		// Maps the integer WIFI_STATE_* value to its constant name; an unlisted value gives null.
		switch (mWifiManager.getWifiState()) {
			case WifiManager.WIFI_STATE_DISABLED:
				return "WIFI_STATE_DISABLED";
			case WifiManager.WIFI_STATE_DISABLING:
				return "WIFI_STATE_DISABLING";
			case WifiManager.WIFI_STATE_ENABLED:
				return "WIFI_STATE_ENABLED";
			case WifiManager.WIFI_STATE_ENABLING:
				return "WIFI_STATE_ENABLING";
			case WifiManager.WIFI_STATE_UNKNOWN:
				return "WIFI_STATE_UNKNOWN";
			default:
				return null;
		}
	}

	/**
	 * 打开WIFI连接
	 */
	public void openWifi() {
		if (getWifiManager().getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * 关闭WIFI连接
	 */
	public void closeWifi() {
		if (getWifiManager().getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			mWifiManager.setWifiEnabled(false);
		}
	}

	/**
	 * 扫描附近wifi信息
	 */
	public String scanNeighborWifi() {
		mWifiManager = getWifiManager();
		List<ScanResult> mWifiList = mWifiManager.getScanResults();
		StringBuffer buffer = new StringBuffer();
		// Each result becomes one line holding a JSON-style object, with no enclosing array or
		// commas between entries; an empty scan list yields an empty string.
		for (ScanResult result : mWifiList) {
			buffer.append("\n{\"ssid\":\"" + escapeJson(result.SSID) + "\",\"Bssid\":" + "\"" + result.BSSID + "\"}");
		}
		return buffer.toString();
	}

	/**
	 * 转义JSON字符串中的特殊字符
	 */
	static String escapeJson(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			// Quotes and backslashes get a leading backslash. Characters below 0x20 become a
			// backslash-u escape with four hex digits, so a tab (0x09) turns into backslash-u0009.
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 设置mac地址
	 * @param mac
	 */
	private void setBssid(String mac) {
		this.mBssid = mac;
	}
}
