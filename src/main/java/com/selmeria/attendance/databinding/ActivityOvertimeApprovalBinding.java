/*
 * Wraps the overtime approval layout in an object holding its confirm and reject buttons, the
 * remark input, the avatar, the schedule list and the name and organisation texts. inflate builds
 * the view tree from the layout resource and always ends in bind. bind finds each required child
 * by id and passes the root and the views to the private constructor. A returned binding therefore
 * has no null field; otherwise a NullPointerException names the first id that was not found. The
 * root must be a LinearLayout and is also exposed as main.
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

public final class ActivityOvertimeApprovalBinding implements ViewBinding {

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
    /**
     * Same object as the root. bind casts rootView instead of looking it up.
     */
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final RecyclerView rvSchedule;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvOrg;

    /**
     * Private so that every instance comes from bind, after all lookups have succeeded.
     */
    private ActivityOvertimeApprovalBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull Button btnReject, @NonNull EditText etApproveRemark,
            @NonNull HeadView ivAvatar, @NonNull LinearLayout main,
            @NonNull RecyclerView rvSchedule, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvOrg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
        this.etApproveRemark = etApproveRemark;
        this.ivAvatar = ivAvatar;
        this.main = main;
        this.rvSchedule = rvSchedule;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOvertimeApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params come only from the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOvertimeApprovalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards so that bind receives the inflated
        // root. With attachToRoot true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_overtime_approval, parent, false);
        // parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the fixed order below. On the first null, id still holds that view's id, and
     * control leaves the block to build the message.
     */
    @NonNull
    public static ActivityOvertimeApprovalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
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

            // A root of any other type fails here with ClassCastException, not with the
            // missing-view error, and rv_schedule, tv_name and tv_org are not checked.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.rv_schedule;
            RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (rvSchedule == null) {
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

            return new ActivityOvertimeApprovalBinding((LinearLayout) rootView, btnConfirm,
                    btnReject, etApproveRemark, ivAvatar, main, rvSchedule, tvName, tvOrg);
        }
        // Converts the int id to its resource name for the message. If the id is unknown to these
        // resources, getResourceName throws Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
