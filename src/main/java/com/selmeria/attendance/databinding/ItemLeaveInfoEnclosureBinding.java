/*
 * Inflates or wraps the item_leave_info_enclosure layout and holds typed references to its root
 * LinearLayout, one ImageView and two TextViews. inflate always delegates to bind, which looks up
 * the three child ids in order and either returns an instance with every field set or throws
 * naming the first missing id. Callers then use the public final fields instead of searching the
 * view tree.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemLeaveInfoEnclosureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeaveInfoEnclosurePic;

    @NonNull
    public final TextView tvLeaveInfoEnclosureName;

    @NonNull
    public final TextView tvLeaveInfoEnclosureSize;

    /**
     * Only bind calls this, and only after all three lookups have returned non-null views.
     */
    private ItemLeaveInfoEnclosureBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView ivLeaveInfoEnclosurePic,
                                          @NonNull TextView tvLeaveInfoEnclosureName,
                                          @NonNull TextView tvLeaveInfoEnclosureSize) {
        this.rootView = rootView;
        this.ivLeaveInfoEnclosurePic = ivLeaveInfoEnclosurePic;
        this.tvLeaveInfoEnclosureName = tvLeaveInfoEnclosureName;
        this.tvLeaveInfoEnclosureSize = tvLeaveInfoEnclosureSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaveInfoEnclosureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaveInfoEnclosureBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated root for bind rather than
        // the parent. Attaching happens through addView only when attachToParent is true, and a
        // null parent then fails there.
        View root = inflater.inflate(R.layout.item_leave_info_enclosure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeaveInfoEnclosureBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw, with id holding the id just
        // tried. With the picture and size views both absent, the error names
        // iv_leave_info_enclosure_pic, because it is checked first.
        missingId: {
            id = R.id.iv_leave_info_enclosure_pic;
            ImageView ivLeaveInfoEnclosurePic = ViewBindings.findChildViewById(rootView, id);
            if (ivLeaveInfoEnclosurePic == null) {
                break missingId;
            }

            id = R.id.tv_leave_info_enclosure_name;
            TextView tvLeaveInfoEnclosureName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveInfoEnclosureName == null) {
                break missingId;
            }

            id = R.id.tv_leave_info_enclosure_size;
            TextView tvLeaveInfoEnclosureSize = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveInfoEnclosureSize == null) {
                break missingId;
            }

            // Casting rather than looking up the root means any root other than a LinearLayout
            // throws ClassCastException here, after the three lookups succeed.
            return new ItemLeaveInfoEnclosureBinding((LinearLayout) rootView, ivLeaveInfoEnclosurePic,
                    tvLeaveInfoEnclosureName, tvLeaveInfoEnclosureSize);
        }
        // The failing id becomes a package:id/entry name that is appended to the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
