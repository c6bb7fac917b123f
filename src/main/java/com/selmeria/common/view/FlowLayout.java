/*
 * Measures and places children in rows, wrapping when the next child's width including margins
 * would exceed the inner width. onMeasure and onLayout each apply the same row-breaking rule, so
 * they must stay in step. Only onMeasure records exceedingMaxLimit. onLayout gives the children
 * past maxLine zero-size bounds and then calls the listener. Both skip GONE children, and every
 * child must carry MarginLayoutParams, which the generate and check overrides guarantee.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into new rows. With a maximum number of rows
 * (maxLine &gt; 0) the children that do not fit are hidden and isExceedingMaxLimit() turns true. The
 * FlowListener is told after every layout.
 */
public class FlowLayout extends ViewGroup {

    /** -1: no limit. */
    private int maxLine = -1;
    /**
     * Set by each onMeasure; reset() clears it until the next measure.
     */
    private boolean exceedingMaxLimit;
    private FlowListener flowListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows shown at most; -1 shows all.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public int getMaxLine() {
        return maxLine;
    }

    /**
     * Whether the last layout had more rows than maxLine.
     */
    public boolean isExceedingMaxLimit() {
        return exceedingMaxLimit;
    }

    /**
     * Forgets the state of the last layout.
     */
    public void reset() {
        exceedingMaxLimit = false;
    }

    public void setFlowListener(FlowListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width, every child fits on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lines = 0;
        boolean exceeding = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child always opens row 1, and a later child opens a new row when
            // it overflows. A child wider than the whole width still gets its own row. With 300
            // available and widths 120, 120 and 100, the third child gives 340 > 300, so it starts
            // row 2.
            if (lines == 0 || lineWidth + cw > available) {
                if (lines > 0) {
                    height += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Measuring stops at the first child of row maxLine+1, so the measured height covers
            // only the allowed rows.
            if (maxLine > 0 && lines > maxLine) {
                exceeding = true;
                break;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // Adds the height of the last, still open row, which the loop never adds itself.
        height += lineHeight;
        exceedingMaxLimit = exceeding;
        // EXACTLY keeps the parent's width. Otherwise the width is the widest row plus padding,
        // clamped to the given size under AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x - getPaddingLeft() + cw > available) {
                if (lines > 0) {
                    y += lineHeight;
                }
                lines++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Unlike onMeasure, this loop does not break, so every later child also gets empty
            // bounds.
            if (maxLine > 0 && lines > maxLine) {
                // Rows past the limit are not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Runs after every layout pass, so the listener can read isExceedingMaxLimit() as set by
        // the measure pass just before.
        if (flowListener != null) {
            flowListener.onFlowFinish();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts in
        // onMeasure and onLayout valid.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Told when a layout pass has placed the children.
     */
    public interface FlowListener {
        void onFlowFinish();
    }
}
