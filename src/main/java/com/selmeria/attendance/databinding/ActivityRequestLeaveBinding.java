/*
 * Wraps the leave request layout, whose root is a FrameLayout, in an object holding
 * gwyRefreshLeave, ivChooseIcon, linIdentityPop, rvLeaveRequest and tvIdentityInfo. inflate builds
 * the view tree from the layout resource and delegates to bind. bind finds each child by id in a
 * fixed order and passes them to the private constructor, or throws a NullPointerException naming
 * the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.widget.gwyrefresh.GWYRefreshLayout;

public final class ActivityRequestLeaveBinding implements ViewBinding {

    /**
     * Only exposed through getRoot. It is the view given to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GWYRefreshLayout gwyRefreshLeave;
    @NonNull
    public final ImageView ivChooseIcon;
    @NonNull
    public final LinearLayout linIdentityPop;
    @NonNull
    public final RecyclerView rvLeaveRequest;
    @NonNull
    public final TextView tvIdentityInfo;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ActivityRequestLeaveBinding(@NonNull FrameLayout rootView,
            @NonNull GWYRefreshLayout gwyRefreshLeave, @NonNull ImageView ivChooseIcon,
            @NonNull LinearLayout linIdentityPop, @NonNull RecyclerView rvLeaveRequest,
            @NonNull TextView tvIdentityInfo) {
        this.rootView = rootView;
        this.gwyRefreshLeave = gwyRefreshLeave;
        this.ivChooseIcon = ivChooseIcon;
        this.linIdentityPop = linIdentityPop;
        this.rvLeaveRequest = rvLeaveRequest;
        this.tvIdentityInfo = tvIdentityInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRequestLeaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither given layout params by a
        // container nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRequestLeaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the inflated root rather than the parent goes to bind. Attaching,
        // if requested, happens afterwards.
        View root = inflater.inflate(R.layout.activity_request_leave, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search rootView's descendants in the order below. On the first null, id keeps that
     * view's id for the message, and the remaining lookups are skipped.
     */
    @NonNull
    public static ActivityRequestLeaveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.gwy_refresh_leave;
            GWYRefreshLayout gwyRefreshLeave = ViewBindings.findChildViewById(rootView, id);
            if (gwyRefreshLeave == null) {
                break missingId;
            }

            id = R.id.iv_choose_icon;
            ImageView ivChooseIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChooseIcon == null) {
                break missingId;
            }

            id = R.id.lin_identity_pop;
            LinearLayout linIdentityPop = ViewBindings.findChildViewById(rootView, id);
            if (linIdentityPop == null) {
                break missingId;
            }

            id = R.id.rv_leave_request;
            RecyclerView rvLeaveRequest = ViewBindings.findChildViewById(rootView, id);
            if (rvLeaveRequest == null) {
                break missingId;
            }

            id = R.id.tv_identity_info;
            TextView tvIdentityInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentityInfo == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all five lookups. A root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityRequestLeaveBinding((FrameLayout) rootView, gwyRefreshLeave,
                    ivChooseIcon, linIdentityPop, rvLeaveRequest, tvIdentityInfo);
        }
        // Turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
