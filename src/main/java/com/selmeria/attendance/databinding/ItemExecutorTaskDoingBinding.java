/*
 * Binds a LinearLayout task row with two Buttons, a divider View and six TextViews to typed final
 * fields, either by inflating item_executor_task_doing or by calling bind on an existing tree.
 * bind looks up the nine children in the order the constructor takes them and builds the binding
 * only when every one is found, so anyone holding a binding can use any field without null checks.
 * At the first missing child it throws a NullPointerException whose message carries that id's
 * resource name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemExecutorTaskDoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptOrReport;

  @NonNull
  public final Button btnReject;

  /**
   * Typed as plain View, so the lookup accepts a child of any view class under divider_line.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTypeManhour;

  /**
   * Only bind calls this; the argument order matches both the field order and the lookup order.
   */
  private ItemExecutorTaskDoingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAcceptOrReport, @NonNull Button btnReject, @NonNull View dividerLine,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeLabel,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTypeManhour) {
    this.rootView = rootView;
    this.btnAcceptOrReport = btnAcceptOrReport;
    this.btnReject = btnReject;
    this.dividerLine = dividerLine;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTypeManhour = tvTypeManhour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root comes back detached and without layout params
   * from a parent, for the caller to place.
   */
  @NonNull
  public static ItemExecutorTaskDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemExecutorTaskDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root that bind needs; when attaching, the
    // addView below adds it to parent.
    View root = inflater.inflate(R.layout.item_executor_task_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout waits for the final constructor call, so a root of the wrong type
   * passes all lookups and then throws ClassCastException.
   */
  @NonNull
  public static ItemExecutorTaskDoingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out here, skipping the return; id keeps its last assigned value,
    // which is the failed one.
    missingId: {
      // btn_accept_or_report is checked first, so with it and tv_status both absent, the message
      // names btn_accept_or_report.
      id = R.id.btn_accept_or_report;
      Button btnAcceptOrReport = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptOrReport == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_manhour;
      TextView tvTypeManhour = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeManhour == null) {
        break missingId;
      }

      return new ItemExecutorTaskDoingBinding((LinearLayout) rootView, btnAcceptOrReport, btnReject,
          dividerLine, tvEndTime, tvEndTimeLabel, tvStartTime, tvStatus, tvTaskTitle, tvTypeManhour);
    }
    // getResourceName gives a package:type/entry name such as
    // "com.selmeria.attendance:id/btn_reject" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
