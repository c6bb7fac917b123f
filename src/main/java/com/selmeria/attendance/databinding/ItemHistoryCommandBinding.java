/*
 * Inflates or wraps the item_history_command layout and holds typed references to fifteen views:
 * five Buttons, a FrameLayout, three RelativeLayouts, five TextViews and the root LinearLayout.
 * inflate always ends in bind, which looks the children up in a fixed order and returns an
 * instance only when all are present. The root is also exposed as the public field llAll, so llAll
 * and getRoot return the same object. A layout missing any looked-up id makes bind throw, naming
 * the first such id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemHistoryCommandBinding implements ViewBinding {
    /**
     * Holds the same object as llAll, because bind passes the root for both parameters. Kept
     * private and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btBack;

    @NonNull
    public final Button btComplete;

    @NonNull
    public final Button btReportoraccept;

    @NonNull
    public final Button btStop;

    @NonNull
    public final Button btStopOnly;

    @NonNull
    public final FrameLayout fl;

    /**
     * Not looked up by id. bind fills it with the root view itself, so changes made through llAll
     * also affect getRoot.
     */
    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlBottom2;

    @NonNull
    public final RelativeLayout rlBottom3;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvReportContent;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, passing the root twice: first as rootView and again as llAll.
     */
    private ItemHistoryCommandBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
                                      @NonNull Button btComplete, @NonNull Button btReportoraccept,
                                      @NonNull Button btStop, @NonNull Button btStopOnly,
                                      @NonNull FrameLayout fl, @NonNull LinearLayout llAll,
                                      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlBottom2,
                                      @NonNull RelativeLayout rlBottom3, @NonNull TextView tvContent,
                                      @NonNull TextView tvId, @NonNull TextView tvReportContent,
                                      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.btComplete = btComplete;
        this.btReportoraccept = btReportoraccept;
        this.btStop = btStop;
        this.btStopOnly = btStopOnly;
        this.fl = fl;
        this.llAll = llAll;
        this.rlBottom = rlBottom;
        this.rlBottom2 = rlBottom2;
        this.rlBottom3 = rlBottom3;
        this.tvContent = tvContent;
        this.tvId = tvId;
        this.tvReportContent = tvReportContent;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryCommandBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated root for bind rather than
        // the parent. A true attachToParent attaches it through addView and so needs a non-null
        // parent. A false value with a parent only borrows its layout params.
        View root = inflater.inflate(R.layout.item_history_command, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryCommandBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks to the throw after this block, with id still holding the id
        // just tried. The fourteen lookups run in the order shown, so only the first missing view
        // is named. For example, with bt_stop and tv_time both absent, the error names bt_stop and
        // the later lookups never run.
        missingId: {
            id = R.id.bt_back;
            Button btBack = ViewBindings.findChildViewById(rootView, id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.bt_complete;
            Button btComplete = ViewBindings.findChildViewById(rootView, id);
            if (btComplete == null) {
                break missingId;
            }

            id = R.id.bt_reportoraccept;
            Button btReportoraccept = ViewBindings.findChildViewById(rootView, id);
            if (btReportoraccept == null) {
                break missingId;
            }

            id = R.id.bt_stop;
            Button btStop = ViewBindings.findChildViewById(rootView, id);
            if (btStop == null) {
                break missingId;
            }

            id = R.id.bt_stop_only;
            Button btStopOnly = ViewBindings.findChildViewById(rootView, id);
            if (btStopOnly == null) {
                break missingId;
            }

            // The FrameLayout with id fl must exist under the root like any other child. Nothing
            // here checks where in the tree it sits.
            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById skips the view it is given and searches only beneath
            // it, so the root cannot be found by its own id and is cast instead. This cast runs
            // after the first six lookups. A non-LinearLayout root therefore throws
            // ClassCastException here, before rl_bottom is checked, not at the return.
            LinearLayout llAll = (LinearLayout) rootView;

            // The three RelativeLayouts are separate ids, so each must be present on its own. A
            // missing rl_bottom_2 fails even when rl_bottom and rl_bottom_3 exist.
            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_bottom_2;
            RelativeLayout rlBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom2 == null) {
                break missingId;
            }

            id = R.id.rl_bottom_3;
            RelativeLayout rlBottom3 = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom3 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_report_content;
            TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReportContent == null) {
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

            // llAll is passed twice, as the root and as its own field, so both name one view.
            return new ItemHistoryCommandBinding(llAll, btBack, btComplete, btReportoraccept, btStop,
                    btStopOnly, fl, llAll, rlBottom, rlBottom2, rlBottom3, tvContent, tvId,
                    tvReportContent, tvStatus, tvTime);
        }
        // getResourceName converts the last tried id into a package:id/entry name for the message.
        // An id missing from the resources would make this call itself throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
