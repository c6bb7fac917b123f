/*
 * Binds the include_dispatch_receive_child layout, whose root is a LinearLayout, to seven typed
 * child views. inflate inflates the layout without attaching and passes the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all seven are
 * present; otherwise it throws, naming the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Each instance holds references into exactly one inflated tree; its fields never change after
 * construction.
 */
public final class IncludeDispatchReceiveChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding stores only the view; the checked state is read and written through checkboxSelect
   * itself.
   */
  @NonNull
  public final CheckBox checkboxSelect;

  /**
   * llSchedule and llStartAddress are found by id under the root, so they are separate objects
   * from rootView.
   */
  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTypeNew;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  private IncludeDispatchReceiveChildBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llStartAddress, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTypeNew, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llSchedule = llSchedule;
    this.llStartAddress = llStartAddress;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTypeNew = tvScheduleTypeNew;
    this.tvStartAddress = tvStartAddress;
    this.tvStartAddressTip = tvStartAddressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDispatchReceiveChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView. With attachToParent false, the
   * parent is used only to build the root's LayoutParams.
   */
  @NonNull
  public static IncludeDispatchReceiveChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_dispatch_receive_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. A different root type passes the lookups but fails the cast
   * when the binding is built.
   */
  @NonNull
  public static IncludeDispatchReceiveChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // checkbox_select is checked first, so when several ids are missing and it is among them, it
      // is the one reported.
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_start_address;
      LinearLayout llStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (llStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type_new;
      TextView tvScheduleTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTypeNew == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_address_tip;
      TextView tvStartAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddressTip == null) {
        break missingId;
      }

      // All seven locals are non-null at this point, because every failed lookup leaves the block
      // before reaching here.
      return new IncludeDispatchReceiveChildBinding((LinearLayout) rootView, checkboxSelect,
          llSchedule, llStartAddress, tvScheduleTime, tvScheduleTypeNew, tvStartAddress,
          tvStartAddressTip);
    }
    // The message carries the resource name of the failing id, e.g. one ending in
    // id/tv_start_address_tip when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
