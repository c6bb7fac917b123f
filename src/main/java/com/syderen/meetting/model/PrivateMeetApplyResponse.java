package com.syderen.meetting.model;

/**
 * The push message (extType 3) telling the applicant that a private meeting room let them in: the
 * meeting id and the room's name.
 */
public class PrivateMeetApplyResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
