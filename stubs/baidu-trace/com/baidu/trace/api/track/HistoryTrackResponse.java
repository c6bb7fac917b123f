// Stand-in for the Baidu Trace (Yingyan) SDK: the answer to a history query.
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {
    private final int status;
    private final String message;
    private final int total;
    private final List<TrackPoint> trackPoints;
    private final double distance;

    public HistoryTrackResponse(int status, String message, int total, List<TrackPoint> trackPoints, double distance) {
        this.status = status;
        this.message = message;
        this.total = total;
        this.trackPoints = trackPoints;
        this.distance = distance;
    }

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    /** Number of points of the whole track (all pages). */
    public int getTotal() { return total; }
    /** The points of the asked page. */
    public List<TrackPoint> getTrackPoints() { return trackPoints; }
    /** Length of the whole track in metres. */
    public double getDistance() { return distance; }
}
