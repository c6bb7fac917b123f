package com.sk.weichat.bean;

/**
 * An entry of a public account's menu, shown under its chat.
 */
public class PublicMenu {
}
