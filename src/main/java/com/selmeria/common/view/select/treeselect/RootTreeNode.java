/*
 * Wraps a label and a list of nodes into one tree node, so a whole top-level list can act as the
 * root of the tree select popup.
 */
package com.selmeria.common.view.select.treeselect;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.List;

public class RootTreeNode extends BaseMultipleItemBean {
    String name;
    List childList;

    public RootTreeNode(String name, List childList) {
        this.name = name;
        this.childList = childList;
    }

    @Override
    public List get_childrenList() {
        return childList;
    }

    @Override
    public String get_label() {
        return name;
    }
}
