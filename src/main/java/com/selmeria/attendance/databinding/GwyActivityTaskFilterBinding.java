/*
 * Holds typed references to the fourteen named child views of the task-filter layout and to its
 * LinearLayout root, so callers do not have to look each view up themselves. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up every required view in a
 * fixed order and stops at the first one that is absent. All fields are final and set once by the
 * private constructor, so an instance can only be obtained through inflate or bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class GwyActivityTaskFilterBinding implements ViewBinding {
    /**
     * The root of the inflated layout; it is private and exposed only through getRoot, which
     * returns it typed as LinearLayout.
     */
    private final LinearLayout rootView;

    public final Button btnConfirm;

    public final EditText etPostSearch;

    public final ImageView ivCancelFilter;

    public final ImageView ivClearSearch;

    public final LinearLayout llFilter;

    public final RadioButton rbAllStatus;

    public final RadioButton rbAllTask;

    public final RadioButton rbAssignTask;

    public final RadioButton rbBaseTask;

    public final RadioGroup rgStatus;

    public final RadioGroup rgType;

    public final RecyclerView rvPostList;

    public final TextView tvFilterInfo;

    public final TextView tvTypeLabel;

    /**
     * Only bind calls this, and only after every view has been found non-null, so none of the
     * public fields is ever null.
     */
    private GwyActivityTaskFilterBinding(LinearLayout rootView, Button btnConfirm,
            EditText etPostSearch, ImageView ivCancelFilter, ImageView ivClearSearch,
            LinearLayout llFilter, RadioButton rbAllStatus, RadioButton rbAllTask,
            RadioButton rbAssignTask, RadioButton rbBaseTask, RadioGroup rgStatus, RadioGroup rgType,
            RecyclerView rvPostList, TextView tvFilterInfo, TextView tvTypeLabel) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etPostSearch = etPostSearch;
        this.ivCancelFilter = ivCancelFilter;
        this.ivClearSearch = ivClearSearch;
        this.llFilter = llFilter;
        this.rbAllStatus = rbAllStatus;
        this.rbAllTask = rbAllTask;
        this.rbAssignTask = rbAssignTask;
        this.rbBaseTask = rbBaseTask;
        this.rgStatus = rgStatus;
        this.rgType = rgType;
        this.rvPostList = rvPostList;
        this.tvFilterInfo = tvFilterInfo;
        this.tvTypeLabel = tvTypeLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left detached; the
     * caller must add it to a hierarchy.
     */
    public static GwyActivityTaskFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GwyActivityTaskFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent but with attach set to false, so the parent can supply the
        // root's layout params while bind still receives the layout's own root; with attach set to
        // true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.gwy_activity_task_filter, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id, so after a break id still names the view that was not
     * found. Views are checked in the order listed, and only the first missing one is reported.
     */
    public static GwyActivityTaskFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            // findChildViewById searches the views below rootView, so a matching ID at any depth
            // under the root satisfies the lookup.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_post_search;
            EditText etPostSearch = ViewBindings.findChildViewById(rootView, id);
            if (etPostSearch == null) {
                break missingId;
            }

            id = R.id.iv_cancel_filter;
            ImageView ivCancelFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelFilter == null) {
                break missingId;
            }

            id = R.id.iv_clear_search;
            ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearch == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            // The generic lookup takes its type from the assignment, so a view with this ID but of
            // another class fails with ClassCastException rather than the missing-view exception.
            id = R.id.rb_all_status;
            RadioButton rbAllStatus = ViewBindings.findChildViewById(rootView, id);
            if (rbAllStatus == null) {
                break missingId;
            }

            id = R.id.rb_all_task;
            RadioButton rbAllTask = ViewBindings.findChildViewById(rootView, id);
            if (rbAllTask == null) {
                break missingId;
            }

            id = R.id.rb_assign_task;
            RadioButton rbAssignTask = ViewBindings.findChildViewById(rootView, id);
            if (rbAssignTask == null) {
                break missingId;
            }

            id = R.id.rb_base_task;
            RadioButton rbBaseTask = ViewBindings.findChildViewById(rootView, id);
            if (rbBaseTask == null) {
                break missingId;
            }

            id = R.id.rg_status;
            RadioGroup rgStatus = ViewBindings.findChildViewById(rootView, id);
            if (rgStatus == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.rv_post_list;
            RecyclerView rvPostList = ViewBindings.findChildViewById(rootView, id);
            if (rvPostList == null) {
                break missingId;
            }

            id = R.id.tv_filter_info;
            TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterInfo == null) {
                break missingId;
            }

            id = R.id.tv_type_label;
            TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here even when all children were found.
            return new GwyActivityTaskFilterBinding((LinearLayout) rootView, btnConfirm,
                    etPostSearch, ivCancelFilter, ivClearSearch, llFilter, rbAllStatus, rbAllTask,
                    rbAssignTask, rbBaseTask, rgStatus, rgType, rvPostList, tvFilterInfo,
                    tvTypeLabel);
        }
        // Reached only through a break. For example, if rg_type is absent, id still holds
        // R.id.rg_type, so the message carries that ID's full resource name, in the
        // package:id/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
