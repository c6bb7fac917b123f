/*
 * Holds one inflated leave-record row: a LinearLayout root plus six TextView children found by ID,
 * so callers reach the children through fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves every child before it builds the object. The private constructor only
 * stores what bind found, so a built instance holds a non-null reference to each of the six views.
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

public final class ItemLeaveRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLeaveEndTime;

  @NonNull
  public final TextView tvLeaveName;

  @NonNull
  public final TextView tvLeaveStartTime;

  @NonNull
  public final TextView tvLeaveStyle;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvLeaveTotalTime;

  private ItemLeaveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLeaveEndTime, @NonNull TextView tvLeaveName,
      @NonNull TextView tvLeaveStartTime, @NonNull TextView tvLeaveStyle,
      @NonNull TextView tvLeaveTime, @NonNull TextView tvLeaveTotalTime) {
    this.rootView = rootView;
    this.tvLeaveEndTime = tvLeaveEndTime;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvLeaveStyle = tvLeaveStyle;
    this.tvLeaveTime = tvLeaveTime;
    this.tvLeaveTotalTime = tvLeaveTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. When parent is non-null it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_leave_record, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException,
      // so attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveRecordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, if tv_leave_start_time is absent, the first two children are found, id is left
    // at R.id.tv_leave_start_time, and the last three are never searched.
    missingId: {
      id = R.id.tv_leave_end_time;
      TextView tvLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_name;
      TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      id = R.id.tv_leave_start_time;
      TextView tvLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_style;
      TextView tvLeaveStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStyle == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_total_time;
      TextView tvLeaveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTotalTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemLeaveRecordBinding((LinearLayout) rootView, tvLeaveEndTime, tvLeaveName,
          tvLeaveStartTime, tvLeaveStyle, tvLeaveTime, tvLeaveTotalTime);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
