/*
 * Gathers what a detail view of one user needs: the user's schedules and instructions, counts, a
 * score, content and emoji text, and permission flags that say which actions are allowed. The two
 * lists are left null until set, unlike HomeSetBean's lists, so readers must guard against null
 * before iterating. The boolean flags default to false, so any permission missing from the data
 * reads as not allowed.
 */
package com.selmeria.entry.fragment.jointlgs.model;

import java.util.List;

public class JointUserDetailBean {

    private List<JointScheduleBean> scheduleList;//排班列表
    private List<JointInstructionBean> instructionList;//指令列表

    private int attendanceNum;
    private String content;//内容
    private String departmentId;
    private String emoji;
    /**
     * A string like the other times; no format check happens here.
     */
    private String endTime;
    private boolean ifCancel;//可以撤销当前的坐标，当前坐标是登陆人最新的坐标
    private boolean ifGrade;//是否可以评分
    private boolean ifInstruction;//是否可以发布指令
    /**
     * Read through isIfTask while the other flags use get-prefixed getters; both forms give a bean
     * property named after the field.
     */
    private boolean ifTask;
    private boolean ifVoice;//是否可以发布语音
    private boolean ifChat;
    private boolean ifDispatch;//是否可以派发
    /**
     * Unlike the other if-flags this is an int, and getIfDepartment returns it as a number, not a
     * boolean.
     */
    private int ifDepartment;
    /**
     * Since 0 is also the int default, a bean with no num value falls into the question-mark case.
     */
    private int num;//指令个数 0代表给个问号
    private int runNum;//有变动按钮的次数
    /**
     * No range is enforced here; a score is stored as given.
     */
    private int score;//分数
    private String skUserId;
    private String userId;
    private String userName;

    public int getAttendanceNum() {
        return attendanceNum;
    }

    public String getContent() {
        return content;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getIfCancel() {
        return ifCancel;
    }

    public boolean getIfChat() {
        return ifChat;
    }

    public int getIfDepartment() {
        return ifDepartment;
    }

    public boolean getIfDispatch() {
        return ifDispatch;
    }

    public boolean getIfGrade() {
        return ifGrade;
    }

    public boolean getIfInstruction() {
        return ifInstruction;
    }

    public boolean getIfVoice() {
        return ifVoice;
    }

    /**
     * Returns the held list itself, so edits made by a caller change this bean; it is null until
     * setInstructionList is called.
     */
    public List<JointInstructionBean> getInstructionList() {
        return instructionList;
    }

    public int getNum() {
        return num;
    }

    public int getRunNum() {
        return runNum;
    }

    /**
     * Works like the instruction list: the held list, possibly null, is returned without a copy.
     */
    public List<JointScheduleBean> getScheduleList() {
        return scheduleList;
    }

    public int getScore() {
        return score;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIfTask() {
        return ifTask;
    }

    public void setAttendanceNum(int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIfCancel(boolean ifCancel) {
        this.ifCancel = ifCancel;
    }

    public void setIfChat(boolean ifChat) {
        this.ifChat = ifChat;
    }

    public void setIfDepartment(int ifDepartment) {
        this.ifDepartment = ifDepartment;
    }

    public void setIfDispatch(boolean ifDispatch) {
        this.ifDispatch = ifDispatch;
    }

    public void setIfGrade(boolean ifGrade) {
        this.ifGrade = ifGrade;
    }

    public void setIfInstruction(boolean ifInstruction) {
        this.ifInstruction = ifInstruction;
    }

    public void setIfTask(boolean ifTask) {
        this.ifTask = ifTask;
    }

    public void setIfVoice(boolean ifVoice) {
        this.ifVoice = ifVoice;
    }

    public void setInstructionList(List<JointInstructionBean> instructionList) {
        this.instructionList = instructionList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRunNum(int runNum) {
        this.runNum = runNum;
    }

    public void setScheduleList(List<JointScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
