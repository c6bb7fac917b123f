/*
 * Holds a direct reference to each required view of the leave approval layout, so callers never
 * look views up one by one. An instance comes from one of two places: either inflate overload,
 * which inflates R.layout.activity_leave_approval and passes the root to bind, or a direct call to
 * bind on a tree inflated elsewhere. bind looks up the views one at a time and builds the binding
 * only when all thirteen are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. All fields are final and set once, so a binding stays tied to one view tree.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 请假详情-审批页面
 */
@SuppressWarnings("all")
public final class ActivityLeaveApprovalBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is kept private and exposed only through getRoot, which
   * returns it typed as FrameLayout rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final Button btnLeaveApproveAgree;

  @NonNull
  public final Button btnLeaveApproveRefuse;

  @NonNull
  public final Button btnLeaveApproveUp;

  @NonNull
  public final EditText etLeaveApproveOpinion;

  @NonNull
  public final RecyclerView rvLeaveApproveEnclosure;

  @NonNull
  public final RecyclerView rvLeaveApproveProcess;

  @NonNull
  public final TextView tvApprovalRequestName;

  @NonNull
  public final TextView tvLeaveApproveReason;

  @NonNull
  public final TextView tvLeaveInfoEndTime;

  @NonNull
  public final TextView tvLeaveInfoStartTime;

  @NonNull
  public final TextView tvLeaveInfoTotalTime;

  @NonNull
  public final TextView tvLeaveInfoType;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * exists in the tree. Nothing is checked again here.
   */
  private ActivityLeaveApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull Button btnLeaveApproveAgree,
      @NonNull Button btnLeaveApproveRefuse, @NonNull Button btnLeaveApproveUp,
      @NonNull EditText etLeaveApproveOpinion, @NonNull RecyclerView rvLeaveApproveEnclosure,
      @NonNull RecyclerView rvLeaveApproveProcess, @NonNull TextView tvApprovalRequestName,
      @NonNull TextView tvLeaveApproveReason, @NonNull TextView tvLeaveInfoEndTime,
      @NonNull TextView tvLeaveInfoStartTime, @NonNull TextView tvLeaveInfoTotalTime,
      @NonNull TextView tvLeaveInfoType) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnLeaveApproveAgree = btnLeaveApproveAgree;
    this.btnLeaveApproveRefuse = btnLeaveApproveRefuse;
    this.btnLeaveApproveUp = btnLeaveApproveUp;
    this.etLeaveApproveOpinion = etLeaveApproveOpinion;
    this.rvLeaveApproveEnclosure = rvLeaveApproveEnclosure;
    this.rvLeaveApproveProcess = rvLeaveApproveProcess;
    this.tvApprovalRequestName = tvApprovalRequestName;
    this.tvLeaveApproveReason = tvLeaveApproveReason;
    this.tvLeaveInfoEndTime = tvLeaveInfoEndTime;
    this.tvLeaveInfoStartTime = tvLeaveInfoStartTime;
    this.tvLeaveInfoTotalTime = tvLeaveInfoTotalTime;
    this.tvLeaveInfoType = tvLeaveInfoType;
  }

  /**
   * Returns the same root object on every call. This is the view to pass to setContentView or to
   * add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is inflated without parent
   * layout params and is left detached, so the caller must attach it.
   */
  @NonNull
  public static ActivityLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // which is the view bind needs. A non-null parent still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_leave_approval, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in the same order as the fields, so when several are missing only the first
   * one is reported. The root itself must be a FrameLayout, or the cast in the constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityLeaveApprovalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.attachment_layout;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself. It returns null instead of throwing when no view has the ID.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_leave_approve_agree;
      Button btnLeaveApproveAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveApproveAgree == null) {
        break missingId;
      }

      id = R.id.btn_leave_approve_refuse;
      Button btnLeaveApproveRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveApproveRefuse == null) {
        break missingId;
      }

      id = R.id.btn_leave_approve_up;
      Button btnLeaveApproveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveApproveUp == null) {
        break missingId;
      }

      id = R.id.et_leave_approve_opinion;
      EditText etLeaveApproveOpinion = ViewBindings.findChildViewById(rootView, id);
      if (etLeaveApproveOpinion == null) {
        break missingId;
      }

      id = R.id.rv_leave_approve_enclosure;
      RecyclerView rvLeaveApproveEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveApproveEnclosure == null) {
        break missingId;
      }

      id = R.id.rv_leave_approve_process;
      RecyclerView rvLeaveApproveProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveApproveProcess == null) {
        break missingId;
      }

      id = R.id.tv_approval_request_name;
      TextView tvApprovalRequestName = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalRequestName == null) {
        break missingId;
      }

      id = R.id.tv_leave_approve_reason;
      TextView tvLeaveApproveReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveApproveReason == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_end_time;
      TextView tvLeaveInfoEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_start_time;
      TextView tvLeaveInfoStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStartTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_total_time;
      TextView tvLeaveInfoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_type;
      TextView tvLeaveInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast gives the root the FrameLayout
      // type that the root field and getRoot use.
      return new ActivityLeaveApprovalBinding((FrameLayout) rootView, attachmentLayout,
          btnLeaveApproveAgree, btnLeaveApproveRefuse, btnLeaveApproveUp, etLeaveApproveOpinion,
          rvLeaveApproveEnclosure, rvLeaveApproveProcess, tvApprovalRequestName,
          tvLeaveApproveReason, tvLeaveInfoEndTime, tvLeaveInfoStartTime, tvLeaveInfoTotalTime,
          tvLeaveInfoType);
    }
    // Here id still holds the ID whose lookup failed. For example, if btn_leave_approve_refuse is
    // absent, attachment_layout and btn_leave_approve_agree are found, the third lookup breaks
    // out, and getResourceName returns that entry in package:id/btn_leave_approve_refuse form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here exposes a mismatch between the layout and this binding when bind runs, rather
    // than later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
