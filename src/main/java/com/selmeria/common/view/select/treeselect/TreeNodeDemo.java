/*
 * A tree node holding a display label and a typed list of child nodes, both supplied at
 * construction and returned as given by the two overridden accessors.
 */
package com.selmeria.common.view.select.treeselect;

import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.List;

public class TreeNodeDemo extends BaseMultipleItemBean {
    String name;
    List<BaseMultipleItemBean> childList;

    public TreeNodeDemo(String name, List<BaseMultipleItemBean> childList) {
        this.name = name;
        this.childList = childList;
    }

    @Override
    public List<BaseMultipleItemBean> get_childrenList() {
        return childList;
    }

    @Override
    public String get_label() {
        return name;
    }
}
