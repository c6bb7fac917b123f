package com.selmeria.common.entity;

import java.io.Serializable;

/**
 * A Wi-Fi network an attendance group accepts for signing in.
 */
public class WifiInfo implements Serializable {
    public String wifiName;    // SSID
    public String macAddress;  // BSSID
}
