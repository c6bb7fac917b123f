/*
 * Keeps a single process-wide latitude, longitude and location time in static fields.
 */
package com.selmeria.attendance.track.model;

public class CurrentLocation {
    public static double latitude;
    public static double longitude;
    public static long locTime;
}
