/*
 * Turns touch input into the zoom and pan calls of ImageViewTouchBase. Every event goes first to a
 * ScaleGestureDetector, whose onScale multiplies the current zoom. Only while no pinch is in
 * progress does the event also reach a GestureDetector, which handles double tap, drag and
 * confirmed single tap. All zooming passes through zoomTo, which keeps the factor between 1 and 4,
 * and all panning through panBy. The single tap is only forwarded to the listener set with
 * setSingleTapListener.
 */
package com.selmeria.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase driven by touch: pinch to zoom, drag to pan, double tap toggles 2x zoom, a
 * single tap goes to the OnImageViewTouchSingleTapListener.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnImageViewTouchSingleTapListener mSingleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector receive the rest of the
                // gesture and report taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mSingleTapListener != null) {
                    mSingleTapListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles around the tap point: any zoom above 1 goes back to the base placement,
                // otherwise the picture goes to 2x.
                zoomTo(getScale() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging does nothing at base zoom. The distances are negated because the
                // detector reports the previous position minus the current one.
                if (getScale() > 1f) {
                    panBy(-distanceX, -distanceY);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Compounds the pinch onto the current zoom, e.g. 3.5 with a factor of 1.2 asks
                // for 4.2, which zoomTo cuts to 4.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        mSingleTapListener = listener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps the two-finger movement from also
        // panning.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Told of a single tap (not part of a double tap).
     */
    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }
}
