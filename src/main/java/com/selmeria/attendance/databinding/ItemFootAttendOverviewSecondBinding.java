/*
 * Inflates item_foot_attend_overview_second, or binds a root inflated elsewhere, and exposes six
 * required descendants as typed final fields. Construction always runs through bind, which checks
 * each id in turn and hands the views to the private constructor only when none is missing.
 * tvSequence is typed as an ImageView, so it takes an image rather than text, and line1 and line2
 * are bound as plain Views.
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

public final class ItemFootAttendOverviewSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBreakPoint;

  @NonNull
  public final ImageView tvSequence;

  @NonNull
  public final TextView tvTime;

  private ItemFootAttendOverviewSecondBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvAddress, @NonNull TextView tvBreakPoint,
      @NonNull ImageView tvSequence, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAddress = tvAddress;
    this.tvBreakPoint = tvBreakPoint;
    this.tvSequence = tvSequence;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootAttendOverviewSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootAttendOverviewSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so layout params are generated; attaching happens
    // separately below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_foot_attend_overview_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootAttendOverviewSecondBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups run in the order line_1, line_2, tv_address, tv_break_point, tv_sequence, tv_time;
    // only the first missing one is reported, even if several are absent.
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_break_point;
      TextView tvBreakPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPoint == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      // The generic lookup returns whatever type the variable asks for, so a layout whose
      // tv_sequence is not an ImageView fails here with ClassCastException rather than with the
      // missing-view error.
      ImageView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFootAttendOverviewSecondBinding((LinearLayout) rootView, line1, line2,
          tvAddress, tvBreakPoint, tvSequence, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
