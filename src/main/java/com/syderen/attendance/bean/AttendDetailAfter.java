package com.syderen.attendance.bean;

/**
 * 上班后异常
 */
public class AttendDetailAfter {
}
