/*
 * Binds the item_schedule_free_mode_approval_period layout, a LinearLayout root over nine views: a
 * CheckBox, a RecyclerView, two nested layouts and five TextViews. Callers inflate it, optionally
 * into a parent, and the new root goes straight to bind. bind resolves each child by id in a fixed
 * order and constructs the instance only when none is missing. Filling the list, the texts and the
 * check state is left to callers through the public fields.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemScheduleFreeModeApprovalPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFullAttendance;

  /**
   * Typed as TextView, so an EditText under this id also qualifies, since it extends TextView. A
   * view that is not a TextView fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final TextView etAppealRemark;

  @NonNull
  public final FrameLayout layoutAssist;

  @NonNull
  public final LinearLayout llAddress;

  /**
   * This class sets no adapter, so callers must attach one before the list can show items.
   */
  @NonNull
  public final RecyclerView rvApprovalReason;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyDuration;

  @NonNull
  public final TextView tvExceptionDuration;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way in, and only after every argument has passed its null check.
   */
  private ItemScheduleFreeModeApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFullAttendance, @NonNull TextView etAppealRemark,
      @NonNull FrameLayout layoutAssist, @NonNull LinearLayout llAddress,
      @NonNull RecyclerView rvApprovalReason, @NonNull TextView tvAddress,
      @NonNull TextView tvApplyDuration, @NonNull TextView tvExceptionDuration,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbFullAttendance = cbFullAttendance;
    this.etAppealRemark = etAppealRemark;
    this.layoutAssist = layoutAssist;
    this.llAddress = llAddress;
    this.rvApprovalReason = rvApprovalReason;
    this.tvAddress = tvAddress;
    this.tvApplyDuration = tvApplyDuration;
    this.tvExceptionDuration = tvExceptionDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleFreeModeApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's XML layout parameters are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleFreeModeApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root rather than the parent, and
    // bind needs that root. Attaching, when asked for, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_schedule_free_mode_approval_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleFreeModeApprovalPeriodBinding bind(@NonNull View rootView) {
    // Records the id being checked, so the failure path reports the first missing child in the
    // order the lookups run.
    int id;
    missingId: {
      id = R.id.cb_full_attendance;
      CheckBox cbFullAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cbFullAttendance == null) {
        break missingId;
      }

      id = R.id.et_appeal_remark;
      TextView etAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAppealRemark == null) {
        break missingId;
      }

      id = R.id.layout_assist;
      FrameLayout layoutAssist = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssist == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      // Reached only after the four earlier lookups have succeeded. A missing rv_approval_reason
      // ends the chain here, and the later ids are never checked.
      id = R.id.rv_approval_reason;
      RecyclerView rvApprovalReason = ViewBindings.findChildViewById(rootView, id);
      if (rvApprovalReason == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_apply_duration;
      TextView tvApplyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDuration == null) {
        break missingId;
      }

      id = R.id.tv_exception_duration;
      TextView tvExceptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout and throws ClassCastException otherwise.
      return new ItemScheduleFreeModeApprovalPeriodBinding((LinearLayout) rootView, cbFullAttendance,
          etAppealRemark, layoutAssist, llAddress, rvApprovalReason, tvAddress, tvApplyDuration,
          tvExceptionDuration, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
