// Stand-in for the Tencent Location SDK's TencentLocationRequest: keeps the options; the stand-in manager reports the same set position whatever they say.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int requestLevel;
    private boolean allowGPS = true;
    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGPS;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
