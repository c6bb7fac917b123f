/*
 * Arranges visible children in a grid of mColumns equal cells instead of RadioGroup's single row,
 * while RadioGroup still tracks which button is checked. onMeasure forces each child to exactly
 * one cell's width and adds up the tallest child of each row. onLayout walks the children in the
 * same order, places each at its cell's left edge, and moves down by that row's tallest height.
 */
package com.selmeria.common.view.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons are laid out in a grid of equal columns (3 by default), filling each
 * row left to right.
 */
public class GridRadioGroup extends RadioGroup {

    private int mColumns = 3;

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width inside the padding is split evenly and the remainder stays empty; for example,
        // 320 across 3 columns gives 106px cells and 2px to spare.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
        int height = 0;
        int rowHeight = 0;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
            // Every mColumns-th visible child closes a row; a partly filled last row is added
            // after the loop.
            if (index % mColumns == 0) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        height += rowHeight;
        // The width is taken straight from the spec, whatever its mode.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / mColumns;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
            if (index % mColumns == 0) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            } else {
                x += cellWidth;
            }
        }
    }
}
