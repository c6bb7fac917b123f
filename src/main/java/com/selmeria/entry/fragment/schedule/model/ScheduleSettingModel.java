/*
 * One row of the layout settings list, either a group label or a layout element. Element rows come
 * from the server with their layoutCode, layoutName and hidden flag, while label rows are built
 * locally by the presenter. getItemType returns fieldType, so the adapter picks the label or
 * element layout from it. The TYPE_ codes are the values that layoutCode is compared against.
 */
package com.selmeria.entry.fragment.schedule.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

public class ScheduleSettingModel implements MultiItemEntity {

    public static final int ITEM_TYPE_LABEL = 0;
    public static final int ITEM_TYPE_NORMAL = 1;

    public static final String TYPE_WEATHER = "app_001";
    public static final String TYPE_CALENDAR = "app_002";
    public static final String TYPE_SCHEDULE = "app_003";
    public static final String TYPE_UPCOMING = "app_004";
    public static final String TYPE_YELLOW_CALENDAR = "app_005";
    public static final String TYPE_MEET = "app_006";
    public static final String TYPE_STAR = "app_007";

    /**
     * 元素Code
     */
    private String layoutCode;

    /**
     * 元素名称
     */
    private String layoutName;

    /**
     * 元素是否被使用
     */
    private boolean hidden;

    /**
     * Starts as an empty string rather than null.
     */
    private String bizParam = "";

    /**
     * 本地字段（前端脑洞字段）
     */
    @Expose(serialize = false, deserialize = false)
    private int fieldType = ITEM_TYPE_NORMAL;

    public String getBizParam() {
        return bizParam;
    }

    public int getFieldType() {
        return fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    public String getLayoutCode() {
        return layoutCode;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLayoutCode(String layoutCode) {
        this.layoutCode = layoutCode;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }
}
