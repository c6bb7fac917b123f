/*
 * Holds one post a user fills within a department: the post and department ids and names, a leader
 * type code, and several person lists and single names for board, supervision and administration.
 * String fields never come back null, and list fields come back as a fresh empty list when unset.
 */
package com.syderen.contacts.outereach.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户所属岗位的信息
 */
public class UserPostOrgInfoBean {

    /**
     * List fields may stay null because their setters store whatever they are given. Only the
     * getters substitute empty lists.
     */
    private List<String> administrators;
    private String boardLeader;
    private List<String> boardMembers;
    private String deptId;
    private String deptName;
    private int leaderType;
    private String postId;
    private String postName;
    private List<String> supervisMembers;
    private String supervisor;

    /**
     * When the field is null, each call builds a new ArrayList, so adding to the result neither
     * changes this bean nor shows up on the next call. Use the setter to attach a list.
     */
    public List<String> getAdministrators() {
        return administrators == null ? new ArrayList<>() : administrators;
    }

    public void setAdministrators(List<String> administrators) {
        this.administrators = administrators;
    }

    public List<String> getSupervisMembers() {
        return supervisMembers == null ? new ArrayList<>() : supervisMembers;
    }

    public void setSupervisMembers(List<String> supervisMembers) {
        this.supervisMembers = supervisMembers;
    }

    public List<String> getBoardMembers() {
        return boardMembers == null ? new ArrayList<>() : boardMembers;
    }

    public void setBoardMembers(List<String> boardMembers) {
        this.boardMembers = boardMembers;
    }

    public String getBoardLeader() {
        return boardLeader == null ? "" : boardLeader;
    }

    public void setBoardLeader(String boardLeader) {
        // Unlike the list setters, the string setters convert null to an empty string.
        this.boardLeader = boardLeader == null ? "" : boardLeader;
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId == null ? "" : deptId;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName == null ? "" : deptName;
    }

    public int getLeaderType() {
        return leaderType;
    }

    public void setLeaderType(int leaderType) {
        this.leaderType = leaderType;
    }

    public String getPostId() {
        return postId == null ? "" : postId;
    }

    public void setPostId(String postId) {
        this.postId = postId == null ? "" : postId;
    }

    public String getPostName() {
        return postName == null ? "" : postName;
    }

    public void setPostName(String postName) {
        this.postName = postName == null ? "" : postName;
    }

    public String getSupervisor() {
        return supervisor == null ? "" : supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor == null ? "" : supervisor;
    }
}
