/*
 * Binds the children of the item_schedule_cancel_approval_period layout to typed fields: one
 * CheckBox, five LinearLayouts and twelve TextViews under a LinearLayout root. Callers get an
 * instance from inflate, which inflates the layout and passes the root to bind, or by calling bind
 * on a root they already inflated. bind looks up every child id in a fixed order. It either builds
 * the binding or throws a NullPointerException naming the first id it could not find. All fields
 * are final and set once in the private constructor, so one binding refers to one view tree for
 * its whole life.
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

public final class ItemScheduleCancelApprovalPeriodBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is non-null once bind returns, because bind throws rather
   * than pass a null child to the constructor.
   */
  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final LinearLayout llContainerOutSchedule;

  @NonNull
  public final LinearLayout llEndAddress;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llScheduleOut;

  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndAddressTip;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTip;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvScheduleTypeNew;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  /**
   * Private, so the only way to get a binding is through bind, which has already null-checked
   * every argument.
   */
  private ItemScheduleCancelApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llEndAddress, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvDateTip, @NonNull TextView tvEndAddress, @NonNull TextView tvEndAddressTip,
      @NonNull TextView tvOutType, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTip,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleType, @NonNull TextView tvScheduleTypeNew,
      @NonNull TextView tvStartAddress, @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llContainerOutSchedule = llContainerOutSchedule;
    this.llEndAddress = llEndAddress;
    this.llSchedule = llSchedule;
    this.llScheduleOut = llScheduleOut;
    this.llStartAddress = llStartAddress;
    this.tvDateTip = tvDateTip;
    this.tvEndAddress = tvEndAddress;
    this.tvEndAddressTip = tvEndAddressTip;
    this.tvOutType = tvOutType;
    this.tvRemark = tvRemark;
    this.tvRemarkTip = tvRemarkTip;
    this.tvScheduleDate = tvScheduleDate;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleType = tvScheduleType;
    this.tvScheduleTypeNew = tvScheduleTypeNew;
    this.tvStartAddress = tvStartAddress;
    this.tvStartAddressTip = tvStartAddressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns a LinearLayout rather than the plain View the ViewBinding interface declares, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemScheduleCancelApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build the root's LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleCancelApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become LayoutParams for that container, but
    // keeps attachToRoot false so the view is not added here.
    View root = inflater.inflate(R.layout.item_schedule_cancel_approval_period, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // Shares the lookup with direct bind callers, so a layout missing an id fails the same way on
    // both paths.
    return bind(root);
  }

  @NonNull
  public static ItemScheduleCancelApprovalPeriodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Each step sets id before its lookup, so the break leaves id on exactly the view that failed.
    // For example, if checkbox_select is found but ll_container_out_schedule is not, the second
    // break fires and the message names ll_container_out_schedule.
    missingId: {
      id = R.id.checkbox_select;
      // findChildViewById returns null when no view under rootView carries the id. A view with the
      // id but of another class fails with a ClassCastException on this assignment instead of
      // reaching the null check.
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.ll_container_out_schedule;
      LinearLayout llContainerOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOutSchedule == null) {
        break missingId;
      }

      id = R.id.ll_end_address;
      LinearLayout llEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (llEndAddress == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_schedule_out;
      LinearLayout llScheduleOut = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleOut == null) {
        break missingId;
      }

      id = R.id.ll_start_address;
      LinearLayout llStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (llStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_date_tip;
      TextView tvDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_address_tip;
      TextView tvEndAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_out_type;
      TextView tvOutType = ViewBindings.findChildViewById(rootView, id);
      if (tvOutType == null) {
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

      id = R.id.tv_schedule_date;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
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

      // Reached only when all eighteen lookups succeed; the cast also requires the root itself to
      // be a LinearLayout, or a ClassCastException follows.
      return new ItemScheduleCancelApprovalPeriodBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llEndAddress, llSchedule, llScheduleOut, llStartAddress,
          tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType, tvRemark, tvRemarkTip,
          tvScheduleDate, tvScheduleTime, tvScheduleType, tvScheduleTypeNew, tvStartAddress,
          tvStartAddressTip);
    }
    // Converts the numeric id to its package:type/entry resource name so the message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the exact missing id, rather than later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
