/*
 * Aggregates one record's header fields with three nested lists: stepList of StepListBean,
 * sealList of SealListBean and sealTransactions of SealTransactionsBean, all serializable. Launch
 * and approval details sit beside int codes that each have a name string (fileType with
 * fileTypeName, type with typeName, sealBizType with sealBizTypeName), and each pair is set
 * independently. The class has no behaviour beyond getters and setters, so every consistency rule
 * between fields is left to its callers.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

public class TextAffairBean implements Serializable {

    /**
     * approvalLevel is a String rather than a number; nothing here parses it.
     */
    private String approvalLevel;
    /**
     * approvalPostIds and approvalPostNames are single Strings each; this class neither splits
     * them nor checks that they line up.
     */
    private String approvalPostIds;
    private String approvalPostNames;
    /**
     * data is kept as a String; nothing in this class parses or checks it.
     */
    private String data;
    /**
     * fileAffairId is an int identifier, while launchOrgId and launchPostId are Strings.
     */
    private int fileAffairId;
    private int fileType;
    private String fileTypeName;
    private String launchDepartmentName;
    private String launchOrgId;
    private String launchOrgName;
    private String launchPostId;
    private String launchPostName;
    private String launchUserName;
    private String remark;
    private int sealBizType;
    private String sealBizTypeName;
    private String source;
    /**
     * status and type are int codes; typeName and the other name fields are not derived from them,
     * so a code and its name can disagree if set separately.
     */
    private int status;
    private String title;
    private int type;
    private String typeName;
    private String templateName;
    /**
     * The three lists start null, not empty, so callers must check for null before iterating.
     */
    private List<StepListBean> stepList;
    private List<SealListBean> sealList;
    private List<SealTransactionsBean> sealTransactions;

    public String getApprovalLevel() {
        return approvalLevel;
    }

    public String getApprovalPostIds() {
        return approvalPostIds;
    }

    public String getApprovalPostNames() {
        return approvalPostNames;
    }

    public String getData() {
        return data;
    }

    public int getFileAffairId() {
        return fileAffairId;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public String getLaunchDepartmentName() {
        return launchDepartmentName;
    }

    public String getLaunchOrgId() {
        return launchOrgId;
    }

    public String getLaunchOrgName() {
        return launchOrgName;
    }

    public String getLaunchPostId() {
        return launchPostId;
    }

    public String getLaunchPostName() {
        return launchPostName;
    }

    public String getLaunchUserName() {
        return launchUserName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSealBizType() {
        return sealBizType;
    }

    public String getSealBizTypeName() {
        return sealBizTypeName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object's
     * contents.
     */
    public List<SealListBean> getSealList() {
        return sealList;
    }

    public List<SealTransactionsBean> getSealTransactions() {
        return sealTransactions;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public List<StepListBean> getStepList() {
        return stepList;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setApprovalLevel(String approvalLevel) {
        this.approvalLevel = approvalLevel;
    }

    public void setApprovalPostIds(String approvalPostIds) {
        this.approvalPostIds = approvalPostIds;
    }

    public void setApprovalPostNames(String approvalPostNames) {
        this.approvalPostNames = approvalPostNames;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFileAffairId(int fileAffairId) {
        this.fileAffairId = fileAffairId;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public void setLaunchDepartmentName(String launchDepartmentName) {
        this.launchDepartmentName = launchDepartmentName;
    }

    public void setLaunchOrgId(String launchOrgId) {
        this.launchOrgId = launchOrgId;
    }

    public void setLaunchOrgName(String launchOrgName) {
        this.launchOrgName = launchOrgName;
    }

    public void setLaunchPostId(String launchPostId) {
        this.launchPostId = launchPostId;
    }

    public void setLaunchPostName(String launchPostName) {
        this.launchPostName = launchPostName;
    }

    public void setLaunchUserName(String launchUserName) {
        this.launchUserName = launchUserName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSealBizType(int sealBizType) {
        this.sealBizType = sealBizType;
    }

    public void setSealBizTypeName(String sealBizTypeName) {
        this.sealBizTypeName = sealBizTypeName;
    }

    public void setSealList(List<SealListBean> sealList) {
        this.sealList = sealList;
    }

    public void setSealTransactions(List<SealTransactionsBean> sealTransactions) {
        this.sealTransactions = sealTransactions;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given list reference without copying; later changes to that list by the caller
     * are seen here too.
     */
    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
