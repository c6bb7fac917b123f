/*
 * Binds the task-score layout, whose root is a ConstraintLayout, to typed fields for its text
 * views, arrow image, content frame and two plain views. inflate produces the view tree and passes
 * it to bind. bind resolves each child by ID, stops at the first one that is absent and throws
 * with that ID's name. rootLayout is not searched for: it is the root itself, so getRoot and
 * rootLayout return the same object.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class GwyActivityTaskScoreBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so callers get no widget-specific methods on it; titleView is typed
     * the same way.
     */
    public final View dividerLine;

    public final FrameLayout flContent;

    public final ImageView ivArrow;

    public final LinearLayout linearLayout2;

    /**
     * The same object as rootView; bind sets it by a cast, not by an ID lookup.
     */
    public final ConstraintLayout rootLayout;

    public final TextView textView4;

    public final View titleView;

    public final TextView tvComparisonLastMonth;

    public final TextView tvDoneManhour;

    public final TextView tvScore;

    private GwyActivityTaskScoreBinding(ConstraintLayout rootView, View dividerLine,
            FrameLayout flContent, ImageView ivArrow, LinearLayout linearLayout2,
            ConstraintLayout rootLayout, TextView textView4, View titleView,
            TextView tvComparisonLastMonth, TextView tvDoneManhour, TextView tvScore) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.flContent = flContent;
        this.ivArrow = ivArrow;
        this.linearLayout2 = linearLayout2;
        this.rootLayout = rootLayout;
        this.textView4 = textView4;
        this.titleView = titleView;
        this.tvComparisonLastMonth = tvComparisonLastMonth;
        this.tvDoneManhour = tvDoneManhour;
        this.tvScore = tvScore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GwyActivityTaskScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GwyActivityTaskScoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so that bind always gets the inflated root rather than the parent,
        // which inflate returns when attaching. parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.gwy_activity_task_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GwyActivityTaskScoreBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // findChildViewById only searches below the root, so the root's own view is taken by a
            // cast. This cast throws ClassCastException if the root is not a ConstraintLayout, and
            // it runs before the remaining lookups.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_comparison_last_month;
            TextView tvComparisonLastMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvComparisonLastMonth == null) {
                break missingId;
            }

            id = R.id.tv_done_manhour;
            TextView tvDoneManhour = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneManhour == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            return new GwyActivityTaskScoreBinding((ConstraintLayout) rootView, dividerLine,
                    flContent, ivArrow, linearLayout2, rootLayout, textView4, titleView,
                    tvComparisonLastMonth, tvDoneManhour, tvScore);
        }
        // For example, if tv_score is absent, every earlier lookup succeeded, so id equals
        // R.id.tv_score and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
