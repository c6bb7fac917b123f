/*
 * Abstract node of a labelled tree used by CitySelectPopWindow2: subclasses supply a label and a
 * child list, and hasChildren is true only for a non-null, non-empty list.
 */
package com.selmeria.common.view.select.cityselect;

import java.util.List;

public abstract class BaseCityNode implements Cloneable{

    public abstract String get_label();

    public abstract List<BaseCityNode> get_childrenList();

    public boolean hasChildren(){

        if (get_childrenList() != null && get_childrenList().size() > 0){
            return true;
        }
        return false;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
