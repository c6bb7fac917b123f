/*
 * Binds the activity_cancel_ask_leave_apply layout, a LinearLayout root with a submit button, a
 * remark EditText, a bottom bar, a period container and a schedule-date TextView, to typed fields.
 * inflate creates the tree and calls bind. bind resolves each child in order and builds the
 * binding only when every child is present; otherwise it throws with the first missing id. The
 * root appears both as getRoot and as rootLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityCancelAskLeaveApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The EditText is exposed directly, so callers read and write its text through this reference.
   */
  @NonNull
  public final EditText etInputRemark;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPeriodContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvScheduleDate;

  /**
   * Invoked only by bind after btn_submit, et_input_remark, ll_bottom, ll_period_container and
   * tv_schedule_date have all been found.
   */
  private ActivityCancelAskLeaveApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputRemark, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPeriodContainer, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvScheduleDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputRemark = etInputRemark;
    this.llBottom = llBottom;
    this.llPeriodContainer = llPeriodContainer;
    this.rootLayout = rootLayout;
    this.tvScheduleDate = tvScheduleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAskLeaveApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the caller is responsible for adding the returned root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAskLeaveApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root only on request means the root is never added
    // twice; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cancel_ask_leave_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAskLeaveApplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input_remark;
      EditText etInputRemark = ViewBindings.findChildViewById(rootView, id);
      if (etInputRemark == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_period_container;
      LinearLayout llPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodContainer == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, before tv_schedule_date is looked
      // up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_schedule_date;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      // The same root view is passed as the private root and as rootLayout.
      return new ActivityCancelAskLeaveApplyBinding((LinearLayout) rootView, btnSubmit, etInputRemark,
          llBottom, llPeriodContainer, rootLayout, tvScheduleDate);
    }
    // getResourceName turns the numeric id into its resource name for the message; only the first
    // absent view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
