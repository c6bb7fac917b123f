package com.selmeria.common.view.select.multipleselect;

import java.util.List;

/**
 * A plain selectable item: a label and a numeric id, without children.
 */
public class DefaultMultipleItemBean extends BaseMultipleItemBean {
    private String label;
    private String id;

    public DefaultMultipleItemBean(String label, int id) {
        this.label = label;
        this.id = String.valueOf(id);
    }

    /**
     * The id as decimal text.
     */
    public String getId() {
        return id;
    }

    @Override
    public List get_childrenList() {
        return null;
    }

    @Override
    public String get_label() {
        return label;
    }
}
