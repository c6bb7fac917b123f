package com.selmeria.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items that all use one row layout; subclasses fill a row in
 * convert.
 */
public abstract class ReuseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mList;

    public ReuseAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mList = list == null ? new ArrayList<>() : list;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, position, mLayoutId, mContext, parent);
        convert(position, getItem(position), holder);
        return holder.getConvertView();
    }

    /**
     * Fills the row of holder with item.
     */
    public abstract void convert(int position, T item, ViewHolder holder);
}
