/*
 * Inflates or wraps the item_attend_exception_confirm_approve layout and keeps its LinearLayout
 * root, one nested LinearLayout and six text views. Either inflate overload inflates the layout,
 * optionally attaches it to a parent, then hands the item root to bind. bind finds all seven
 * children in a fixed order and builds the instance only when every one is present. The first
 * missing child is reported by resource name, so a layout change that drops or renames an id shows
 * up here rather than as a null field later.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 考勤异常
 */
public final class ItemAttendExceptionConfirmApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text child; bind requires it to be a LinearLayout, since findChildViewById
   * returns it typed to the local variable and the assignment would fail for another view type.
   */
  @NonNull
  public final LinearLayout layoutApplyChange;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApproveAbnormalTime;

  @NonNull
  public final TextView tvAttendType;

  @NonNull
  public final TextView tvFootPrint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLine;

  private ItemAttendExceptionConfirmApproveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutApplyChange, @NonNull TextView tvApplyTime,
      @NonNull TextView tvApproveAbnormalTime, @NonNull TextView tvAttendType,
      @NonNull TextView tvFootPrint, @NonNull TextView tvTime, @NonNull TextView tvTimeLine) {
    this.rootView = rootView;
    this.layoutApplyChange = layoutApplyChange;
    this.tvApplyTime = tvApplyTime;
    this.tvApproveAbnormalTime = tvApproveAbnormalTime;
    this.tvAttendType = tvAttendType;
    this.tvFootPrint = tvFootPrint;
    this.tvTime = tvTime;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendExceptionConfirmApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendExceptionConfirmApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root params that suit parent and returns the item
    // root, which bind needs; attaching is done below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_attend_exception_confirm_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendExceptionConfirmApproveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run layout_apply_change, apply time, abnormal time, attend type, foot print, time,
    // time line. Each miss breaks out at once; if tv_foot_print and tv_time_line are both absent,
    // the first four lookups succeed, tv_foot_print is reported, and tv_time and tv_time_line are
    // never searched for.
    missingId: {
      id = R.id.layout_apply_change;
      LinearLayout layoutApplyChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyChange == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_approve_abnormal_time;
      TextView tvApproveAbnormalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveAbnormalTime == null) {
        break missingId;
      }

      id = R.id.tv_attend_type;
      TextView tvAttendType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendType == null) {
        break missingId;
      }

      id = R.id.tv_foot_print;
      TextView tvFootPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvFootPrint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // The root cast comes last, after all seven children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemAttendExceptionConfirmApproveBinding((LinearLayout) rootView, layoutApplyChange,
          tvApplyTime, tvApproveAbnormalTime, tvAttendType, tvFootPrint, tvTime, tvTimeLine);
    }
    // id holds the lookup that failed, so the resource name names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
