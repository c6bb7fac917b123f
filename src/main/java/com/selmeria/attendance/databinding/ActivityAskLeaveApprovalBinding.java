/*
 * Gives typed access to the views of the activity_ask_leave_approval layout: refuse and submit
 * buttons, two LinearLayout containers, a post-name TextView and the LinearLayout root. Both
 * inflate overloads lead into bind, which finds five children by ID and then calls the private
 * constructor, so every field on a returned instance is non-null. The root is exposed both through
 * getRoot and as rootLayout. A missing ID makes bind throw instead of returning a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityAskLeaveApprovalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRefuse;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llPeriodContainer;

    /**
     * Filled in bind with the root view itself rather than found by ID, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvPostName;

    /**
     * Private; only bind constructs instances, after its null checks pass.
     */
    private ActivityAskLeaveApprovalBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefuse,
                                            @NonNull Button btnSubmit, @NonNull LinearLayout llBottom,
                                            @NonNull LinearLayout llPeriodContainer,
                                            @NonNull LinearLayout rootLayout, @NonNull TextView tvPostName) {
        this.rootView = rootView;
        this.btnRefuse = btnRefuse;
        this.btnSubmit = btnSubmit;
        this.llBottom = llBottom;
        this.llPeriodContainer = llPeriodContainer;
        this.rootLayout = rootLayout;
        this.tvPostName = tvPostName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAskLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAskLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind must search. Attaching happens
        // through addView instead, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_ask_leave_approval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAskLeaveApprovalBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // A break skips the remaining lookups and drops to the error path, with id naming the
        // first view that was not found.
        missingId:
        {
            id = R.id.btn_refuse;
            Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_period_container;
            LinearLayout llPeriodContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPeriodContainer == null) {
                break missingId;
            }

            // Nothing is looked up, so id is unchanged. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tv_post_name;
            TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
            if (tvPostName == null) {
                break missingId;
            }

            return new ActivityAskLeaveApprovalBinding((LinearLayout) rootView, btnRefuse, btnSubmit,
                    llBottom, llPeriodContainer, rootLayout, tvPostName);
        }
        // For example, a missing ll_period_container gives a message ending in
        // "id/ll_period_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
