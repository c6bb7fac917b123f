package com.sk.weichat.event;

/**
 * Posted when a meeting ended; its screens close.
 */
public class MeetingCloseEvent {
}
