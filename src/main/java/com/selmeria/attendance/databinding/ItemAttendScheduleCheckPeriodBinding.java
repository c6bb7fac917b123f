/*
 * Binds item_attend_schedule_check_period, a LinearLayout root holding a time container and four
 * text views. inflate creates the tree from that layout and calls bind, which checks the five ids
 * in field order. bind builds the binding through the private constructor only when all five are
 * present; otherwise it throws with the name of the missing id.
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

public final class ItemAttendScheduleCheckPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the fields below are final and set once by the constructor from views that bind has
   * found, so none is null.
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

  /**
   * The parameter order must match the call in bind. Four of the parameters are TextView, so
   * swapping two would compile but bind fields to the wrong views.
   */
  private ItemAttendScheduleCheckPeriodBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach. Attaching happens by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_attend_schedule_check_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendScheduleCheckPeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order layout_time, tv_address, tv_period_duration, tv_period_time,
    // tv_reject. The first one that returns null breaks out with id still set to it.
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
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children were found. A root of
      // another type throws ClassCastException.
      return new ItemAttendScheduleCheckPeriodBinding((LinearLayout) rootView, layoutTime,
          tvAddress, tvPeriodDuration, tvPeriodTime, tvReject);
    }
    // Converts the failed id to its package:type/entry name; an id the resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
