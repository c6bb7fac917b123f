package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn through a matrix: the base placement follows the DisplayType, and a zoom factor
 * (1 to 4) scales it around a point.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    /**
     * How the picture is placed before zooming. NONE: centred at its own size, or shrunk to fit if
     * larger; FIT_TO_SCREEN: scaled to fit the view; FIT_IF_BIGGER: shrunk to fit only when larger.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    protected static final float MAX_ZOOM = 4f;

    private DisplayType mDisplayType = DisplayType.FIT_TO_SCREEN;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            resetMatrix();
        }
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetMatrix();
        }
    }

    /**
     * The current zoom factor (1 = base placement).
     */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms to {@code scale} (kept within 1..4) around (centerX, centerY).
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(MAX_ZOOM, scale));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        applyMatrix();
    }

    /**
     * Moves the zoomed picture by (dx, dy), not past its edges.
     */
    public void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void resetMatrix() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float fit = Math.min(vw / dw, vh / dh);
            float scale;
            if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
                scale = fit;
            } else {
                scale = Math.min(1f, fit);
            }
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            // Keep the picture over the view: no gap at an edge while it is larger than the view.
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDisplayMatrix.mapRect(rect);
            float dx = fixOffset(rect.left, rect.right, getWidth() - getPaddingLeft() - getPaddingRight());
            float dy = fixOffset(rect.top, rect.bottom, getHeight() - getPaddingTop() - getPaddingBottom());
            if (dx != 0 || dy != 0) {
                mSuppMatrix.postTranslate(dx, dy);
                mDisplayMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(mDisplayMatrix);
    }

    private static float fixOffset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
