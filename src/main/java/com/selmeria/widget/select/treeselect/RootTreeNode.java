/*
 * Node built from a fixed label and child list; the popup uses one as the synthetic top of the
 * breadcrumb, above the caller's nodes.
 */
package com.selmeria.widget.select.treeselect;

import java.util.List;

public class RootTreeNode extends BaseTreeNode {
    String name;
    List childList;

    public RootTreeNode(String name, List list) {
        this.name = name;
        this.childList = list;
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
