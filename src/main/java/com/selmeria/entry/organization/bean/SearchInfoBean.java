package com.selmeria.entry.organization.bean;

/**
 * One row of the search results, made from a person, a room or an outside entry of the searchAll
 * answer. Fields the source does not have stay null or 0.
 */
public class SearchInfoBean {
    private String userId;
    private String gwyUserId;
    private String userName;
    private String phone;
    private String id;
    private String name;
    private String jid;
    private int category;
    private String roomId;
    private int userNumber;

    /** A person found among the contacts. */
    public SearchInfoBean(SearchAllBean.UserListBeanX user) {
        userId = user.getUserId();
        gwyUserId = user.getGwyUserId();
        userName = user.getUserName();
        phone = user.getPhone();
    }

    /** A room found by name. */
    public SearchInfoBean(SearchAllBean.RoomListBean room) {
        id = room.getId();
        name = room.getName();
        jid = room.getJid();
        category = room.getCategory();
        userNumber = room.getUserNumber();
    }

    /** An outside entry: a room, or a person when roomId is "0". */
    public SearchInfoBean(SearchAllBean.OutsidesBean outside) {
        id = outside.getId();
        name = outside.getName();
        jid = outside.getJid();
        category = outside.getCategory();
        roomId = outside.getRoomId();
        userId = outside.getUserId();
        gwyUserId = outside.getGwyUserId();
        userName = outside.getUserName();
    }

    public String getUserId() {
        return userId;
    }

    public String getGwyUserId() {
        return gwyUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    /** The room's id. */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJid() {
        return jid;
    }

    public int getCategory() {
        return category;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserNumber() {
        return userNumber;
    }
}
