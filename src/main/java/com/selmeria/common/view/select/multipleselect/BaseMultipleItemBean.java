/*
 * Base for items in a multiple-choice list: subclasses supply a label and a child list, and this
 * class keeps the selected flag, which the shallow Object.clone copies.
 */
package com.selmeria.common.view.select.multipleselect;

import java.util.List;

public abstract class BaseMultipleItemBean implements Cloneable {
    private boolean isSelect;

    public abstract List get_childrenList();

    public abstract String get_label();

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public boolean hasChildren() {
        return get_childrenList() != null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
