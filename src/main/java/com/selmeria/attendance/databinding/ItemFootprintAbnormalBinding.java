/*
 * Inflates item_footprint_abnormal, or binds a supplied root, and resolves nine view references
 * into public final fields through bind and the private constructor. Unlike the other references,
 * footItemLayout is not searched for: bind takes the root itself, so footItemLayout and getRoot
 * return the same LinearLayout. Each remaining id is checked in order, and the first absent one is
 * named in a NullPointerException.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemFootprintAbnormalBinding implements ViewBinding {
  /**
   * The same object as footItemLayout; getRoot exposes it with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footItemLayout;

  @NonNull
  public final RelativeLayout rlFootLayout;

  @NonNull
  public final TextView tvAbnormalSet;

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

  private ItemFootprintAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footItemLayout, @NonNull RelativeLayout rlFootLayout,
      @NonNull TextView tvAbnormalSet, @NonNull TextView tvCompanyNameWifi,
      @NonNull TextView tvLocation, @NonNull TextView tvPointType, @NonNull TextView tvSequence,
      @NonNull TextView tvTime, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.rlFootLayout = rlFootLayout;
    this.tvAbnormalSet = tvAbnormalSet;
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
  public static ItemFootprintAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller places the root later, and the XML root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootprintAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it, so the root is already in the parent before
    // bind runs, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_footprint_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintAbnormalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error, and footItemLayout gets no id check
      // at all.
      LinearLayout footItemLayout = (LinearLayout) rootView;

      // findChildViewById searches only the root's descendants, child by child, so these ids must
      // sit below the root; if an id appears more than once, the match under the earliest child
      // wins.
      id = R.id.rl_foot_layout;
      RelativeLayout rlFootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFootLayout == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_set;
      TextView tvAbnormalSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalSet == null) {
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

      return new ItemFootprintAbnormalBinding((LinearLayout) rootView, footItemLayout,
          rlFootLayout, tvAbnormalSet, tvCompanyNameWifi, tvLocation, tvPointType, tvSequence,
          tvTime, verticalLine);
    }
    // For example, a layout lacking vertical_line passes the first six lookups, leaves id at
    // R.id.vertical_line, and the message names it in the form package:id/vertical_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
