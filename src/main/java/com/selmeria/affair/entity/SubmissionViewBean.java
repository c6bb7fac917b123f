/*
 * Holds a serializable view with the same content, suggestion, classification, plate, img, imgUrl
 * and fileType fields as PutbagBean, plus status codes, a classificationDesc text and the
 * applyUserName and applyPost strings. No field is computed from another, so keeping related
 * fields consistent rests with whoever sets them.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

public class SubmissionViewBean implements Serializable {
    private String content;
    private String suggestion;
    private int classification;
    private int plate;
    private String img;
    private String imgUrl;
    private int fileType;
    /**
     * isBelow70 is an int, not a boolean; nothing here computes it from any number, it only holds
     * what was set, and 0 is its unset value.
     */
    private int isBelow70;
    /**
     * status, typeStatus and flag are independent int codes; no transitions between their values
     * are enforced here.
     */
    private int status;
    private int typeStatus;
    /**
     * classificationDesc is stored separately from classification and is not derived from it; it
     * stays null unless set.
     */
    private String classificationDesc;


    private String applyUserName;
    private String applyPost;
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyPost() {
        return applyPost;
    }

    public void setApplyPost(String applyPost) {
        this.applyPost = applyPost;
    }

    public String getContent() {
        return content;
    }

    public int getClassification() {
        return classification;
    }

    public String getImg() {
        return img;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public int getPlate() {
        return plate;
    }

    public int getFileType() {
        return fileType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsBelow70() {
        return isBelow70;
    }

    public void setIsBelow70(int isBelow70) {
        this.isBelow70 = isBelow70;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeStatus(int typeStatus) {
        this.typeStatus = typeStatus;
    }

    public int getTypeStatus() {
        return typeStatus;
    }

    public void setClassificationDesc(String classificationDesc) {
        this.classificationDesc = classificationDesc;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }
}
