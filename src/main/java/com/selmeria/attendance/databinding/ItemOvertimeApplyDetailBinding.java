/*
 * Wraps a view tree built from the item_overtime_apply_detail layout and exposes its six text
 * views as typed final fields, with the root LinearLayout returned by getRoot. Both inflate
 * overloads build the tree and then call bind. bind is the only caller of the private constructor,
 * so every instance has passed all of its lookups. bind finds each required child by id in a fixed
 * order and either returns a complete instance or throws, naming the first id it could not find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemOvertimeApplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvApproveTime;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendTime;

  @NonNull
  public final AppCompatTextView tvDurationTitle;

  @NonNull
  public final AppCompatTextView tvRemark;

  /**
   * Private so that instances come only from bind, after each argument has been looked up and
   * checked against null.
   */
  private ItemOvertimeApplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvApplyTime, @NonNull AppCompatTextView tvApproveTime,
      @NonNull AppCompatTextView tvAttendDate, @NonNull AppCompatTextView tvAttendTime,
      @NonNull AppCompatTextView tvDurationTitle, @NonNull AppCompatTextView tvRemark) {
    this.rootView = rootView;
    this.tvApplyTime = tvApplyTime;
    this.tvApproveTime = tvApproveTime;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendTime = tvAttendTime;
    this.tvDurationTitle = tvDurationTitle;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimeApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters for
    // the root, and the add is done just below when asked. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_overtime_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeApplyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.tv_apply_time;
      // Searches the views beneath rootView, not rootView itself, and null means no view with this
      // id is there. A view of another type with this id fails the assignment with
      // ClassCastException.
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_approve_time;
      AppCompatTextView tvApproveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTime == null) {
        break missingId;
      }

      id = R.id.tv_attend_date;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_attend_time;
      AppCompatTextView tvAttendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTime == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      AppCompatTextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemOvertimeApplyDetailBinding((LinearLayout) rootView, tvApplyTime,
          tvApproveTime, tvAttendDate, tvAttendTime, tvDurationTitle, tvRemark);
    }
    // Reached only by a break. For example, if tv_apply_time is found but tv_approve_time is not,
    // id still holds R.id.tv_approve_time, and the message names that entry as
    // package:id/tv_approve_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
