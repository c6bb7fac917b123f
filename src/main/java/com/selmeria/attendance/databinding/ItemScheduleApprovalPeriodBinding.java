/*
 * Wraps the view tree of the item_schedule_approval_period layout and gives typed, non-null
 * references to its one CheckBox, eight nested LinearLayouts and twelve TextViews, so callers
 * never look them up by ID themselves. Both inflate overloads build the views and hand the root to
 * bind, and bind is the one place that calls the private constructor. bind finds every child first
 * and only then builds the object, so a binding either exists with every field set or is never
 * made. All fields are final, so an instance holds no state beyond these view references and
 * cannot be pointed at other views later.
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
 * One instance belongs to one inflated view tree; to show another row, inflate again or call bind
 * on that row's own root.
 */
public final class ItemScheduleApprovalPeriodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it to LinearLayout, so the layout's
   * top-level element must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once by the constructor and is a descendant of rootView found by
   * its ID.
   */
  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final LinearLayout llContainerOutSchedule;

  @NonNull
  public final LinearLayout llEndAddress;

  @NonNull
  public final LinearLayout llOutType;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llScheduleOut;

  @NonNull
  public final LinearLayout llSelectBg;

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

  private ItemScheduleApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llEndAddress, @NonNull LinearLayout llOutType,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llSelectBg,
      @NonNull LinearLayout llStartAddress, @NonNull TextView tvDateTip,
      @NonNull TextView tvEndAddress, @NonNull TextView tvEndAddressTip,
      @NonNull TextView tvOutType, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTip,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleType, @NonNull TextView tvScheduleTypeNew,
      @NonNull TextView tvStartAddress, @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llContainerOutSchedule = llContainerOutSchedule;
    this.llEndAddress = llEndAddress;
    this.llOutType = llOutType;
    this.llRemark = llRemark;
    this.llSchedule = llSchedule;
    this.llScheduleOut = llScheduleOut;
    this.llSelectBg = llSelectBg;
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

  /**
   * Returns the same object that was passed to bind, or that inflate produced, narrowed to
   * LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from; use the three-argument form when the row's width or height from the XML must take
   * effect.
   */
  @NonNull
  public static ItemScheduleApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ItemScheduleApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams come from it, but attaching is always false here: with
    // true, LayoutInflater returns the parent instead of the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.item_schedule_approval_period, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the value passed to bind below is still the
      // row's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each required child up by ID in a fixed order and stops at the first one that is not
   * found.
   */
  @NonNull
  public static ItemScheduleApprovalPeriodBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that failed and the
    // error message below can report it.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw. Example: if tv_remark is absent, the lookups from checkbox_select through
    // tv_out_type succeed, id is R.id.tv_remark at the break, and the message names that resource.
    missingId: {
      id = R.id.checkbox_select;
      // The result is cast to the declared variable type, so a view that has this ID but a
      // different class fails with a ClassCastException instead of returning null.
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

      id = R.id.ll_out_type;
      LinearLayout llOutType = ViewBindings.findChildViewById(rootView, id);
      if (llOutType == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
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

      // Reached only when all twenty-one lookups succeeded; the root cast throws a
      // ClassCastException if bind is given a view that is not a LinearLayout.
      return new ItemScheduleApprovalPeriodBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llEndAddress, llOutType, llRemark, llSchedule, llScheduleOut,
          llSelectBg, llStartAddress, tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType, tvRemark,
          tvRemarkTip, tvScheduleDate, tvScheduleTime, tvScheduleType, tvScheduleTypeNew,
          tvStartAddress, tvStartAddressTip);
    }
    // Turns the integer ID into its full resource name, so the message reads as a name rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, not a checked exception, so it
    // surfaces at the inflate or bind call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
