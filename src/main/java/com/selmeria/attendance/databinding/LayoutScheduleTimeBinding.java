/*
 * Holds references for a schedule-time layout whose LinearLayout root contains one time TextView.
 * The root is exposed both by getRoot and as llScheduleTime. bind throws if the text view is
 * absent.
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

public final class LayoutScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScheduleTime;

  @NonNull
  public final TextView tvScheduleTime;

  private LayoutScheduleTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScheduleTime, @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.llScheduleTime = llScheduleTime;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleTimeBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root of the wrong type throws ClassCastException before
    // the tv_schedule_time lookup runs.
    LinearLayout llScheduleTime = (LinearLayout) rootView;

    int id;
    missingId: {
      // This is the only required child. If it is absent, id holds R.id.tv_schedule_time when the
      // error is built.
      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Root and llScheduleTime are the same object.
      return new LayoutScheduleTimeBinding((LinearLayout) rootView, llScheduleTime, tvScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
