/*
 * Wraps a view tree built from the item_overtime_approval_period layout and exposes a CheckBox,
 * four TextViews and a nested LinearLayout as final fields, with the root LinearLayout returned by
 * getRoot. Both inflate overloads end in bind, which is the only path to the private constructor.
 * bind checks the six children one at a time and stops at the first absent one.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemOvertimeApprovalPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFullAttendance;

  @NonNull
  public final TextView etAppealRemark;

  @NonNull
  public final LinearLayout llAttachmentLayout;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * Fields are set once here and never reassigned, so a binding keeps pointing at the same views
   * for its whole life.
   */
  private ItemOvertimeApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFullAttendance, @NonNull TextView etAppealRemark,
      @NonNull LinearLayout llAttachmentLayout, @NonNull TextView tvAppealDuration,
      @NonNull TextView tvAppealRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbFullAttendance = cbFullAttendance;
    this.etAppealRemark = etAppealRemark;
    this.llAttachmentLayout = llAttachmentLayout;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimeApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the same bind call runs
    // whether or not the root was added to parent.
    View root = inflater.inflate(R.layout.item_overtime_approval_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeApprovalPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.cb_full_attendance;
      // Order of the lookups decides which id the error names when several are missing:
      // cb_full_attendance is checked first, tv_time last.
      CheckBox cbFullAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cbFullAttendance == null) {
        break missingId;
      }

      id = R.id.et_appeal_remark;
      TextView etAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAppealRemark == null) {
        break missingId;
      }

      id = R.id.ll_attachment_layout;
      LinearLayout llAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.tv_appeal_duration;
      TextView tvAppealDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealDuration == null) {
        break missingId;
      }

      id = R.id.tv_appeal_remark;
      TextView tvAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout,
      // even after every child lookup has succeeded.
      return new ItemOvertimeApprovalPeriodBinding((LinearLayout) rootView, cbFullAttendance,
          etAppealRemark, llAttachmentLayout, tvAppealDuration, tvAppealRemark, tvTime);
    }
    // id holds the resource of the view whose lookup returned null, and getResourceName turns it
    // into a readable package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
