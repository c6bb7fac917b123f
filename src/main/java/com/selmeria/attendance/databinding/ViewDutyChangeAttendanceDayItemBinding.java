/*
 * Wraps an inflated view_duty_change_attendance_day_item layout: inflate feeds bind, bind looks up
 * nine children in a fixed order, and the private constructor stores them as final fields. A
 * missing child makes bind throw, so a returned binding always has every field set. Several ids,
 * such as ll_address_body and tv_state, are also used by the duty attendance day item, but lookups
 * only search under the given root, so each binding finds its own copy.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Instances are fixed to one view tree; every field is final and assigned only through bind.
 */
public final class ViewDutyChangeAttendanceDayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAddressBody;

  @NonNull
  public final LinearLayout llAddressList;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPeriodDuration;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final TextView tvPostLabel;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vDivider2;

  /**
   * Private so the only way to build an instance is bind, after its null checks.
   */
  private ViewDutyChangeAttendanceDayItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llAddressBody, @NonNull LinearLayout llAddressList,
      @NonNull LinearLayout llRight, @NonNull TextView tvLocation,
      @NonNull TextView tvPeriodDuration, @NonNull TextView tvPeriodTime,
      @NonNull TextView tvPostLabel, @NonNull TextView tvState, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.llAddressBody = llAddressBody;
    this.llAddressList = llAddressList;
    this.llRight = llRight;
    this.tvLocation = tvLocation;
    this.tvPeriodDuration = tvPeriodDuration;
    this.tvPeriodTime = tvPeriodTime;
    this.tvPostLabel = tvPostLabel;
    this.tvState = tvState;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDutyChangeAttendanceDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewDutyChangeAttendanceDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent, which bind's
    // FrameLayout cast relies on, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_duty_change_attendance_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDutyChangeAttendanceDayItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out so the id of the first missing view is reported.
    int id;
    // id is set before each lookup so that after a break it names the first child not found, in
    // the order listed below.
    missingId: {
      id = R.id.ll_address_body;
      LinearLayout llAddressBody = ViewBindings.findChildViewById(rootView, id);
      if (llAddressBody == null) {
        break missingId;
      }

      id = R.id.ll_address_list;
      LinearLayout llAddressList = ViewBindings.findChildViewById(rootView, id);
      if (llAddressList == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_period_duration;
      TextView tvPeriodDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDuration == null) {
        break missingId;
      }

      id = R.id.tv_period_time;
      TextView tvPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTime == null) {
        break missingId;
      }

      id = R.id.tv_post_label;
      TextView tvPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new ViewDutyChangeAttendanceDayItemBinding((FrameLayout) rootView, llAddressBody,
          llAddressList, llRight, tvLocation, tvPeriodDuration, tvPeriodTime, tvPostLabel, tvState,
          vDivider2);
    }
    // Converts the numeric id to its package:type/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
