/*
 * Carries one task row of a sent-task list: ids and names, org, department, post and user names,
 * time strings, hour counts, status and node codes, grading and loop-review settings, and
 * review-stage counters. There is no logic beyond getters and setters, so every value is exactly
 * what was stored. Ints default to 0, booleans to false and object fields to null until set. The
 * task nature text is exposed as TaskNatureDesc, although the field is named taskNatureName.
 */
package com.syderen.newtask.entity;

import com.syderen.newtask.bean.LoopReviewSet;

public class MysendListBean {

    /**
     * A plain boolean, so an unset value reads as not overdue.
     */
    private boolean overdue;

    /**
     * Two separate int fields, both 0 when unset; nothing in this class links one to the other.
     */
    private int cycleTask;
    private int cycle;

    /**
     * 评分设置
     */
    private int gradeType;
    /**
     * 自定义评分值
     */
    private int grade;
    /**
     * 默认评分
     */
    private int defaultGrade;

    /**
     * Kept separate from the issueDepartmentName and issuePostName fields further down.
     */
    private String departmentName;
    private String postName;

    /**
     * The only nested object here; it is null until set, so callers reading into it need a null
     * check.
     */
    private LoopReviewSet loopReviewSet;

    /**
     * An int code with no mapping in this class; 0 when unset.
     */
    private int distributeTaskType;
    /**
     * Two independent change flags, each read through its own isIf getter.
     */
    private boolean ifCanChange;

    private boolean ifCanChangeApp;

    private boolean ifLoopReview;

    /**
     * The task id is held as a string, not a number.
     */
    private String taskId;
    private String name;
    /**
     * Reached only through getTaskNatureDesc and setTaskNatureDesc. Code that maps fields by name
     * sees taskNatureName, while code using the accessors sees TaskNatureDesc.
     */
    private String taskNatureName;
    private String taskTypeName;
    /**
     * Hour counts are whole ints, so fractional hours cannot be held.
     */
    private int completeManhour;
    private int manhour;
    /**
     * Times stay as strings, with no parsing or format check here.
     */
    private String completeTime;
    private String endTime;
    private int status;
    private String assessmentMethodDesc;
    private int assessmentMethod;
    private String issueDepartmentName;
    private String issuePostName;
    private String issueUserName;
    private String userName;
    private String orgName;
    /**
     * A numeric node code, 0 when unset.
     */
    private int taskNode;
    /**
     * 阶段内容是否有new字样
     */
    private boolean ifNewMessage;

    public int getAssessmentMethod() {
        return assessmentMethod;
    }

    public String getAssessmentMethodDesc() {
        return assessmentMethodDesc;
    }

    public int getCompleteManhour() {
        return completeManhour;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycleTask() {
        return cycleTask;
    }

    public int getDefaultGrade() {
        return defaultGrade;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDistributeTaskType() {
        return distributeTaskType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGrade() {
        return grade;
    }

    public int getGradeType() {
        return gradeType;
    }

    public boolean isIfCanChange() {
        return ifCanChange;
    }

    public boolean isIfCanChangeApp() {
        return ifCanChangeApp;
    }

    public boolean isIfLoopReview() {
        return ifLoopReview;
    }

    public String getIssueDepartmentName() {
        return issueDepartmentName;
    }

    public String getIssuePostName() {
        return issuePostName;
    }

    public String getIssueUserName() {
        return issueUserName;
    }

    public LoopReviewSet getLoopReviewSet() {
        return loopReviewSet;
    }

    public int getManhour() {
        return manhour;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public String getPostName() {
        return postName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Returns taskNatureName, despite the Desc in the getter's name.
     */
    public String getTaskNatureDesc() {
        return taskNatureName;
    }

    public int getTaskNode() {
        return taskNode;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAssessmentMethod(int assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    public void setAssessmentMethodDesc(String assessmentMethodDesc) {
        this.assessmentMethodDesc = assessmentMethodDesc;
    }

    public void setCompleteManhour(int completeManhour) {
        this.completeManhour = completeManhour;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleTask(int cycleTask) {
        this.cycleTask = cycleTask;
    }

    public void setDefaultGrade(int defaultGrade) {
        this.defaultGrade = defaultGrade;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDistributeTaskType(int distributeTaskType) {
        this.distributeTaskType = distributeTaskType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    public void setIfCanChange(boolean ifCanChange) {
        this.ifCanChange = ifCanChange;
    }

    public void setIfCanChangeApp(boolean ifCanChangeApp) {
        this.ifCanChangeApp = ifCanChangeApp;
    }

    public void setIfLoopReview(boolean ifLoopReview) {
        this.ifLoopReview = ifLoopReview;
    }

    public void setIssueDepartmentName(String issueDepartmentName) {
        this.issueDepartmentName = issueDepartmentName;
    }

    public void setIssuePostName(String issuePostName) {
        this.issuePostName = issuePostName;
    }

    public void setIssueUserName(String issueUserName) {
        this.issueUserName = issueUserName;
    }

    public void setLoopReviewSet(LoopReviewSet loopReviewSet) {
        this.loopReviewSet = loopReviewSet;
    }

    public void setManhour(int manhour) {
        this.manhour = manhour;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Stores into taskNatureName; the parameter already carries that field's name.
     */
    public void setTaskNatureDesc(String taskNatureName) {
        this.taskNatureName = taskNatureName;
    }

    public void setTaskNode(int taskNode) {
        this.taskNode = taskNode;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 审批中模块 状态
     */
    private int reviewNodeType;

    /**
     * 审批中模块 任务节点状态
     */
    private int taskNodeStatus;
    /**
     * 审批中模块 任务节点时间
     */
    private String taskNodeTime;

    /**
     * 审批中模块 审批节点时间
     */
    private String reviewNodeTime;

    /**
     * 审批中模块 审批节点审批次数
     */
    private int reviewNodeNumber;

    /**
     * 审批中模块 任务节点汇报次数
     */
    private int reportNodeNumber;

    /**
     * Accessors for the new-marker flag declared near the top, followed by those for the
     * review-stage fields declared just above.
     */
    public boolean isIfNewMessage() {
        return ifNewMessage;
    }

    public void setIfNewMessage(boolean ifNewMessage) {
        this.ifNewMessage = ifNewMessage;
    }

    public int getReportNodeNumber() {
        return reportNodeNumber;
    }

    public void setReportNodeNumber(int reportNodeNumber) {
        this.reportNodeNumber = reportNodeNumber;
    }

    public int getReviewNodeNumber() {
        return reviewNodeNumber;
    }

    public void setReviewNodeNumber(int reviewNodeNumber) {
        this.reviewNodeNumber = reviewNodeNumber;
    }

    public String getReviewNodeTime() {
        return reviewNodeTime;
    }

    public void setReviewNodeTime(String reviewNodeTime) {
        this.reviewNodeTime = reviewNodeTime;
    }

    public int getReviewNodeType() {
        return reviewNodeType;
    }

    public void setReviewNodeType(int reviewNodeType) {
        this.reviewNodeType = reviewNodeType;
    }

    public int getTaskNodeStatus() {
        return taskNodeStatus;
    }

    public void setTaskNodeStatus(int taskNodeStatus) {
        this.taskNodeStatus = taskNodeStatus;
    }

    public String getTaskNodeTime() {
        return taskNodeTime;
    }

    public void setTaskNodeTime(String taskNodeTime) {
        this.taskNodeTime = taskNodeTime;
    }
}
