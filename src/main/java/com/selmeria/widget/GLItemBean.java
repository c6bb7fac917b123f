package com.selmeria.widget;

/**
 * 注释描述：下拉列表 item bean
 */
public abstract class GLItemBean {
    /** Set by subclasses; others read the name through getShowName (Kotlin's showName). */
    protected String showName;
    boolean isSelect = false;

    /**
     * Adapter rows display this value, and the showName field is not read here.
     */
    public abstract String getShowName();

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Same as isSelect, for callers that read the flag as select.
     */
    public boolean getSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
