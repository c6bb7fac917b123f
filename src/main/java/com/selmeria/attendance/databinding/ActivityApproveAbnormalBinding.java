/*
 * Gives typed access to the views of the activity_approve_abnormal layout: two buttons, a remark
 * EditText, a HeadView, a RecyclerView and two AppCompatTextViews, all under a LinearLayout root.
 * Both inflate overloads lead into bind, which finds each required child by ID and only then calls
 * the private constructor, so every field is non-null once an instance exists. The root is exposed
 * twice, through getRoot and through the main field. If any looked-up ID is absent from the
 * inflated tree, bind throws and no binding is returned.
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

public final class ActivityApproveAbnormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final EditText etAppealRemark;

    @NonNull
    public final HeadView ivHead;

    /**
     * Not looked up: bind fills this with the root view itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvOrgName;

    /**
     * Private, so instances come only from bind, which has already null-checked every child passed
     * in.
     */
    private ActivityApproveAbnormalBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                           @NonNull Button btnReject, @NonNull EditText etAppealRemark, @NonNull HeadView ivHead,
                                           @NonNull LinearLayout main, @NonNull RecyclerView rvList,
                                           @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrgName) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
        this.etAppealRemark = etAppealRemark;
        this.ivHead = ivHead;
        this.main = main;
        this.rvList = rvList;
        this.tvName = tvName;
        this.tvOrgName = tvOrgName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApproveAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveAbnormalBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root; with true, inflate would return
        // parent and bind would search the wrong view. If attachToParent is true while parent is
        // null, addView throws.
        View root = inflater.inflate(R.layout.activity_approve_abnormal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveAbnormalBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Any break leaves this block early. Control then falls to the error path below, with id
        // still holding the ID of the first view that was not found. The remaining lookups are
        // skipped.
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

            id = R.id.et_appeal_remark;
            EditText etAppealRemark = ViewBindings.findChildViewById(rootView, id);
            if (etAppealRemark == null) {
                break missingId;
            }

            id = R.id.iv_head;
            HeadView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // No id is set here because nothing is searched for. A root that is not a LinearLayout
            // fails this cast with ClassCastException.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_org_name;
            AppCompatTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrgName == null) {
                break missingId;
            }

            // Reached only when all seven lookups found their view.
            return new ActivityApproveAbnormalBinding((LinearLayout) rootView, btnConfirm, btnReject,
                    etAppealRemark, ivHead, main, rvList, tvName, tvOrgName);
        }
        // getResourceName turns the numeric ID into readable text. For example, a missing
        // btn_reject gives a message ending in "id/btn_reject".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
