package com.sk.weichat.event;

/**
 * Posted when a work command arrives; the command screen is opened.
 */
public class CMDReceivedEvent {
}
