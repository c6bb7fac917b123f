/*
 * Gives typed access to the views of the activity_approve_schedule_affair layout: confirm and
 * reject buttons, a HeadView, a RecyclerView and two AppCompatTextViews under a LinearLayout root.
 * Both inflate overloads end in bind, which finds six children by ID before calling the private
 * constructor, so every public field is non-null on a returned instance. The root appears both
 * through getRoot and as the main field. Any missing ID stops bind with an exception naming that
 * ID.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

public final class ActivityApproveScheduleAffairBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final HeadView ivHead;

    /**
     * Set to the root view itself in bind, not searched for, so it is always identical to
     * getRoot().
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
     * Reachable only from bind, which supplies already-checked, non-null views.
     */
    private ActivityApproveScheduleAffairBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                                 @NonNull Button btnReject, @NonNull HeadView ivHead,
                                                 @NonNull LinearLayout main, @NonNull RecyclerView rvList,
                                                 @NonNull AppCompatTextView tvName,
                                                 @NonNull AppCompatTextView tvOrgName) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReject = btnReject;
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
    public static ActivityApproveScheduleAffairBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout is inflated standalone and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveScheduleAffairBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root, which bind must receive. When attaching
        // is requested, addView does it afterwards, and a null parent throws there.
        View root = inflater.inflate(R.layout.activity_approve_schedule_affair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveScheduleAffairBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Breaking out of this block skips every later lookup and goes straight to the error path,
        // where id still names the view that was not found.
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

            id = R.id.iv_head;
            HeadView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The root needs no lookup, so id is left unchanged. A root that is not a LinearLayout
            // fails this cast.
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

            // Reached only after all six lookups returned a view.
            return new ActivityApproveScheduleAffairBinding((LinearLayout) rootView, btnConfirm, btnReject,
                    ivHead, main, rvList, tvName, tvOrgName);
        }
        // For example, a missing tv_org_name produces a message ending in "id/tv_org_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
