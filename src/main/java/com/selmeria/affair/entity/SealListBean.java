/*
 * Holds one entry of TextAffairBean's sealList as a serializable bean: identifiers, four text
 * entries each with a font family and size, int codes for shape, style and status, an image
 * string, a watermark text and creation and update times. Every member is a private field with a
 * plain getter and setter, so no field is derived from another and nothing is checked or
 * converted. Unset ints read as 0 and unset Strings as null, so a 0 code cannot be told apart from
 * a missing one.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

public class SealListBean implements Serializable {

    /**
     * addSealInfo is an int code with no range kept here; 0 is both its default and any code 0 a
     * caller sends.
     */
    private int addSealInfo;
    /**
     * Each of the four text groups (bottomCircularCode, bottomText, centerText, circularText)
     * follows the same pattern of text, font family and font size fields, set independently of one
     * another.
     */
    private String bottomCircularCode;
    private String bottomCircularCodeFontFamily;
    private int bottomCircularCodeFontSize;
    private String bottomText;
    private String bottomTextFontFamily;
    private int bottomTextFontSize;
    private String centerText;
    private String centerTextFontFamily;
    private int centerTextFontSize;
    private String circularText;
    private String circularTextFontFamily;
    /**
     * circularTextFontSize is a String while the other three font sizes are ints, so code reading
     * all sizes alike has to parse this one; a blank or non-numeric value is not rejected here.
     */
    private String circularTextFontSize;
    /**
     * count is stored as given; nothing here keeps it non-negative or ties it to any other field.
     */
    private int count;
    /**
     * createTime and updateTime are both Strings, so comparing or ordering them is textual unless
     * callers parse them first.
     */
    private String createTime;
    /**
     * deleteFlag is an int here, whereas SealTransactionsBean keeps a field of the same name as a
     * String.
     */
    private int deleteFlag;
    /**
     * iconRatio is a String rather than a number; no parsing happens in this class.
     */
    private String iconRatio;
    /**
     * id is an int, while orgId, operatorPostId and sealPreserverPostId are Strings.
     */
    private int id;
    /**
     * lineStyle, sealShape, sealStatus, sealType and showStar are bare int codes with no named
     * constants or range checks in this class.
     */
    private int lineStyle;
    private String operatorPostId;
    private String orgId;
    /**
     * sealImg is held as a String and passed through unchanged by its getter and setter.
     */
    private String sealImg;
    private String sealName;
    private String sealPreserverPostId;
    private String sealRemark;
    private int sealShape;
    private int sealStatus;
    /**
     * sealTriggerForm is a String, unlike the int codes around it.
     */
    private String sealTriggerForm;
    private int sealType;
    private int showStar;
    private String updateTime;
    private String watermarkText;

    public int getAddSealInfo() {
        return addSealInfo;
    }

    public String getBottomCircularCode() {
        return bottomCircularCode;
    }

    public String getBottomCircularCodeFontFamily() {
        return bottomCircularCodeFontFamily;
    }

    public int getBottomCircularCodeFontSize() {
        return bottomCircularCodeFontSize;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getBottomTextFontFamily() {
        return bottomTextFontFamily;
    }

    public int getBottomTextFontSize() {
        return bottomTextFontSize;
    }

    public String getCenterText() {
        return centerText;
    }

    public String getCenterTextFontFamily() {
        return centerTextFontFamily;
    }

    public int getCenterTextFontSize() {
        return centerTextFontSize;
    }

    public String getCircularText() {
        return circularText;
    }

    public String getCircularTextFontFamily() {
        return circularTextFontFamily;
    }

    /**
     * Returns the raw String as set, possibly null, not a parsed number.
     */
    public String getCircularTextFontSize() {
        return circularTextFontSize;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getIconRatio() {
        return iconRatio;
    }

    public int getId() {
        return id;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public String getOperatorPostId() {
        return operatorPostId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSealImg() {
        return sealImg;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealPreserverPostId() {
        return sealPreserverPostId;
    }

    public String getSealRemark() {
        return sealRemark;
    }

    public int getSealShape() {
        return sealShape;
    }

    public int getSealStatus() {
        return sealStatus;
    }

    public String getSealTriggerForm() {
        return sealTriggerForm;
    }

    public int getSealType() {
        return sealType;
    }

    public int getShowStar() {
        return showStar;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setAddSealInfo(int addSealInfo) {
        this.addSealInfo = addSealInfo;
    }

    public void setBottomCircularCode(String bottomCircularCode) {
        this.bottomCircularCode = bottomCircularCode;
    }

    public void setBottomCircularCodeFontFamily(String bottomCircularCodeFontFamily) {
        this.bottomCircularCodeFontFamily = bottomCircularCodeFontFamily;
    }

    public void setBottomCircularCodeFontSize(int bottomCircularCodeFontSize) {
        this.bottomCircularCodeFontSize = bottomCircularCodeFontSize;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setBottomTextFontFamily(String bottomTextFontFamily) {
        this.bottomTextFontFamily = bottomTextFontFamily;
    }

    public void setBottomTextFontSize(int bottomTextFontSize) {
        this.bottomTextFontSize = bottomTextFontSize;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public void setCenterTextFontFamily(String centerTextFontFamily) {
        this.centerTextFontFamily = centerTextFontFamily;
    }

    public void setCenterTextFontSize(int centerTextFontSize) {
        this.centerTextFontSize = centerTextFontSize;
    }

    public void setCircularText(String circularText) {
        this.circularText = circularText;
    }

    public void setCircularTextFontFamily(String circularTextFontFamily) {
        this.circularTextFontFamily = circularTextFontFamily;
    }

    /**
     * Accepts any String, including null or non-numeric text.
     */
    public void setCircularTextFontSize(String circularTextFontSize) {
        this.circularTextFontSize = circularTextFontSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setIconRatio(String iconRatio) {
        this.iconRatio = iconRatio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setOperatorPostId(String operatorPostId) {
        this.operatorPostId = operatorPostId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSealImg(String sealImg) {
        this.sealImg = sealImg;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealPreserverPostId(String sealPreserverPostId) {
        this.sealPreserverPostId = sealPreserverPostId;
    }

    public void setSealRemark(String sealRemark) {
        this.sealRemark = sealRemark;
    }

    public void setSealShape(int sealShape) {
        this.sealShape = sealShape;
    }

    public void setSealStatus(int sealStatus) {
        this.sealStatus = sealStatus;
    }

    public void setSealTriggerForm(String sealTriggerForm) {
        this.sealTriggerForm = sealTriggerForm;
    }

    public void setSealType(int sealType) {
        this.sealType = sealType;
    }

    public void setShowStar(int showStar) {
        this.showStar = showStar;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }
}
