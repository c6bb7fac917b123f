/*
 * Shows an image view whose height always equals its measured width, with the image scaled to fill
 * the square and cropped around its centre.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide, filling the square with the image's centre.
 */
public class SquareCenterImageView extends AppCompatImageView {

    public SquareCenterImageView(Context context) {
        this(context, null);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions so the parent's width limit drives the
        // measure. The height is then forced to the width, so a view 120px wide becomes 120px
        // tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
