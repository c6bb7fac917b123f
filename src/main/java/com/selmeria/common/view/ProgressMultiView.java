/*
 * Fills its whole area with one fixed-colour rounded bar. It keeps no progress value of its own.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar (the time line of an overtime row).
 */
public class ProgressMultiView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressMultiView(Context context) {
        this(context, null);
    }

    public ProgressMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE5E6EF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // A corner radius of half the height gives round ends, e.g. an 8px tall view gets 4px
        // semicircle caps.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, mPaint);
    }
}
