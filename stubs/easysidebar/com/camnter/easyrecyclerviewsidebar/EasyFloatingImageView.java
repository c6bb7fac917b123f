// Stand-in for EasyRecyclerViewSidebar (not served by a registry): the image shown while an image
// section is touched.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView used as the sidebar's floating hint. */
public class EasyFloatingImageView extends ImageView {
    public EasyFloatingImageView(Context context) {
        super(context);
    }

    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
