/*
 * Serializable holder for a content text, a suggestion, two image strings (img and imgUrl) and
 * three int codes (classification, fileType, plate); nothing is validated, and an unset int reads
 * as 0 while an unset String reads as null.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

public class PutbagBean implements Serializable {
    private int classification;
    private String content;
    /**
     * fileType, classification and plate are bare ints with no range check, so 0 is both the unset
     * value and any code 0 a caller sends.
     */
    private int fileType;
    private String img;
    private String imgUrl;
    private int plate;
    private String suggestion;

    public int getClassification() {
        return classification;
    }

    public String getContent() {
        return content;
    }

    public int getFileType() {
        return fileType;
    }

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPlate() {
        return plate;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
