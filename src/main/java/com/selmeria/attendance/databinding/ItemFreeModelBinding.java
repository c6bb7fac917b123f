/*
 * Inflates or wraps the item_free_model layout and holds typed references to its root
 * LinearLayout, one RecyclerView and four TextViews. inflate always ends in bind, which looks each
 * view up once so later code reads the public final fields instead of searching the tree again. If
 * any of the five ids is absent under the root, bind throws rather than returning a partial
 * object, so every field of a returned instance is non-null.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemFreeModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvShowApprove;

    @NonNull
    public final TextView tvApproveAbnormalTime;

    @NonNull
    public final TextView tvApproveAddress;

    @NonNull
    public final TextView tvApproveModel;

    @NonNull
    public final TextView tvApproveTime;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private ItemFreeModelBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerView rvShowApprove,
                                 @NonNull TextView tvApproveAbnormalTime,
                                 @NonNull TextView tvApproveAddress,
                                 @NonNull TextView tvApproveModel,
                                 @NonNull TextView tvApproveTime) {
        this.rootView = rootView;
        this.rvShowApprove = rvShowApprove;
        this.tvApproveAbnormalTime = tvApproveAbnormalTime;
        this.tvApproveAddress = tvApproveAddress;
        this.tvApproveModel = tvApproveModel;
        this.tvApproveTime = tvApproveTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFreeModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFreeModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because a true value would
        // make inflate return the parent instead of the inflated root. The parent still supplies
        // layout params, addView does the attaching, and bind always receives the root itself. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_free_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFreeModelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still set to the failing id. Lookups run in the order shown, so only the first
        // missing view is reported. For example, with tv_approve_address and tv_approve_time both
        // absent, id is tv_approve_address when the block exits.
        missingId: {
            id = R.id.rv_show_approve;
            RecyclerView rvShowApprove = ViewBindings.findChildViewById(rootView, id);
            if (rvShowApprove == null) {
                break missingId;
            }

            id = R.id.tv_approve_abnormal_time;
            TextView tvApproveAbnormalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveAbnormalTime == null) {
                break missingId;
            }

            id = R.id.tv_approve_address;
            TextView tvApproveAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveAddress == null) {
                break missingId;
            }

            id = R.id.tv_approve_model;
            TextView tvApproveModel = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveModel == null) {
                break missingId;
            }

            id = R.id.tv_approve_time;
            TextView tvApproveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveTime == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout fails here
            // with a ClassCastException after all five lookups have passed.
            return new ItemFreeModelBinding((LinearLayout) rootView, rvShowApprove,
                    tvApproveAbnormalTime, tvApproveAddress, tvApproveModel, tvApproveTime);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
