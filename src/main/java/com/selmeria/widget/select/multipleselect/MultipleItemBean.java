/*
 * Minimal item that stores a name and returns null from get_label.
 */
package com.selmeria.widget.select.multipleselect;

public  class MultipleItemBean extends BaseItemBean {
    String name;
    public MultipleItemBean(String name) { this.name=name; }
    @Override
    public String get_label() {
        return null;
    }
}
