/*
 * Draws the upload progress over an image. update clamps the percent to 0..100 and invalidates.
 * onDraw then masks the part from the sent height down to the bottom and centres the percentage
 * text.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sk.weichat.R;

/**
 * The upload progress laid over an image being sent: a dark mask over the part not yet sent and
 * the percentage in the middle.
 */
public class XuanProgressPar extends View {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public XuanProgressPar(Context context) {
        this(context, null);
    }

    public XuanProgressPar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XuanProgressPar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(ContextCompat.getColor(context, R.color.im_progress_mask));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 14sp to pixels with scaledDensity, so the text follows the user's font scale.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the progress in percent, clamped to 0..100. */
    public void update(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask starts below the sent part: a view 200px tall at 30% is masked from y=60 to
        // 200, leaving the top 60px clear.
        float sentHeight = getHeight() * mProgress / 100f;
        canvas.drawRect(0, sentHeight, getWidth(), getHeight(), mMaskPaint);
        // ascent is negative and descent positive, so subtracting their average from half the
        // height centres the glyphs vertically.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", getWidth() / 2f, y, mTextPaint);
    }
}
