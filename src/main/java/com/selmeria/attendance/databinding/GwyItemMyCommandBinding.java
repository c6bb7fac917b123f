/*
 * Binds one item layout: an ImageView, a LinearLayout and four TextViews under a LinearLayout
 * root. inflate builds the view tree, and bind turns it into a binding by looking up each child by
 * ID. bind can also be called on an already-inflated view of this layout, which runs every lookup
 * again. A missing child stops binding with an exception that names its ID.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class GwyItemMyCommandBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivAvatar;

    public final LinearLayout llBody;

    public final TextView tvName;

    public final TextView tvStatus;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * Only bind calls this, after all six views have been found, so the public fields are never
     * null.
     */
    private GwyItemMyCommandBinding(LinearLayout rootView, ImageView ivAvatar, LinearLayout llBody,
            TextView tvName, TextView tvStatus, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llBody = llBody;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GwyItemMyCommandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, parent is used only to give the root its layout params, and
     * the item stays detached. When it is true, parent must be non-null.
     */
    public static GwyItemMyCommandBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.gwy_item_my_command, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Makes six searches under the root, one per field, in field order; the first that finds
     * nothing ends binding with that ID left in id.
     */
    public static GwyItemMyCommandBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_body;
            LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
            if (llBody == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new GwyItemMyCommandBinding((LinearLayout) rootView, ivAvatar, llBody, tvName,
                    tvStatus, tvTime, tvTitle);
        }
        // For example, if tv_time is missing, iv_avatar, ll_body, tv_name and tv_status were
        // found, id equals R.id.tv_time, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
