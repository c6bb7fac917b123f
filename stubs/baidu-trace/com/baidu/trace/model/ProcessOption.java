// Stand-in for the Baidu Trace (Yingyan) SDK: track processing options; kept, the stand-in returns the points as gathered.
package com.baidu.trace.model;

public class ProcessOption {
    private boolean needDenoise;
    private boolean needVacuate;
    private boolean needMapMatch;
    private int radiusThreshold;
    private TransportMode transportMode = TransportMode.driving;

    public ProcessOption setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
        return this;
    }

    public ProcessOption setNeedVacuate(boolean needVacuate) {
        this.needVacuate = needVacuate;
        return this;
    }

    public ProcessOption setNeedMapMatch(boolean needMapMatch) {
        this.needMapMatch = needMapMatch;
        return this;
    }

    public ProcessOption setRadiusThreshold(int radiusThreshold) {
        this.radiusThreshold = radiusThreshold;
        return this;
    }

    public ProcessOption setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
        return this;
    }
}
