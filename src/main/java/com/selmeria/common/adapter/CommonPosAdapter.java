/*
 * Adapts a list to an AdapterView one row at a time. getView inflates mLayoutId only for a row
 * that isn't recycled, keeps a CommonViewHolder in the row's tag, and hands holder, position and
 * item to the subclass's convert.
 */
package com.selmeria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmeria.common.utils.CommonViewHolder;

import java.util.List;

/**
 * 通用列表适配器：每行用同一个布局，子类在 convert 里按位置填数据
 */
public abstract class CommonPosAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list object itself is kept, so later changes to it show after
     * notifyDataSetChanged; a null list counts as empty in getCount.
     */
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonPosAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so the view lookups done when
            // the holder was made aren't repeated.
            holder = (CommonViewHolder) convertView.getTag();
        }
        // convert runs for new and recycled rows alike, so it must set every view of the row, or a
        // recycled row keeps the previous item's values.
        convert(holder, position, getItem(position));
        return convertView;
    }

    /**
     * Fills the row of position with item.
     */
    public abstract void convert(CommonViewHolder holder, int position, T item);
}
