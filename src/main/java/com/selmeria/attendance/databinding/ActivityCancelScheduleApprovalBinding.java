/*
 * Binds the layout for approving a schedule cancellation: confirm and reject buttons, a remark
 * field, a HeadView avatar, a RecyclerView and two name and organisation text views. inflate
 * always passes through bind, which looks up seven children in order and fails on the first one
 * that is absent. The root LinearLayout is returned by getRoot and also stored as rootLayout. A
 * finished instance has a non-null value in every field.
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

public final class ActivityCancelScheduleApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final EditText etApproveRemark;

  /**
   * The view found under iv_avatar has to be a HeadView or a subclass of it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HeadView ivAvatar;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvScheduleChangeBefore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrg;

  private ActivityCancelScheduleApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnReject, @NonNull EditText etApproveRemark,
      @NonNull HeadView ivAvatar, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvScheduleChangeBefore, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOrg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReject = btnReject;
    this.etApproveRemark = etApproveRemark;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
    this.rvScheduleChangeBefore = rvScheduleChangeBefore;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelScheduleApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelScheduleApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout rather than parent, and it still
    // uses parent to build layout params. The two inflate overloads share this path.
    View root = inflater.inflate(R.layout.activity_cancel_schedule_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelScheduleApprovalBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns whatever type is assigned to it. If a view under this id is of
      // another class, the result is a ClassCastException here, not a null.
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

      // This cast runs before the RecyclerView and both text views are looked up. A root of the
      // wrong type therefore fails with ClassCastException even if one of those later views is
      // also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      return new ActivityCancelScheduleApprovalBinding((LinearLayout) rootView, btnConfirm,
          btnReject, etApproveRemark, ivAvatar, rootLayout, rvScheduleChangeBefore, tvName, tvOrg);
    }
    // The label and this local String can share the name missingId because Java keeps labels in a
    // separate namespace. id holds the failed lookup; if only tv_org is absent, the message names
    // tv_org.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
