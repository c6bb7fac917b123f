/*
 * Binds the item_schedule_cancel_apply_period layout: a LinearLayout root with one CheckBox, three
 * nested LinearLayouts and seven TextViews, held in final fields. The inflate overloads create the
 * views unattached, attach them only on request, and pass the layout root to bind. bind finds all
 * eleven children before it calls the private constructor, so an instance never has a null field.
 * Its ID constants are the same R.id values used by the approval period row, but each lookup only
 * searches under the root it is given.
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
 * One instance is tied to one inflated row; binding a different row needs its own bind call on
 * that row's root.
 */
public final class ItemScheduleCancelApplyPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llSelectBg;

  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final TextView tvDateTip;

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
   * Private so that bind, after checking every lookup for null, is the only way to build an
   * instance.
   */
  private ItemScheduleCancelApplyPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llSelectBg, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvDateTip, @NonNull TextView tvScheduleDate,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvScheduleType,
      @NonNull TextView tvScheduleTypeNew, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llSchedule = llSchedule;
    this.llSelectBg = llSelectBg;
    this.llStartAddress = llStartAddress;
    this.tvDateTip = tvDateTip;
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
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
   * three-argument overload when they must apply.
   */
  @NonNull
  public static ItemScheduleCancelApplyPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ItemScheduleCancelApplyPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, since it would then return the parent; bind must
    // receive this layout's own root.
    View root = inflater.inflate(R.layout.item_schedule_cancel_apply_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the eleven children in a fixed order, and the first one missing ends the search
   * with an exception.
   */
  @NonNull
  public static ItemScheduleCancelApplyPeriodBinding bind(@NonNull View rootView) {
    int id;
    // A failed null check breaks out of this block, skipping the return. Example: if ll_select_bg
    // is absent, checkbox_select and ll_schedule are found, id becomes R.id.ll_select_bg, and the
    // break leads to the throw that names it.
    missingId: {
      id = R.id.checkbox_select;
      // A view that has this ID but is not a CheckBox fails the cast with a ClassCastException
      // instead of yielding null.
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_select_bg;
      LinearLayout llSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBg == null) {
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

      // The cast to LinearLayout requires the layout's top-level element to stay a LinearLayout.
      return new ItemScheduleCancelApplyPeriodBinding((LinearLayout) rootView, checkboxSelect,
          llSchedule, llSelectBg, llStartAddress, tvDateTip, tvScheduleDate, tvScheduleTime,
          tvScheduleType, tvScheduleTypeNew, tvStartAddress, tvStartAddressTip);
    }
    // Runs only after a break, turning the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
