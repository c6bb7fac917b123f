/*
 * Radio button that draws a small filled red dot at the top-right corner of its centred label
 * while a hint flag is set. setHintVisible stores the flag and requests a redraw. onDraw centres
 * the label's box, sizes the background around it, and paints the dot over the normal drawing.
 */
package com.selmeria.entry.fragment.upcoming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.selmeria.common.utils.DensityUtil;

public class RedRadioButton extends RadioButton {
    private Paint mPaint;
    private boolean mHintVisible;
    private Rect mTextBounds;

    public RedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setHintVisible(boolean status) {
        mHintVisible = status;
        // Uses postInvalidate rather than invalidate, so the flag may be set from a thread other
        // than the UI thread.
        postInvalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#d3321b"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextSize(getTextSize());
        if (mTextBounds == null) {
            mTextBounds = new Rect();
            // Measured once, from the text shown at the first draw. Later text changes reuse these
            // bounds.
            mPaint.getTextBounds(getText().toString(), 0, getText().length(), mTextBounds);
        }
        int mTextWidth = mTextBounds.right - mTextBounds.left;
        int mTextHeight = mTextBounds.bottom - mTextBounds.top;
        // Example: a 120 by 60 view with a 40 by 20 label gives startX 40 and startY 20. With a
        // 6-pixel radius, the dot is centred at (86, 20).
        int startX = (getMeasuredWidth() - mTextWidth) / 2;
        int startY = (getMeasuredHeight() - mTextHeight) / 2;

        int radius = DensityUtil.dp2px(getContext(), 3.0F);
        Drawable background = getBackground();
        background.setBounds(startX - radius, startY - radius, startX + mTextWidth + radius, getBottom());
        super.onDraw(canvas);
        if (isHintVisible()) {
            canvas.drawCircle(startX + mTextWidth + radius, startY, radius, mPaint);
        }
    }

    private boolean isHintVisible() {
        return mHintVisible;
    }
}
