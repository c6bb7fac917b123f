/*
 * Gives typed access to the views of the task-search layout: an EditText, a RecyclerView, a
 * SmartRefreshLayout, a RelativeLayout, two TextViews and a LinearLayout, under a ConstraintLayout
 * root. inflate creates the layout and hands it to bind. bind looks up each of the seven children
 * by ID and returns a binding only when all of them are present. Otherwise it throws, naming the
 * first missing ID in lookup order.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GwyActivityTaskSearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText etSearch;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlNothing;

    /**
     * A view class from an outside refresh library; bind looks it up like any other child, so it
     * must sit below the root with ID srl.
     */
    public final SmartRefreshLayout srl;

    public final TextView tvCancel;

    public final TextView tvNothing;

    /**
     * Reached only from bind, after every argument has been checked for null.
     */
    private GwyActivityTaskSearchBinding(ConstraintLayout rootView, EditText etSearch,
            LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout rlNothing,
            SmartRefreshLayout srl, TextView tvCancel, TextView tvNothing) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.rlNothing = rlNothing;
        this.srl = srl;
        this.tvCancel = tvCancel;
        this.tvNothing = tvNothing;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GwyActivityTaskSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GwyActivityTaskSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so that bind receives this layout's root; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.gwy_activity_task_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets any failed lookup jump straight to the exception, skipping the
     * constructor; id always holds the ID that was checked last.
     */
    public static GwyActivityTaskSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_nothing;
            RelativeLayout rlNothing = ViewBindings.findChildViewById(rootView, id);
            if (rlNothing == null) {
                break missingId;
            }

            id = R.id.srl;
            // The generic lookup casts to the declared type, so a view with ID srl that is not a
            // SmartRefreshLayout throws ClassCastException instead of the missing-view exception.
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_nothing;
            TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
            if (tvNothing == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new GwyActivityTaskSearchBinding((ConstraintLayout) rootView, etSearch,
                    linearLayout, recyclerView, rlNothing, srl, tvCancel, tvNothing);
        }
        // For example, if rl_nothing is missing, id equals R.id.rl_nothing and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
