package com.selmeria.attendance.track.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Small geometry helpers for drawing tracks: zero-point checks and the straight-line steps that
 * move the marker from one track point to the next.
 */
public class CommonUtil {

    /**
     * Latitude step of one marker move.
     */
    private static final double DISTANCE = 0.0001;

    /**
     * A point at (0, 0) is what the trace service reports when it has no position.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    private static boolean isEqualToZero(double value) {
        return Math.abs(value - 0.0) < 0.01;
    }

    /**
     * Slope of the line through both points, with latitude as y and longitude as x.
     * Double.MAX_VALUE stands for a vertical line (same longitude).
     */
    public static double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude);
    }

    /**
     * Y-axis intercept of the line with the given slope through the point.
     */
    public static double getInterception(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /**
     * Latitude distance of one step along a line of the given slope, so that each step covers
     * about DISTANCE along the line.
     */
    public static double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0.0) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * Rotation in degrees of a marker heading from fromPoint to toPoint.
     */
    public static double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }
}
