/*
 * Holds typed references to the views of a check-period sub-item: a LinearLayout root containing a
 * time container, address, duration, period-time and reject text views. inflate creates the root
 * and calls bind. bind resolves the five children in order and throws NullPointerException with
 * the full name of the first absent id.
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

public final class SubItemAttendScheduleCheckPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by id, distinct from the root.
   */
  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPeriodDuration;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final TextView tvReject;

  private SubItemAttendScheduleCheckPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTime, @NonNull TextView tvAddress,
      @NonNull TextView tvPeriodDuration, @NonNull TextView tvPeriodTime,
      @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.layoutTime = layoutTime;
    this.tvAddress = tvAddress;
    this.tvPeriodDuration = tvPeriodDuration;
    this.tvPeriodTime = tvPeriodTime;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters; the view is
    // attached below only when asked.
    View root = inflater.inflate(R.layout.sub_item_attend_schedule_check_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubItemAttendScheduleCheckPeriodBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id naming the view that failed. The
    // constructor is reached only when all five lookups return non-null.
    missingId: {
      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tv_reject;
      // Checked last, so it is reported only if every earlier view was found.
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new SubItemAttendScheduleCheckPeriodBinding((LinearLayout) rootView, layoutTime,
          tvAddress, tvPeriodDuration, tvPeriodTime, tvReject);
    }
    // For example, a missing tv_reject gives a message ending in package:id/tv_reject form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
