/*
 * Base node for the tree selector: subclasses give the label and the children, and this class
 * keeps the node's selection flag.
 */
package com.selmeria.widget.select.treeselect;

import java.util.List;

public abstract class BaseTreeNode implements Cloneable {

    private boolean isSelect;

    public boolean hasChildren() {
        return get_childrenList() != null && get_childrenList().size() > 0;
    }

    public abstract List get_childrenList();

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
