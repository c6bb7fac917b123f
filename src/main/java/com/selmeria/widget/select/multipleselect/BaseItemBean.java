/*
 * Base for multi-select items: it holds the selection flag the dialog edits, leaves the label to
 * subclasses, and exposes Object.clone so the dialog can work on shallow copies.
 */
package com.selmeria.widget.select.multipleselect;

/**
 * 多选的必须继承的bean类，clone是做初始化数据传入用的，list只初始化用，为了选择数据不对源数据有影响
 * 抽象类，add泛型的时候为BaseItemBean
 */
public abstract class BaseItemBean implements Cloneable {
    private boolean isSelect;     //是否选中
    public abstract String get_label();

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
