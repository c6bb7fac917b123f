package com.sk.weichat.bean.assistant;

/**
 * A room assistant picked in the chat's input bar.
 */
public class GroupAssistantDetail {
}
