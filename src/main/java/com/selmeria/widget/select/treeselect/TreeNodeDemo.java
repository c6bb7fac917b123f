/*
 * Sample concrete node that holds a label and a typed child list, both given at construction. A
 * null or empty list makes it a leaf, so tapping its label does not descend.
 */
package com.selmeria.widget.select.treeselect;

import java.util.List;

public class TreeNodeDemo extends BaseTreeNode {

    String name;
    List<BaseTreeNode> childList;

    public TreeNodeDemo(String name, List<BaseTreeNode> list) {
        this.name = name;
        this.childList = list;
    }

    @Override
    public List<BaseTreeNode> get_childrenList() {
        return childList;
    }

    @Override
    public String get_label() {
        return name;
    }


}
