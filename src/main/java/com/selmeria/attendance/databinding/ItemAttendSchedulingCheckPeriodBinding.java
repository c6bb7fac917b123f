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

public final class ItemAttendSchedulingCheckPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemAttendSchedulingCheckPeriodBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttendSchedulingCheckPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendSchedulingCheckPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as this layout's root, which bind
    // requires; the parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.item_attend_scheduling_check_period, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendSchedulingCheckPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemAttendSchedulingCheckPeriodBinding((LinearLayout) rootView, layoutTime,
          tvAddress, tvPeriodDuration, tvPeriodTime, tvReject);
    }
    // getResourceName turns the recorded id into a readable name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
