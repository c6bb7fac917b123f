/*
 * Binds R.layout.view_schedule_compose_mode_out_child, a LinearLayout root with ten required
 * children. It needs the same six IDs as ViewScheduleComposeModeChildBinding, plus iv_arrow_right,
 * iv_location, ll_time_select and tv_address. Both inflate overloads end in bind. bind checks each
 * ID in alphabetical field order and throws on the first absent one. Otherwise it hands all ten
 * views to the private constructor, so every field of a returned binding is set once and stays
 * non-null.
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

public final class ViewScheduleComposeModeOutChildBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNumBg;

  /**
   * The one LinearLayout child here. bind stores its lookup as this type, so another widget under
   * ll_time_select fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llTimeSelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Reachable only from bind, which has already confirmed all ten views exist, so the fields are
   * assigned without checks.
   */
  private ViewScheduleComposeModeOutChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivClose, @NonNull ImageView ivLocation,
      @NonNull ImageView ivNumBg, @NonNull LinearLayout llTimeSelect, @NonNull TextView tvAddress,
      @NonNull TextView tvNum, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeLength,
      @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivClose = ivClose;
    this.ivLocation = ivLocation;
    this.ivNumBg = ivNumBg;
    this.llTimeSelect = llTimeSelect;
    this.tvAddress = tvAddress;
    this.tvNum = tvNum;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeLength = tvTimeLength;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with a null parent and no attach. The caller later
   * adds the root and provides its LayoutParams.
   */
  @NonNull
  public static ViewScheduleComposeModeOutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleComposeModeOutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent.
    // bind then searches from that root.
    View root = inflater.inflate(R.layout.view_schedule_compose_mode_out_child, parent, false);
    // When true, parent must be non-null. Otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleComposeModeOutChildBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup. After a break it names the view that was not found.
    int id;
    // Each null result breaks out of this block, past the return, to the throw. With lookups in
    // order, a layout missing both iv_location and tv_address reports iv_location.
    missingId: {
      id = R.id.iv_arrow_right;
      // findChildViewById searches the views below rootView, and null means none has this ID.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_num_bg;
      ImageView ivNumBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNumBg == null) {
        break missingId;
      }

      id = R.id.ll_time_select;
      LinearLayout llTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The LinearLayout cast throws if rootView has
      // another type.
      return new ViewScheduleComposeModeOutChildBinding((LinearLayout) rootView, ivArrowRight,
          ivClose, ivLocation, ivNumBg, llTimeSelect, tvAddress, tvNum, tvTimeEnd, tvTimeLength,
          tvTimeStart);
    }
    // getResourceName yields the package:type/entry name, for example one ending in
    // :id/ll_time_select, for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled. A missing view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
