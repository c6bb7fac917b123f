package com.sk.weichat.bean.message;

/**
 * A member of a room as the IM server describes it.
 */
public class MucRoomMember implements Comparable<MucRoomMember> {
    private String userId;
    private String nickName;
    private String remarkName;
    /** 1 owner, 2 administrator, 3 member, 4 invisible, 5 observer, 6 left. */
    private int role;
    private String roleName;
    private String portraitUrl;
    /** Joined, in seconds. */
    private long createTime;
    /** End of this member's ban, in seconds. */
    private long talkTime;
    private int sex;

    /** True for the hidden roles: 4 invisible, 5 observer, 6 left. */
    public boolean isInVisible() {
        return role >= 4;
    }

    /** True when a ban of the whole room applies to this member: ordinary members only. */
    public boolean isAllBannedEffective() {
        return role == 3;
    }

    /** Owner first, then administrators, members and the rest; within a role by join time. */
    @Override
    public int compareTo(MucRoomMember o) {
        if (role != o.role) {
            return Integer.compare(role, o.role);
        }
        return Long.compare(createTime, o.createTime);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
