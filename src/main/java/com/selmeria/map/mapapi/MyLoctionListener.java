package com.selmeria.map.mapapi;

import com.baidu.location.BDAbstractLocationListener;

/**
 * Base of the app's Baidu location listeners: subclasses handle the fixes in onReceiveLocation;
 * the hotspot and diagnostic messages are ignored unless a subclass overrides them.
 */
public abstract class MyLoctionListener extends BDAbstractLocationListener {

    /** Ignored by default. */
    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    /** Ignored by default. */
    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
