/*
 * Binds a header layout with three TextViews under a LinearLayout root, which is also exposed as
 * footItemLayout. bind casts the root first, then finds the left, center and right text views by
 * ID. It throws with the first missing ID's name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class HeaderMonthOrDayStatBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView; it is taken from the root by a cast, not found by ID.
     */
    public final LinearLayout footItemLayout;

    public final TextView tvCenter;

    public final TextView tvLeft;

    public final TextView tvRight;

    private HeaderMonthOrDayStatBinding(LinearLayout rootView, LinearLayout footItemLayout,
            TextView tvCenter, TextView tvLeft, TextView tvRight) {
        this.rootView = rootView;
        this.footItemLayout = footItemLayout;
        this.tvCenter = tvCenter;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderMonthOrDayStatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderMonthOrDayStatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_month_or_day_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens only when attachToParent is true, which requires a non-null parent.
        return bind(root);
    }

    /**
     * Only the three TextViews are looked up. A missing one leaves its ID in id and breaks to the
     * exception.
     */
    public static HeaderMonthOrDayStatBinding bind(View rootView) {
        int id;
        missingId: {
            // Needs no null check, because it is the root itself; a root that is not a
            // LinearLayout throws ClassCastException here, before any ID is looked up.
            LinearLayout footItemLayout = (LinearLayout) rootView;

            id = R.id.tv_center;
            TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new HeaderMonthOrDayStatBinding((LinearLayout) rootView, footItemLayout,
                    tvCenter, tvLeft, tvRight);
        }
        // For example, if tv_right is absent, tv_center and tv_left were found, id holds
        // R.id.tv_right, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
