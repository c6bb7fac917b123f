/*
 * Draws a filled triangle that covers its bounds, pointing up or down. The path is rebuilt
 * whenever the bounds change, and draw then paints it as it stands. Alpha and colour filter go
 * straight to the one paint the drawable owns.
 */
package com.sk.weichat.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * The small triangle joining a popup to its anchor. With gravity BOTTOM the popup is below the
 * anchor and the triangle points up; otherwise it points down.
 */
public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Only Gravity.BOTTOM is tested, so any other value, TOP or START included, gives the downward
     * triangle.
     */
    private final int mGravity;

    public ArrowDrawable(int color, int gravity) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mGravity = gravity;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The path is reset first so that a resize replaces the old triangle instead of adding to
        // it. For bounds (0,0,20,10) with BOTTOM, the points are (0,10), (10,0) and (20,10).
        mPath.reset();
        if (mGravity == Gravity.BOTTOM) {
            mPath.moveTo(bounds.left, bounds.bottom);
            mPath.lineTo(bounds.exactCenterX(), bounds.top);
            mPath.lineTo(bounds.right, bounds.bottom);
        } else {
            mPath.moveTo(bounds.left, bounds.top);
            mPath.lineTo(bounds.exactCenterX(), bounds.bottom);
            mPath.lineTo(bounds.right, bounds.top);
        }
        mPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
