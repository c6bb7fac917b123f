/*
 * Inflates item_footprint_abnormal_child, or binds a root inflated elsewhere, and exposes nine
 * views as public final fields. bind treats the root as footItemLayout without an id lookup, then
 * searches its descendants for seven ids in order and builds the instance through the private
 * constructor only when all are found. groupVerticalLine and verticalLine are bound as plain
 * Views, so only View methods are available on them without a cast.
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

public final class ItemFootprintAbnormalChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout footItemLayout;

  @NonNull
  public final View groupVerticalLine;

  @NonNull
  public final TextView tvCompanyNameWifi;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPointType;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View verticalLine;

  private ItemFootprintAbnormalChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footItemLayout, @NonNull View groupVerticalLine,
      @NonNull TextView tvCompanyNameWifi, @NonNull TextView tvLocation,
      @NonNull TextView tvPointType, @NonNull TextView tvSequence, @NonNull TextView tvTime,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.groupVerticalLine = groupVerticalLine;
    this.tvCompanyNameWifi = tvCompanyNameWifi;
    this.tvLocation = tvLocation;
    this.tvPointType = tvPointType;
    this.tvSequence = tvSequence;
    this.tvTime = tvTime;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootprintAbnormalChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot create layout params for the root, so its layout_
    // attributes are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootprintAbnormalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the explicit addView keeps
    // attaching a separate step and fails on a null parent.
    View root = inflater.inflate(R.layout.item_footprint_abnormal_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintAbnormalChildBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The cast happens before the labeled checks, so a wrong root type surfaces as
      // ClassCastException, never as a missing-view error.
      LinearLayout footItemLayout = (LinearLayout) rootView;

      // id is reassigned before each lookup; the compiler accepts its use after the block because
      // every break follows an assignment.
      id = R.id.group_vertical_line;
      View groupVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (groupVerticalLine == null) {
        break missingId;
      }

      id = R.id.tv_company_name_wifi;
      TextView tvCompanyNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameWifi == null) {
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
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // A second cast of the same root; it cannot fail here because the earlier cast already
      // succeeded.
      return new ItemFootprintAbnormalChildBinding((LinearLayout) rootView, footItemLayout,
          groupVerticalLine, tvCompanyNameWifi, tvLocation, tvPointType, tvSequence, tvTime,
          verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
