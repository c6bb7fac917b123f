/*
 * Gives RecyclerView adapters a shared search keyword that subclasses read when binding rows,
 * where null means there is no search term.
 */
package com.syderen.task.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
