// Stand-in for PhotoView (not served by a registry): attaches tap handling to an ImageView.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Reports taps on the image view (with the last touch position) to an {@link OnViewTapListener}. */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private OnViewTapListener onViewTapListener;
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }
            return false;
        });
        imageView.setOnClickListener(v -> {
            if (onViewTapListener != null) {
                onViewTapListener.onViewTap(v, lastX, lastY);
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /** Lays the image out again after its drawable changed. */
    public void update() {
        imageView.requestLayout();
        imageView.invalidate();
    }
}
