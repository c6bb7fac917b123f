// Stand-in for the Baidu Location SDK's listener base class: receives the fixes the stand-in LocationClient reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** A fix for a started client or a request. */
    public abstract void onReceiveLocation(BDLocation location);

    /** Never called here (no hotspot detection). */
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    /** Never called here (no diagnostics). */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
