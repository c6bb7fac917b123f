/*
 * Generic RecyclerView adapter for a single row layout: every row is inflated from layoutId into a
 * CommonViewHolder, and binding passes the list item at that position to the subclass's bindData.
 * The list is kept by reference, so changes to it need a notify call before the view refreshes.
 */
package com.selmeria.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.utils.CommonViewHolder;

import java.util.List;

public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected List<T> dataList;
    protected int layoutId;
    protected LayoutInflater layoutInflater;

    public CommonRecycleAdapter(Context context, int layoutId, List<T> dataList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.dataList = dataList;
    }

    /**
     * Delegates to the default, so every row shares one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null; its size is the row count.
        return dataList.size();
    }
    /**
     * Package-private, so subclasses must live in com.selmeria.common.base.
     */
    abstract void bindData(CommonViewHolder holder, T data);
}
