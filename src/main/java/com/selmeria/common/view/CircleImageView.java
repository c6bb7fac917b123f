package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to a circle; with the mask on, a translucent grey circle is drawn
 * over it (e.g. for someone not on duty).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mMaskEnabled;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99FFFFFF);
    }

    /**
     * Shows or hides the grey mask.
     */
    public void setMaskEnabled(boolean maskEnabled) {
        if (mMaskEnabled != maskEnabled) {
            mMaskEnabled = maskEnabled;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mMaskEnabled) {
            canvas.drawCircle(cx, cy, radius, mMaskPaint);
        }
    }
}
