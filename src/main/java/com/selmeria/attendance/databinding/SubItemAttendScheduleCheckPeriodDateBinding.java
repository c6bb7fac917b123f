/*
 * Wraps a date row whose root is a single TextView. bind null-checks the root and casts it. That
 * TextView is exposed as both getRoot and tvDate.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class SubItemAttendScheduleCheckPeriodDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDate;

  private SubItemAttendScheduleCheckPeriodDateBinding(@NonNull TextView rootView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodDateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, so a null parent works only
    // with false.
    View root = inflater.inflate(R.layout.sub_item_attend_schedule_check_period_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodDateBinding bind(@NonNull View rootView) {
    // Explicit null guard, because no id lookup runs that would otherwise surface a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException.
    TextView tvDate = (TextView) rootView;

    return new SubItemAttendScheduleCheckPeriodDateBinding((TextView) rootView, tvDate);
  }
}
