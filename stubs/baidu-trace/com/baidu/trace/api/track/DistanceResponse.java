// Stand-in for the Baidu Trace (Yingyan) SDK: the answer to a distance query (never sent by the stand-in).
package com.baidu.trace.api.track;

public class DistanceResponse {
    private int status;
    private String message;
    private double distance;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public double getDistance() { return distance; }
}
