/*
 * Gives typed access to twelve child views of one layout, a text view, an image, a linear
 * container and nine RelativeLayouts, plus its LinearLayout root. Both inflate overloads inflate
 * without attaching, add the root to parent only on request, and pass it to bind. bind can also be
 * called on a view already in the hierarchy. It resolves the ids in a fixed order and throws a
 * NullPointerException naming the first one missing, so a binding it returns always has all twelve
 * fields set.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ViewDutyAttendanceDayFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView: findChildViewById casts at this assignment, so a TextView subclass under
   * btn_apply_schedule is accepted. A view of an unrelated type there fails with a
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public final TextView btnApplySchedule;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llBody;

  /**
   * First of nine RelativeLayout fields; bind requires every one of them, including any the screen
   * keeps hidden.
   */
  @NonNull
  public final RelativeLayout rlAbnormalApply;

  @NonNull
  public final RelativeLayout rlCancelApply;

  @NonNull
  public final RelativeLayout rlCancelAskLeave;

  @NonNull
  public final RelativeLayout rlCancelDispatch;

  @NonNull
  public final RelativeLayout rlCancelOvertime;

  @NonNull
  public final RelativeLayout rlCancelSchedule;

  @NonNull
  public final RelativeLayout rlDynamicTrack;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFootprint;

  /**
   * The arguments in bind's return must follow this order. The nine RelativeLayouts share one
   * type, so a swap among them still compiles.
   */
  private ViewDutyAttendanceDayFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnApplySchedule, @NonNull ImageView ivEmpty, @NonNull LinearLayout llBody,
      @NonNull RelativeLayout rlAbnormalApply, @NonNull RelativeLayout rlCancelApply,
      @NonNull RelativeLayout rlCancelAskLeave, @NonNull RelativeLayout rlCancelDispatch,
      @NonNull RelativeLayout rlCancelOvertime, @NonNull RelativeLayout rlCancelSchedule,
      @NonNull RelativeLayout rlDynamicTrack, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlFootprint) {
    this.rootView = rootView;
    this.btnApplySchedule = btnApplySchedule;
    this.ivEmpty = ivEmpty;
    this.llBody = llBody;
    this.rlAbnormalApply = rlAbnormalApply;
    this.rlCancelApply = rlCancelApply;
    this.rlCancelAskLeave = rlCancelAskLeave;
    this.rlCancelDispatch = rlCancelDispatch;
    this.rlCancelOvertime = rlCancelOvertime;
    this.rlCancelSchedule = rlCancelSchedule;
    this.rlDynamicTrack = rlDynamicTrack;
    this.rlEmpty = rlEmpty;
    this.rlFootprint = rlFootprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDutyAttendanceDayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDutyAttendanceDayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout's own root; the
    // manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.view_duty_attendance_day_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDutyAttendanceDayFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Example: if rl_cancel_dispatch is absent, six lookups succeed and the seventh fails. The
    // message names rl_cancel_dispatch, and the five ids after it are never searched.
    missingId: {
      id = R.id.btn_apply_schedule;
      TextView btnApplySchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnApplySchedule == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_apply;
      RelativeLayout rlAbnormalApply = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalApply == null) {
        break missingId;
      }

      id = R.id.rl_cancel_apply;
      RelativeLayout rlCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelApply == null) {
        break missingId;
      }

      id = R.id.rl_cancel_ask_leave;
      RelativeLayout rlCancelAskLeave = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAskLeave == null) {
        break missingId;
      }

      id = R.id.rl_cancel_dispatch;
      RelativeLayout rlCancelDispatch = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelDispatch == null) {
        break missingId;
      }

      id = R.id.rl_cancel_overtime;
      RelativeLayout rlCancelOvertime = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelOvertime == null) {
        break missingId;
      }

      id = R.id.rl_cancel_schedule;
      RelativeLayout rlCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelSchedule == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_track;
      RelativeLayout rlDynamicTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicTrack == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_footprint;
      RelativeLayout rlFootprint = ViewBindings.findChildViewById(rootView, id);
      if (rlFootprint == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a non-LinearLayout root gives a
      // ClassCastException.
      return new ViewDutyAttendanceDayFooterBinding((LinearLayout) rootView, btnApplySchedule,
          ivEmpty, llBody, rlAbnormalApply, rlCancelApply, rlCancelAskLeave, rlCancelDispatch,
          rlCancelOvertime, rlCancelSchedule, rlDynamicTrack, rlEmpty, rlFootprint);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
