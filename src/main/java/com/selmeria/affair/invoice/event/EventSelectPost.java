/*
 * Declares an empty event type that has no fields or methods.
 */
package com.selmeria.affair.invoice.event;

public class EventSelectPost {
}
