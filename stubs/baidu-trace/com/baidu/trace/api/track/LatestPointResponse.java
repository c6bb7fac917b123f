// Stand-in for the Baidu Trace (Yingyan) SDK: the answer to a latest-point query.
package com.baidu.trace.api.track;

public class LatestPointResponse {
    private final int status;
    private final String message;
    private final TrackPoint latestPoint;

    public LatestPointResponse(int status, String message, TrackPoint latestPoint) {
        this.status = status;
        this.message = message;
        this.latestPoint = latestPoint;
    }

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    /** The last gathered point, or null. */
    public TrackPoint getLatestPoint() { return latestPoint; }
}
