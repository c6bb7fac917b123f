// Stand-in for PhotoView (not served by a registry): told of a single tap on the image view.
package com.github.chrisbanes.photoview;

import android.view.View;

/** A tap at (x, y) on the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
