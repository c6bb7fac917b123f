/*
 * Declares an empty class with no fields or methods.
 */
package com.selmeria.attendance.entity;

public class NodeBean {
}
