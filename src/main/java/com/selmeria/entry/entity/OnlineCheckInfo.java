/*
 * Holds a numeric role with its text description, plus third-party room, stream and webcast
 * identifiers. Each value is read and written only through its own getter and setter, with no
 * checks or derived values.
 */
package com.selmeria.entry.entity;

public class OnlineCheckInfo  {

    /**
     * Until its setter runs, role reads as 0 and each string field reads as null.
     */
    private int role;
    private String roleDec;
    private String thirdRoomId;
    private String thirdStreamId;
    private String webCastId;

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleDec(String roleDec) {
        this.roleDec = roleDec;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public void setThirdStreamId(String thirdStreamId) {
        this.thirdStreamId = thirdStreamId;
    }

    public void setWebCastId(String webCastId) {
        this.webCastId = webCastId;
    }

    public int getRole() {
        return role;
    }

    public String getRoleDec() {
        return roleDec;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public String getThirdStreamId() {
        return thirdStreamId;
    }

    public String getWebCastId() {
        return webCastId;
    }

}
