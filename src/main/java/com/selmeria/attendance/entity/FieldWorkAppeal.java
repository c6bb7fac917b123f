/*
 * Holds a field-work appeal as plain strings: the user's name and portrait URL, attendance date
 * and mode, start and end times, places and coordinates, the complaint id and the valid range.
 */
package com.selmeria.attendance.entity;

public class FieldWorkAppeal {
  public String attendUserName;
  public String attendUserPortraiturl;

  public String attendDate;
  public String attendMode;

  public String attendStartTime;
  public String attendEndTime;
  public String attendStartLocaleName;
  public String attendEndLocaleName;
  public String attendPostName;
  public String attendPostType;
  public String attendStartLon;
  public String attendStartLat;
  public String attendEndLon;
  public String attendEndLat;

  public String complainId;
  public String validRange;
}
