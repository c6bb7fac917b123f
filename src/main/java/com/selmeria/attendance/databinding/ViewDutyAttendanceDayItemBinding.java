/*
 * Wraps an inflated view_duty_attendance_day_item layout so callers reach each child through a
 * typed final field instead of searching by id. Both inflate overloads end in bind. bind looks up
 * every child id in a fixed order and calls the private constructor only when all of them are
 * found. If any lookup fails, bind throws instead of returning, so a returned binding never has a
 * null field. The layout's root must be a FrameLayout, and getRoot hands that root back so it can
 * be added to a parent or returned from a list adapter.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so each
 * instance is fixed to one inflated view tree.
 */
public final class ViewDutyAttendanceDayItemBinding implements ViewBinding {
  /**
   * The layout's outermost view; it is kept private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddDutyReason;

  @NonNull
  public final Button btnControlSignIn;

  @NonNull
  public final Button btnControlSignOut;

  @NonNull
  public final Button btnHasDutyReason;

  @NonNull
  public final LinearLayout linDutyReason;

  @NonNull
  public final LinearLayout linDutyReasonGoing;

  @NonNull
  public final LinearLayout llAddressBody;

  @NonNull
  public final LinearLayout llAddressList;

  @NonNull
  public final LinearLayout llAttendanceStat;

  @NonNull
  public final LinearLayout llDutyReason;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRight;

  /**
   * A list nested inside this item; nothing here sets its adapter or layout manager, so the caller
   * has to supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDutyChangeApprove;

  @NonNull
  public final RelativeLayout rlHasDutyReason;

  @NonNull
  public final TextView tvAttendanceType;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDutyChange;

  /**
   * Declared as AppCompatTextView rather than TextView, so bind's lookup infers that type and
   * callers get the AppCompat methods without a cast; a view of another type under this id fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatTextView tvHasNoDutyReason;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPeriodDuration;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final TextView tvPostLabel;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTip;

  @NonNull
  public final TextView tvStatTime1;

  @NonNull
  public final TextView tvStatTime2;

  @NonNull
  public final TextView tvStatTime3;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private so that instances come only from bind, which passes each argument only after its null
   * check has passed.
   */
  private ViewDutyAttendanceDayItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddDutyReason, @NonNull Button btnControlSignIn,
      @NonNull Button btnControlSignOut, @NonNull Button btnHasDutyReason,
      @NonNull LinearLayout linDutyReason, @NonNull LinearLayout linDutyReasonGoing,
      @NonNull LinearLayout llAddressBody, @NonNull LinearLayout llAddressList,
      @NonNull LinearLayout llAttendanceStat, @NonNull LinearLayout llDutyReason,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llRight,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDutyChangeApprove,
      @NonNull RelativeLayout rlHasDutyReason, @NonNull TextView tvAttendanceType,
      @NonNull TextView tvChange, @NonNull TextView tvDutyChange,
      @NonNull AppCompatTextView tvHasNoDutyReason, @NonNull TextView tvLocation,
      @NonNull TextView tvPeriodDuration, @NonNull TextView tvPeriodTime,
      @NonNull TextView tvPostLabel, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTip,
      @NonNull TextView tvStatTime1, @NonNull TextView tvStatTime2, @NonNull TextView tvStatTime3,
      @NonNull TextView tvState, @NonNull TextView tvTypeLabel, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAddDutyReason = btnAddDutyReason;
    this.btnControlSignIn = btnControlSignIn;
    this.btnControlSignOut = btnControlSignOut;
    this.btnHasDutyReason = btnHasDutyReason;
    this.linDutyReason = linDutyReason;
    this.linDutyReasonGoing = linDutyReasonGoing;
    this.llAddressBody = llAddressBody;
    this.llAddressList = llAddressList;
    this.llAttendanceStat = llAttendanceStat;
    this.llDutyReason = llDutyReason;
    this.llRemark = llRemark;
    this.llRight = llRight;
    this.recyclerView = recyclerView;
    this.rlDutyChangeApprove = rlDutyChangeApprove;
    this.rlHasDutyReason = rlHasDutyReason;
    this.tvAttendanceType = tvAttendanceType;
    this.tvChange = tvChange;
    this.tvDutyChange = tvDutyChange;
    this.tvHasNoDutyReason = tvHasNoDutyReason;
    this.tvLocation = tvLocation;
    this.tvPeriodDuration = tvPeriodDuration;
    this.tvPeriodTime = tvPeriodTime;
    this.tvPostLabel = tvPostLabel;
    this.tvRemark = tvRemark;
    this.tvRemarkTip = tvRemarkTip;
    this.tvStatTime1 = tvStatTime1;
    this.tvStatTime2 = tvStatTime2;
    this.tvStatTime3 = tvStatTime3;
    this.tvState = tvState;
    this.tvTypeLabel = tvTypeLabel;
    this.vDivider = vDivider;
  }

  /**
   * Returns the same view object that bind received, cast to FrameLayout, so adding it to a
   * container shows every child held by this binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * attach it later, and it is sized by whatever container receives it.
   */
  @NonNull
  public static ViewDutyAttendanceDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout params suited to it. Passing false keeps the
   * returned view the layout's own root rather than the parent, which bind needs for its
   * FrameLayout cast.
   */
  @NonNull
  public static ViewDutyAttendanceDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_duty_attendance_day_item, parent, false);
    // Attachment is done here with addView rather than by the inflater; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDutyAttendanceDayItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out so the id of the first missing view is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the child that was not
    // found. For example, if tv_change and v_divider are both absent, the break happens at
    // tv_change, and that id is the one reported.
    missingId: {
      id = R.id.btn_add_duty_reason;
      Button btnAddDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDutyReason == null) {
        break missingId;
      }

      id = R.id.btn_control_sign_in;
      Button btnControlSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnControlSignIn == null) {
        break missingId;
      }

      id = R.id.btn_control_sign_out;
      Button btnControlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnControlSignOut == null) {
        break missingId;
      }

      id = R.id.btn_has_duty_reason;
      Button btnHasDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (btnHasDutyReason == null) {
        break missingId;
      }

      id = R.id.lin_duty_reason;
      LinearLayout linDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (linDutyReason == null) {
        break missingId;
      }

      id = R.id.lin_duty_reason_going;
      LinearLayout linDutyReasonGoing = ViewBindings.findChildViewById(rootView, id);
      if (linDutyReasonGoing == null) {
        break missingId;
      }

      id = R.id.ll_address_body;
      LinearLayout llAddressBody = ViewBindings.findChildViewById(rootView, id);
      if (llAddressBody == null) {
        break missingId;
      }

      id = R.id.ll_address_list;
      LinearLayout llAddressList = ViewBindings.findChildViewById(rootView, id);
      if (llAddressList == null) {
        break missingId;
      }

      id = R.id.ll_attendance_stat;
      LinearLayout llAttendanceStat = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceStat == null) {
        break missingId;
      }

      id = R.id.ll_duty_reason;
      LinearLayout llDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (llDutyReason == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // This id is written in camelCase unlike the rest, and the R.id constant must match it
      // exactly or this lookup returns null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_duty_change_approve;
      RelativeLayout rlDutyChangeApprove = ViewBindings.findChildViewById(rootView, id);
      if (rlDutyChangeApprove == null) {
        break missingId;
      }

      id = R.id.rl_has_duty_reason;
      RelativeLayout rlHasDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (rlHasDutyReason == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type;
      TextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_duty_change;
      TextView tvDutyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyChange == null) {
        break missingId;
      }

      // The variable's type decides what findChildViewById returns here, so changing this
      // declaration changes the cast applied to the found view.
      id = R.id.tv_has_no_duty_reason;
      AppCompatTextView tvHasNoDutyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNoDutyReason == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_period_duration;
      TextView tvPeriodDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDuration == null) {
        break missingId;
      }

      id = R.id.tv_period_time;
      TextView tvPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTime == null) {
        break missingId;
      }

      id = R.id.tv_post_label;
      TextView tvPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_tip;
      TextView tvRemarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      id = R.id.tv_stat_time1;
      TextView tvStatTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTime1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_time2;
      TextView tvStatTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTime2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_time3;
      TextView tvStatTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTime3 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The cast still throws ClassCastException if
      // rootView is not a FrameLayout, even though every child was found.
      return new ViewDutyAttendanceDayItemBinding((FrameLayout) rootView, btnAddDutyReason,
          btnControlSignIn, btnControlSignOut, btnHasDutyReason, linDutyReason, linDutyReasonGoing,
          llAddressBody, llAddressList, llAttendanceStat, llDutyReason, llRemark, llRight,
          recyclerView, rlDutyChangeApprove, rlHasDutyReason, tvAttendanceType, tvChange,
          tvDutyChange, tvHasNoDutyReason, tvLocation, tvPeriodDuration, tvPeriodTime, tvPostLabel,
          tvRemark, tvRemarkTip, tvStatTime1, tvStatTime2, tvStatTime3, tvState, tvTypeLabel,
          vDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example ending in id/tv_change.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
