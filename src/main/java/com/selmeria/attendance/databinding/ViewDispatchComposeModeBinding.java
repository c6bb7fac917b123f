/*
 * Gives typed access to eighteen child views of one layout plus its LinearLayout root: two check
 * boxes, a frame, six images, five linear containers and four text views. Four of these come in
 * pairs whose second id ends in 2. The inflate overloads produce the root and pass it to bind,
 * which checks all eighteen ids in alphabetical id order and throws on the first one missing. Five
 * ids, fl_add_attend, ll_attend_container, ll_schedule_list, tv_add_attend and tv_attend_mode, are
 * the same ones ViewAskLeaveModeBinding looks up, so code working on that block can use the same
 * field names with either binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ViewDispatchComposeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two CheckBox fields; cb_out_schedule and checkbox_select are separate ids, and bind
   * requires both.
   */
  @NonNull
  public final CheckBox cbOutSchedule;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final FrameLayout flAddAttend;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Second member of a pair with ivArrowRight. Each member is looked up on its own, so the layout
   * must contain both ids; findViewById still finds views that are hidden.
   */
  @NonNull
  public final ImageView ivArrowRight2;

  @NonNull
  public final ImageView ivClearAddress;

  @NonNull
  public final ImageView ivClearAddress2;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLocation2;

  @NonNull
  public final LinearLayout llAttendContainer;

  /**
   * Distinct from llOutSchedule; both ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llContainerOutSchedule;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOutSchedule;

  @NonNull
  public final LinearLayout llScheduleList;

  @NonNull
  public final TextView tvAddAttend;

  @NonNull
  public final TextView tvAddress;

  /**
   * Paired with tvAddress. As with the image pairs, a missing second member fails the whole bind,
   * not just this field.
   */
  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvAttendMode;

  /**
   * bind's return must pass its arguments in exactly this order. Six ImageViews, five
   * LinearLayouts and four TextViews share types, so swapping two of the same type compiles and
   * binds the wrong view to a field.
   */
  private ViewDispatchComposeModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbOutSchedule, @NonNull CheckBox checkboxSelect,
      @NonNull FrameLayout flAddAttend, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivArrowRight2, @NonNull ImageView ivClearAddress,
      @NonNull ImageView ivClearAddress2, @NonNull ImageView ivLocation,
      @NonNull ImageView ivLocation2, @NonNull LinearLayout llAttendContainer,
      @NonNull LinearLayout llContainerOutSchedule, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llOutSchedule, @NonNull LinearLayout llScheduleList,
      @NonNull TextView tvAddAttend, @NonNull TextView tvAddress, @NonNull TextView tvAddress2,
      @NonNull TextView tvAttendMode) {
    this.rootView = rootView;
    this.cbOutSchedule = cbOutSchedule;
    this.checkboxSelect = checkboxSelect;
    this.flAddAttend = flAddAttend;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowRight2 = ivArrowRight2;
    this.ivClearAddress = ivClearAddress;
    this.ivClearAddress2 = ivClearAddress2;
    this.ivLocation = ivLocation;
    this.ivLocation2 = ivLocation2;
    this.llAttendContainer = llAttendContainer;
    this.llContainerOutSchedule = llContainerOutSchedule;
    this.llLocation = llLocation;
    this.llOutSchedule = llOutSchedule;
    this.llScheduleList = llScheduleList;
    this.tvAddAttend = tvAddAttend;
    this.tvAddress = tvAddress;
    this.tvAddress2 = tvAddress2;
    this.tvAttendMode = tvAttendMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDispatchComposeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDispatchComposeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only shapes layout parameters, and the
    // check below does any attaching.
    View root = inflater.inflate(R.layout.view_dispatch_compose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDispatchComposeModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // With eighteen sequential lookups, a missing iv_location2 means eight earlier lookups
    // succeeded and the ninth failed. The message names iv_location2, and the nine ids after it
    // are never searched.
    missingId: {
      id = R.id.cb_out_schedule;
      CheckBox cbOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cbOutSchedule == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.fl_add_attend;
      FrameLayout flAddAttend = ViewBindings.findChildViewById(rootView, id);
      if (flAddAttend == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right2;
      ImageView ivArrowRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight2 == null) {
        break missingId;
      }

      id = R.id.iv_clear_address;
      ImageView ivClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear_address2;
      ImageView ivClearAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress2 == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_location2;
      ImageView ivLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation2 == null) {
        break missingId;
      }

      id = R.id.ll_attend_container;
      LinearLayout llAttendContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttendContainer == null) {
        break missingId;
      }

      id = R.id.ll_container_out_schedule;
      LinearLayout llContainerOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOutSchedule == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_out_schedule;
      LinearLayout llOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llOutSchedule == null) {
        break missingId;
      }

      id = R.id.ll_schedule_list;
      LinearLayout llScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleList == null) {
        break missingId;
      }

      id = R.id.tv_add_attend;
      TextView tvAddAttend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttend == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_attend_mode;
      TextView tvAttendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendMode == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds, so a root of another type
      // gives a ClassCastException.
      return new ViewDispatchComposeModeBinding((LinearLayout) rootView, cbOutSchedule,
          checkboxSelect, flAddAttend, ivArrowRight, ivArrowRight2, ivClearAddress,
          ivClearAddress2, ivLocation, ivLocation2, llAttendContainer, llContainerOutSchedule,
          llLocation, llOutSchedule, llScheduleList, tvAddAttend, tvAddress, tvAddress2,
          tvAttendMode);
    }
    // The id held at the moment of the break is the first one not found, and getResourceName
    // spells it out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
