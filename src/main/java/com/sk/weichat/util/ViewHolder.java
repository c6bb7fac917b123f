package com.sk.weichat.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a list row's child views in the row's tag, so each is looked up once.
 */
public class ViewHolder {

    /** The child view with this id, found once and then read from the cache. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
