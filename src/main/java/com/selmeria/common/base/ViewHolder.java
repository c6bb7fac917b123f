package com.selmeria.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.utils.imageutil.ImageUtil;

/**
 * ListView holder stored as the row view's tag, caching child views by id so findViewById runs
 * once per id.
 */
public class ViewHolder {
    /**
     * This Holder used for binding data to list view, it can cache the convert view and the sub view
     */
    private SparseArray<View> mSparse;//Views
    private Context mContext;

    private int mPosition;//Current Item Position in adapter
    private View mConverView;//Convert view, create in this class

    private ViewHolder(Context context, int position, int layoutId, ViewGroup parent) {
        this.mContext = context;

        this.mSparse = new SparseArray<View>();
        this.mPosition = position;

        this.mConverView = LayoutInflater.from(context).inflate(layoutId, parent, false);//must use false ,or ListView can't recycle view
        // The tag links the row view back to this holder so get can reuse it.
        this.mConverView.setTag(this);
    }

    public static ViewHolder get(View convertView, int position, int layoutId, Context context, ViewGroup parent) {

        // Any view without a tag gets a new holder and a freshly inflated view. The position is
        // recorded only at creation, so a reused holder keeps its first position.
        if (convertView == null || convertView.getTag() == null) {
            return new ViewHolder(context, position, layoutId, parent);
        }

        return (ViewHolder) convertView.getTag();
    }

    /**
     * Get view by View id
     *
     * @param viewId Which view you want to get
     * @param <T>    View Sub Class
     * @return Return the View Sub Class,when need this view can cast to the View Sub Class
     */
    public <T extends View> T getView(int viewId) {

        View view = mSparse.get(viewId);
        // An id that is not found is cached as null and searched for again on the next call.
        if (view == null) {
            view = mConverView.findViewById(viewId);
            mSparse.put(viewId, view);
        }

        // Unchecked cast: a mismatched type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // The setters skip silently when the id is missing and return this for chaining.
        if (view != null) {
            view.setText(text);
        }

        return this;
    }

    public ViewHolder setImageResource(int viewId, int resoureId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resoureId);
        }

        return this;
    }

    public ViewHolder setBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }

        return this;
    }

    public ViewHolder setImageByUri(int viewId, Uri uri, int defResourceId) {
        ImageView view = getView(viewId);
        if (view != null) {
            ImageUtil.load(mContext, view, uri, defResourceId);
        }

        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url, int defResourceId) {
        ImageView view = getView(viewId);
        if (view != null) {
            ImageUtil.load(mContext, view, url, defResourceId);
        }
        return this;
    }

    public void setConvertView(int layoutId) {
        // The new view is tagged with this holder, and child views are looked up again from it.
        mConverView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mConverView.setTag(this);
        mSparse.clear();
    }

    public View getConvertView() {
        return mConverView;
    }
}
