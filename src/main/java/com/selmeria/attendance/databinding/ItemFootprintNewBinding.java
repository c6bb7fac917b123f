/*
 * Inflates item_footprint_new, or wraps an existing root, and resolves eight required descendants
 * into public final fields. Every path ends in bind, which performs the lookups in a fixed order
 * and calls the private constructor only after all succeed, so callers can use each field without
 * null checks. The root itself is held privately and handed out through getRoot as a LinearLayout.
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
import com.selmeria.common.view.FlowLayout;

/**
 * tvSequence here is an ImageView, while tv_sequence is a TextView in the abnormal item bindings.
 * layoutImage is a FlowLayout from com.selmeria.common.view.
 */
public final class ItemFootprintNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout layoutImage;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvBreakPoint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPointType;

  @NonNull
  public final ImageView tvSequence;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, after every reference has been checked.
   */
  private ItemFootprintNewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout layoutImage, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvBreakPoint, @NonNull TextView tvLocation, @NonNull TextView tvPointType,
      @NonNull ImageView tvSequence, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutImage = layoutImage;
    this.line1 = line1;
    this.line2 = line2;
    this.tvBreakPoint = tvBreakPoint;
    this.tvLocation = tvLocation;
    this.tvPointType = tvPointType;
    this.tvSequence = tvSequence;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootprintNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root keeps none of its XML layout_ attributes; the
    // three-argument overload can supply a parent for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootprintNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the parent only shapes layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footprint_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintNewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Order of checks: layout_image, line_1, line_2, tv_break_point, tv_location, tv_point_type,
    // tv_sequence, tv_time; when several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.layout_image;
      // The lookup is typed by its variable; if layout_image is some other View class, the
      // assignment throws ClassCastException rather than reporting a missing view.
      FlowLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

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

      id = R.id.tv_break_point;
      TextView tvBreakPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPoint == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_point_type;
      TextView tvPointType = ViewBindings.findChildViewById(rootView, id);
      if (tvPointType == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      ImageView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFootprintNewBinding((LinearLayout) rootView, layoutImage, line1, line2,
          tvBreakPoint, tvLocation, tvPointType, tvSequence, tvTime);
    }
    // Runs only after a break; for example, a missing tv_point_type leaves id at
    // R.id.tv_point_type, and the message ends with its resource name in the form
    // package:id/tv_point_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
