/*
 * Binds a LinearLayout row holding a divider ImageView and six TextViews to typed final fields,
 * either by inflating the item_duty_attendance_rule layout or by calling bind on an existing tree.
 * bind checks the seven ids in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemDutyAttendanceRuleBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout at construction; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvAttendanceMode;

  @NonNull
  public final TextView tvOfficeTime;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvPositionIntervalMinute;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvValidRange;

  /**
   * Called only from bind once all seven lookups have succeeded, which is what keeps every field
   * non-null.
   */
  private ItemDutyAttendanceRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDivider, @NonNull TextView tvAttendanceMode,
      @NonNull TextView tvOfficeTime, @NonNull TextView tvOrgName,
      @NonNull TextView tvPositionIntervalMinute, @NonNull TextView tvRestTime,
      @NonNull TextView tvValidRange) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.tvAttendanceMode = tvAttendanceMode;
    this.tvOfficeTime = tvOfficeTime;
    this.tvOrgName = tvOrgName;
    this.tvPositionIntervalMinute = tvPositionIntervalMinute;
    this.tvRestTime = tvRestTime;
    this.tvValidRange = tvValidRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equals inflate(inflater, null, false): the returned root has no parent, so the caller attaches
   * it.
   */
  @NonNull
  public static ItemDutyAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, the
   * addView call throws.
   */
  @NonNull
  public static ItemDutyAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of parent, while still
    // letting a non-null parent supply layout params; attaching is left to the addView step.
    View root = inflater.inflate(R.layout.item_duty_attendance_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast happens only in the final constructor call, so a root of another type
   * passes every id check and then throws ClassCastException.
   */
  @NonNull
  public static ItemDutyAttendanceRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Breaking out of this block skips the return and lands on the throw below, with id still set
    // to the failing lookup.
    missingId: {
      // iv_divider is checked first, so if it and tv_rest_time are both missing, only iv_divider
      // is named.
      id = R.id.iv_divider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.tv_attendance_mode;
      TextView tvAttendanceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceMode == null) {
        break missingId;
      }

      id = R.id.tv_office_time;
      TextView tvOfficeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeTime == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_position_interval_minute;
      TextView tvPositionIntervalMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionIntervalMinute == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.tv_valid_range;
      TextView tvValidRange = ViewBindings.findChildViewById(rootView, id);
      if (tvValidRange == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ItemDutyAttendanceRuleBinding((LinearLayout) rootView, ivDivider,
          tvAttendanceMode, tvOfficeTime, tvOrgName, tvPositionIntervalMinute, tvRestTime,
          tvValidRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns id into a package:type/entry name for the message, so a missing view
    // surfaces as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
