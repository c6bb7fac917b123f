package com.selmeria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn as a round badge (a circle for one character, a pill for more).
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#4D7BF6"));
            bg.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
            setBackground(bg);
            setTextColor(Color.WHITE);
        }
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At least as wide as high, so a single digit sits in a circle.
        int h = getMeasuredHeight();
        if (getMeasuredWidth() < h) {
            setMeasuredDimension(h, h);
        }
    }
}
