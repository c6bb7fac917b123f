/*
 * Holds the views of R.layout.view_schedule_compose_mode, with a LinearLayout root and nineteen
 * required children exposed as final public fields. Callers either inflate through one of the two
 * inflate methods or pass an existing view to bind; both paths reach bind. bind checks each ID in
 * field order and refuses to build a partial object. Five of its IDs, fl_add_attend,
 * ll_attend_container, ll_schedule_list, tv_add_attend and tv_attend_mode, are also required by
 * ViewScheduleComposeModeOutBinding. R.id values are app-wide, so each binding finds them only
 * within its own root.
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

public final class ViewScheduleComposeModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only CheckBox here. bind's generic lookup result is stored as this type, so a different
   * widget under cb_out_schedule fails with a ClassCastException inside bind.
   */
  @NonNull
  public final CheckBox cbOutSchedule;

  @NonNull
  public final FrameLayout flAddAttend;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Each numbered twin, such as ivArrowRight and ivArrowRight2, has its own ID and its own null
   * check, so the layout must contain both.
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

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvAttendMode;

  @NonNull
  public final TextView tvTips;

  /**
   * Declared as LinearLayout, so whatever view carries view_tips must be one for bind to succeed.
   */
  @NonNull
  public final LinearLayout viewTips;

  /**
   * Stores the nineteen references handed over by bind. Every argument was already checked
   * non-null there, and this constructor has no other caller.
   */
  private ViewScheduleComposeModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbOutSchedule, @NonNull FrameLayout flAddAttend,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivArrowRight2,
      @NonNull ImageView ivClearAddress, @NonNull ImageView ivClearAddress2,
      @NonNull ImageView ivLocation, @NonNull ImageView ivLocation2,
      @NonNull LinearLayout llAttendContainer, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llOutSchedule,
      @NonNull LinearLayout llScheduleList, @NonNull TextView tvAddAttend,
      @NonNull TextView tvAddress, @NonNull TextView tvAddress2, @NonNull TextView tvAttendMode,
      @NonNull TextView tvTips, @NonNull LinearLayout viewTips) {
    this.rootView = rootView;
    this.cbOutSchedule = cbOutSchedule;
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
    this.tvTips = tvTips;
    this.viewTips = viewTips;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers can add the root to a
   * parent without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false. The result is
   * detached and lacks parent-derived LayoutParams.
   */
  @NonNull
  public static ViewScheduleComposeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleComposeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned root is the
    // layout's own view and not parent. A non-null parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.view_schedule_compose_mode, parent, false);
    // Needs a non-null parent when true. addView would otherwise be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleComposeModeBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error message below can name it.
    int id;
    // A break from any null check jumps past the return to the throw, and id still holds the
    // failed lookup's ID.
    missingId: {
      id = R.id.cb_out_schedule;
      // findChildViewById returns null when no view below rootView has this ID, which sends
      // control out of the block.
      CheckBox cbOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cbOutSchedule == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_tips;
      LinearLayout viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // Only reached after all nineteen lookups found views. The cast requires rootView to be a
      // LinearLayout.
      return new ViewScheduleComposeModeBinding((LinearLayout) rootView, cbOutSchedule, flAddAttend,
          ivArrowRight, ivArrowRight2, ivClearAddress, ivClearAddress2, ivLocation, ivLocation2,
          llAttendContainer, llContainerOutSchedule, llLocation, llOutSchedule, llScheduleList,
          tvAddAttend, tvAddress, tvAddress2, tvAttendMode, tvTips, viewTips);
    }
    // Turns the numeric ID into its resource name, for example one ending in :id/tv_tips, so the
    // failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
