package com.selmeria.common.utils;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存行内的子 View，供列表适配器填数据
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public CommonViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * The row view.
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The child view with the given id (looked up once, then cached).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets the text of the TextView with the given id.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * Sets the compound drawables of the TextView with the given id.
     */
    public CommonViewHolder setCompoundDrawablesWithIntrinsicBounds(int viewId, Drawable left, Drawable top,
                                                                    Drawable right, Drawable bottom) {
        TextView tv = getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of the view with the given id.
     */
    public CommonViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Sets the click listener of the view with the given id.
     */
    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
