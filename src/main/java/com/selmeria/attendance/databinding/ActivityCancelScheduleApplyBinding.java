/*
 * Binds the layout for applying a schedule cancellation, exposing its submit button, remark field
 * and two inner LinearLayouts as typed fields so callers skip repeated lookups. Both inflate
 * overloads end in bind, which checks each required child in a fixed order. bind builds the object
 * only after every lookup succeeds, and the constructor is private, so an instance never holds a
 * null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityCancelScheduleApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputRemark;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPeriodContainer;

  /**
   * Holds the same object as rootView, because bind casts the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityCancelScheduleApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputRemark, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPeriodContainer, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputRemark = etInputRemark;
    this.llBottom = llBottom;
    this.llPeriodContainer = llPeriodContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelScheduleApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelScheduleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so the call returns the inflated layout rather than the parent,
    // while parent can still supply layout params; attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_cancel_schedule_apply, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelScheduleApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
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

      // Throws ClassCastException if the inflated root is not a LinearLayout; this check runs only
      // after all four children have been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityCancelScheduleApplyBinding((LinearLayout) rootView, btnSubmit,
          etInputRemark, llBottom, llPeriodContainer, rootLayout);
    }
    // Suppose btn_submit is found but et_input_remark is not: id still holds R.id.et_input_remark,
    // so the message names that entry and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
