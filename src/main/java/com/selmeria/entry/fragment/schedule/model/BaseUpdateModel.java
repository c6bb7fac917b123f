/*
 * Base for row models of a multi-type list: each subclass gives a fixed item type, and all share a
 * local needRefresh flag that @Expose marks as neither serialized nor deserialized.
 */
package com.selmeria.entry.fragment.schedule.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

public abstract class BaseUpdateModel implements MultiItemEntity {

    /**
     * 本地属性，用于标志是否有新数据拉下来
     */
    @Expose(serialize = false, deserialize = false)
    private boolean needRefresh;

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
