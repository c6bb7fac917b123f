package com.sk.weichat.bean;

/**
 * The signed-in user's session with the IM server.
 */
public class UserStatus {
    /** Token every IM request carries as the access_token parameter. */
    public String accessToken;
}
