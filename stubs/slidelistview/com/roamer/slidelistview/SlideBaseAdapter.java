// Stand-in for SlideListView (not served by a registry): an adapter whose rows are a front view with
// optional back views on the left and right, revealed by swiping the row sideways.
package com.roamer.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** Base adapter of swipeable rows; subclasses name the layouts of each part. */
public abstract class SlideBaseAdapter extends BaseAdapter {
    protected final Context mContext;
    private final LayoutInflater inflater;

    public SlideBaseAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Layout of the row's front view. */
    public abstract int getFrontViewId(int position);

    /** Layout shown when the row is swiped right, or 0 for none. */
    public abstract int getLeftBackViewId(int position);

    /** Layout shown when the row is swiped left, or 0 for none. */
    public abstract int getRightBackViewId(int position);

    /** A new row holding the front view and the back views of {@code position}. */
    protected View createConvertView(int position) {
        SlideRow row = new SlideRow(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        int left = getLeftBackViewId(position);
        if (left != 0) {
            content.addView(inflater.inflate(left, content, false));
        }
        View front = inflater.inflate(getFrontViewId(position), content, false);
        row.front = front;
        content.addView(front);
        int right = getRightBackViewId(position);
        if (right != 0) {
            content.addView(inflater.inflate(right, content, false));
        }
        row.hasLeft = left != 0;
        row.addView(content);
        return row;
    }

    /** A row that scrolls sideways; its front view is as wide as the row. */
    private static class SlideRow extends HorizontalScrollView {
        View front;
        boolean hasLeft;

        SlideRow(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (front != null && width > 0 && front.getLayoutParams().width != width) {
                front.getLayoutParams().width = width;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (changed && hasLeft && front != null) {
                scrollTo(front.getLeft(), 0);
            }
        }
    }
}
