/*
 * Wraps the report layout in an object holding its submit button, content input, the fl_et and
 * rl_2 containers, the list, and the text views for amount, content, id, report content, status
 * and time. inflate builds the view tree from the layout resource and always passes its root to
 * bind. bind finds twelve required children by id and gives them, with the root, to the private
 * constructor. A missing child stops it with a NullPointerException naming the first missing id,
 * so a returned binding never holds a null field. No field other than rootView refers to the root
 * itself, which must be a LinearLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityReportBinding implements ViewBinding {

    /**
     * Reachable only through getRoot. It is the passed view cast to LinearLayout once all lookups
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSubmit;
    @NonNull
    public final EditText etReportContent;
    @NonNull
    public final FrameLayout flEt;
    @NonNull
    public final RelativeLayout rl2;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvReportContent;
    @NonNull
    public final TextView tvReportContentAbove;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Private so that every instance comes from bind, which has checked each argument against
     * null.
     */
    private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
            @NonNull EditText etReportContent, @NonNull FrameLayout flEt,
            @NonNull RelativeLayout rl2, @NonNull RecyclerView rv,
            @NonNull AppCompatTextView tvAmount, @NonNull TextView tvContent, @NonNull TextView tvId,
            @NonNull TextView tvReportContent, @NonNull TextView tvReportContentAbove,
            @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.etReportContent = etReportContent;
        this.flEt = flEt;
        this.rl2 = rl2;
        this.rv = rv;
        this.tvAmount = tvAmount;
        this.tvContent = tvContent;
        this.tvId = tvId;
        this.tvReportContent = tvReportContent;
        this.tvReportContentAbove = tvReportContentAbove;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container contributes layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose: with true, LayoutInflater would return the parent, and bind
        // would search that parent instead of the report layout. A non-null parent still gives the
        // root its layout params.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        // parent must be non-null when this is true, because addView is called on it as given.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order below, and only the first missing one is reported. If
     * tv_content and tv_id are both absent, the message names tv_content, because the check stops
     * there before tv_id is tried. The searches cover the descendants of rootView.
     */
    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bt_submit;
            Button btSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.et_report_content;
            EditText etReportContent = ViewBindings.findChildViewById(rootView, id);
            if (etReportContent == null) {
                break missingId;
            }

            id = R.id.fl_et;
            FrameLayout flEt = ViewBindings.findChildViewById(rootView, id);
            if (flEt == null) {
                break missingId;
            }

            id = R.id.rl_2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The only lookup typed as AppCompatTextView. The other text fields use TextView, so
            // the layout element must match this type.
            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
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

            id = R.id.tv_report_content_above;
            TextView tvReportContentAbove = ViewBindings.findChildViewById(rootView, id);
            if (tvReportContentAbove == null) {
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

            // The LinearLayout cast happens only here, after all twelve lookups. A root of another
            // type passes every lookup and then throws ClassCastException instead of the
            // missing-view error.
            return new ActivityReportBinding((LinearLayout) rootView, btSubmit, etReportContent,
                    flEt, rl2, rv, tvAmount, tvContent, tvId, tvReportContent,
                    tvReportContentAbove, tvStatus, tvTime);
        }
        // getResourceName gives the id's package:type/entry name for the message. It throws
        // Resources.NotFoundException if the id does not belong to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
