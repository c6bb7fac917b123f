/*
 * Binds the item_dispatch_period_detail layout and exposes its selection checkbox, eight
 * LinearLayout sections and ten text views as public final fields. The sections cover
 * out-schedule, schedule time, start and end address, out type and remark. Creation always goes
 * through bind, either directly or via the inflate overloads, because the constructor is private.
 * bind looks up all eighteen child views under the root by ID and throws on the first miss.
 * Callers can therefore use every field without null checks once they hold a binding.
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
 * Holds one inflated item; each instance belongs to the single view tree it was bound from.
 */
public final class ItemDispatchPeriodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final LinearLayout llContainerOutSchedule;

  @NonNull
  public final LinearLayout llContainerScheduleTime;

  @NonNull
  public final LinearLayout llEndAddress;

  @NonNull
  public final LinearLayout llOutType;

  @NonNull
  public final LinearLayout llRemark;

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
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvScheduleTypeNew;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument here
   * is ever null. Arguments are stored as given.
   */
  private ItemDispatchPeriodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llContainerScheduleTime, @NonNull LinearLayout llEndAddress,
      @NonNull LinearLayout llOutType, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvDateTip, @NonNull TextView tvEndAddress, @NonNull TextView tvEndAddressTip,
      @NonNull TextView tvOutType, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTip,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvScheduleType,
      @NonNull TextView tvScheduleTypeNew, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llContainerOutSchedule = llContainerOutSchedule;
    this.llContainerScheduleTime = llContainerScheduleTime;
    this.llEndAddress = llEndAddress;
    this.llOutType = llOutType;
    this.llRemark = llRemark;
    this.llScheduleOut = llScheduleOut;
    this.llStartAddress = llStartAddress;
    this.tvDateTip = tvDateTip;
    this.tvEndAddress = tvEndAddress;
    this.tvEndAddressTip = tvEndAddressTip;
    this.tvOutType = tvOutType;
    this.tvRemark = tvRemark;
    this.tvRemarkTip = tvRemarkTip;
    this.tvScheduleDate = tvScheduleDate;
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

  @NonNull
  public static ItemDispatchPeriodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds the returned root wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchPeriodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is handled separately with
    // addView. The root returned by inflate is then always the item's own root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_dispatch_period_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchPeriodDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break from any step leaves id naming exactly
    // the view that failed.
    missingId: {
      // The eighteen lookups follow alphabetical ID name order. If tv_remark and ll_remark were
      // both absent, ll_remark is reached first and is the one reported.
      id = R.id.checkbox_select;
      // findChildViewById walks the root's direct children in order and returns the first
      // descendant match. It returns null if the root is not a ViewGroup, which makes this first
      // check fail.
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.ll_container_out_schedule;
      LinearLayout llContainerOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOutSchedule == null) {
        break missingId;
      }

      id = R.id.ll_container_schedule_time;
      LinearLayout llContainerScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (llContainerScheduleTime == null) {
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

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // Looked up separately from tv_schedule_type, so both IDs must be present in the layout for
      // bind to succeed.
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

      // Arguments are passed in the same order as the constructor parameters. Reordering either
      // side would assign views to the wrong fields without any compile error, since most share a
      // type.
      return new ItemDispatchPeriodDetailBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llContainerScheduleTime, llEndAddress, llOutType, llRemark,
          llScheduleOut, llStartAddress, tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType,
          tvRemark, tvRemarkTip, tvScheduleDate, tvScheduleType, tvScheduleTypeNew, tvStartAddress,
          tvStartAddressTip);
    }
    // Converts the failing integer ID to its full resource name for the exception message. The
    // message text is fixed apart from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
