/*
 * Wraps the leave request form layout, whose root is a FrameLayout, in an object holding nine
 * views. These are the attachment container, the submit button, the reason input, the start and
 * end time rows with their texts, and the tvRequestSurplus and tvTipTime texts. inflate builds the
 * view tree from the layout resource and always ends in bind. bind looks up each child by id and
 * passes them with the root to the private constructor. A returned binding has every field set;
 * otherwise a NullPointerException names the first id that was not found.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityRequestLeaveInfoBinding implements ViewBinding {

    /**
     * Reached only through getRoot. It is the view given to bind, cast to FrameLayout once every
     * lookup has succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as FrameLayout, so the attachment_layout element in the layout must be a FrameLayout
     * or a subclass.
     */
    @NonNull
    public final FrameLayout attachmentLayout;
    @NonNull
    public final Button btnSubmitInfo;
    @NonNull
    public final EditText etInputReason;
    @NonNull
    public final LinearLayout linEnChooseTime;
    @NonNull
    public final LinearLayout linStartChooseTime;
    @NonNull
    public final TextView tvEnChooseTime;
    @NonNull
    public final TextView tvRequestSurplus;
    @NonNull
    public final TextView tvStartChooseTime;
    @NonNull
    public final TextView tvTipTime;

    /**
     * Private so that every instance comes from bind, which has already checked all nine views
     * against null.
     */
    private ActivityRequestLeaveInfoBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout attachmentLayout, @NonNull Button btnSubmitInfo,
            @NonNull EditText etInputReason, @NonNull LinearLayout linEnChooseTime,
            @NonNull LinearLayout linStartChooseTime, @NonNull TextView tvEnChooseTime,
            @NonNull TextView tvRequestSurplus, @NonNull TextView tvStartChooseTime,
            @NonNull TextView tvTipTime) {
        this.rootView = rootView;
        this.attachmentLayout = attachmentLayout;
        this.btnSubmitInfo = btnSubmitInfo;
        this.etInputReason = etInputReason;
        this.linEnChooseTime = linEnChooseTime;
        this.linStartChooseTime = linStartChooseTime;
        this.tvEnChooseTime = tvEnChooseTime;
        this.tvRequestSurplus = tvRequestSurplus;
        this.tvStartChooseTime = tvStartChooseTime;
        this.tvTipTime = tvTipTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRequestLeaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). Without a parent, the root's layout params
        // come only from the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRequestLeaveInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps LayoutInflater from returning the parent. bind must receive the inflated
        // form root, and attaching is done by hand below when asked for.
        View root = inflater.inflate(R.layout.activity_request_leave_info, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below over the descendants of rootView. For example, if
     * attachment_layout and btn_submit_info are both found but et_input_reason is not, the message
     * names et_input_reason and the six later ids are never checked.
     */
    @NonNull
    public static ActivityRequestLeaveInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.attachment_layout;
            FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentLayout == null) {
                break missingId;
            }

            id = R.id.btn_submit_info;
            Button btnSubmitInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitInfo == null) {
                break missingId;
            }

            id = R.id.et_input_reason;
            EditText etInputReason = ViewBindings.findChildViewById(rootView, id);
            if (etInputReason == null) {
                break missingId;
            }

            id = R.id.lin_en_choose_time;
            LinearLayout linEnChooseTime = ViewBindings.findChildViewById(rootView, id);
            if (linEnChooseTime == null) {
                break missingId;
            }

            id = R.id.lin_start_choose_time;
            LinearLayout linStartChooseTime = ViewBindings.findChildViewById(rootView, id);
            if (linStartChooseTime == null) {
                break missingId;
            }

            id = R.id.tv_en_choose_time;
            TextView tvEnChooseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEnChooseTime == null) {
                break missingId;
            }

            id = R.id.tv_request_surplus;
            TextView tvRequestSurplus = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestSurplus == null) {
                break missingId;
            }

            id = R.id.tv_start_choose_time;
            TextView tvStartChooseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartChooseTime == null) {
                break missingId;
            }

            id = R.id.tv_tip_time;
            TextView tvTipTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTime == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all nine lookups. A root of another type
            // passes them and then throws ClassCastException instead of the missing-view error.
            return new ActivityRequestLeaveInfoBinding((FrameLayout) rootView, attachmentLayout,
                    btnSubmitInfo, etInputReason, linEnChooseTime, linStartChooseTime,
                    tvEnChooseTime, tvRequestSurplus, tvStartChooseTime, tvTipTime);
        }
        // getResourceName converts id to its package:type/entry name so the message is readable.
        // It throws Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
