/*
 * Gives typed access to the views of the activity_approve_schedule layout: confirm and reject
 * buttons, an approval-remark EditText, a HeadView, a RecyclerView and three AppCompatTextViews,
 * under a LinearLayout root. Both inflate overloads lead into bind, which finds all eight children
 * by ID in a fixed order and only then calls the private constructor, so every field on a returned
 * instance is non-null. The root is reached only through getRoot. A missing ID or a root of
 * another type makes bind throw rather than return a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

public final class ActivityApproveScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final EditText etApproveRemark;

    @NonNull
    public final HeadView ivAvatar;

    @NonNull
    public final RecyclerView rvScheduleChangeBefore;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvOrg;

    @NonNull
    public final AppCompatTextView tvTipsTag;

    /**
     * Private; bind is the only caller, and it passes views that have already been null-checked.
     */
    private ActivityApproveScheduleBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                           @NonNull Button btnReject, @NonNull EditText etApproveRemark,
                                           @NonNull HeadView ivAvatar, @NonNull RecyclerView rvScheduleChangeBefore,
                                           @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrg,
                                           @NonNull AppCompatTextView tvTipsTag) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
        this.etApproveRemark = etApproveRemark;
        this.ivAvatar = ivAvatar;
        this.rvScheduleChangeBefore = rvScheduleChangeBefore;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
        this.tvTipsTag = tvTipsTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApproveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching keeps the returned view the layout root. With true,
        // inflate would return parent and bind would search the wrong view. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_approve_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveScheduleBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // A break here skips all later lookups. The error path below then reports the ID left in
        // id, which is always that of the first view not found.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.et_approveRemark;
            EditText etApproveRemark = ViewBindings.findChildViewById(rootView, id);
            if (etApproveRemark == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            HeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rv_schedule_change_before;
            RecyclerView rvScheduleChangeBefore = ViewBindings.findChildViewById(rootView, id);
            if (rvScheduleChangeBefore == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_org;
            AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }

            id = R.id.tv_tips_tag;
            AppCompatTextView tvTipsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTag == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is cast only at this point,
            // so a non-LinearLayout root fails here with ClassCastException.
            return new ActivityApproveScheduleBinding((LinearLayout) rootView, btnConfirm, btnReject,
                    etApproveRemark, ivAvatar, rvScheduleChangeBefore, tvName, tvOrg, tvTipsTag);
        }
        // The numeric ID becomes its resource name. For example, a missing
        // rv_schedule_change_before gives a message ending in "id/rv_schedule_change_before".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
