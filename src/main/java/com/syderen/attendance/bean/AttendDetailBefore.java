package com.syderen.attendance.bean;

/**
 *
 *上班前异常
 */
public class AttendDetailBefore {
}
