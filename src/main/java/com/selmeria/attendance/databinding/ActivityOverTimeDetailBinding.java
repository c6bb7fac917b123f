/*
 * Wraps the overtime detail layout in an object whose fields point at its views. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * each required child by id and hands the root and the found views to the private constructor. The
 * result is a binding whose fields are all set, or a NullPointerException naming the first id that
 * could not be found. The root must be a LinearLayout and is also stored as main.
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

/**
 * Instances cannot change after construction: every field is final and refers to a view inside the
 * tree returned by getRoot.
 */
public final class ActivityOverTimeDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final HeadView ivAvatar;
    @NonNull
    public final LinearLayout layoutAttach;
    @NonNull
    public final LinearLayout llAttachment;
    /**
     * Not found by id. bind assigns the root view itself, so main is the same object as getRoot()
     * for every instance.
     */
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvOrg;
    @NonNull
    public final AppCompatTextView tvOvertimeApproveRemark;
    @NonNull
    public final AppCompatTextView tvOvertimeRemark;
    @NonNull
    public final AppCompatTextView tvStatusTag;

    /**
     * Private so that instances come only from bind, which has already rejected any null view
     * before calling it.
     */
    private ActivityOverTimeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull HeadView ivAvatar, @NonNull LinearLayout layoutAttach,
            @NonNull LinearLayout llAttachment, @NonNull LinearLayout main,
            @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvOrg, @NonNull AppCompatTextView tvOvertimeApproveRemark,
            @NonNull AppCompatTextView tvOvertimeRemark, @NonNull AppCompatTextView tvStatusTag) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivAvatar = ivAvatar;
        this.layoutAttach = layoutAttach;
        this.llAttachment = llAttachment;
        this.main = main;
        this.rvList = rvList;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
        this.tvOvertimeApproveRemark = tvOvertimeApproveRemark;
        this.tvOvertimeRemark = tvOvertimeRemark;
        this.tvStatusTag = tvStatusTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
     * a container.
     */
    @NonNull
    public static ActivityOverTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOverTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and adds the view by hand below. With true, LayoutInflater returns
        // the parent instead of the inflated root, and bind would then search the wrong tree. A
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_over_time_detail, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the descendants of rootView through ViewBindings.findChildViewById, in
     * the order below. The error therefore names the earliest missing id in that order. For
     * example, if btn_submit is found and iv_avatar is not, the message names iv_avatar and no
     * later id is checked.
     */
    @NonNull
    public static ActivityOverTimeDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            HeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_attach;
            LinearLayout layoutAttach = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttach == null) {
                break missingId;
            }

            id = R.id.ll_attachment;
            LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
            if (llAttachment == null) {
                break missingId;
            }

            // The root is used directly, with no lookup. A root that is not a LinearLayout throws
            // ClassCastException here, before rv_list and the later ids are checked.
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

            id = R.id.tv_org;
            AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }

            id = R.id.tv_overtime_approve_remark;
            AppCompatTextView tvOvertimeApproveRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvOvertimeApproveRemark == null) {
                break missingId;
            }

            id = R.id.tv_overtime_remark;
            AppCompatTextView tvOvertimeRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvOvertimeRemark == null) {
                break missingId;
            }

            id = R.id.tv_status_tag;
            AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTag == null) {
                break missingId;
            }

            return new ActivityOverTimeDetailBinding((LinearLayout) rootView, btnSubmit, ivAvatar,
                    layoutAttach, llAttachment, main, rvList, tvName, tvOrg,
                    tvOvertimeApproveRemark, tvOvertimeRemark, tvStatusTag);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message is
        // readable. It throws Resources.NotFoundException instead if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
