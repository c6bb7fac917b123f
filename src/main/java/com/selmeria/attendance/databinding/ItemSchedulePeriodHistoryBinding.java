/*
 * Holds direct references to the views of the item_schedule_period_history layout, so a row can be
 * filled without repeated lookups. Either inflate overload loads the layout and passes its root to
 * bind. bind searches that tree for seventeen required children in a fixed order and builds the
 * object only when all of them are found. The first absent id stops the search and is reported by
 * resource name in a NullPointerException. Every field is assigned once and does not change
 * afterward.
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
 * The constructor is private, so instances come only from bind, and a caller holding one can rely
 * on every view field being non-null.
 */
public final class ItemSchedulePeriodHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the passed root to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the others below point into rootView's own tree, so changes made through them
   * show in the displayed row.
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
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  /**
   * Only stores views that bind has already located; it checks nothing itself and relies on bind
   * having rejected every null lookup.
   */
  private ItemSchedulePeriodHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llEndAddress, @NonNull LinearLayout llOutType,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvDateTip, @NonNull TextView tvEndAddress,
      @NonNull TextView tvEndAddressTip, @NonNull TextView tvOutType, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTip, @NonNull TextView tvScheduleDate,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvScheduleType,
      @NonNull TextView tvStartAddress, @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llContainerOutSchedule = llContainerOutSchedule;
    this.llEndAddress = llEndAddress;
    this.llOutType = llOutType;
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
    this.tvStartAddress = tvStartAddress;
    this.tvStartAddressTip = tvStartAddressTip;
  }

  /**
   * Returns the same root on every call; this is the view to place in a parent or on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout parameters from a container and
   * stays unattached until the caller adds it.
   */
  @NonNull
  public static ItemSchedulePeriodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater even when not attaching, so the root's width and height
   * attributes become layout parameters suited to that parent; attaching is then done by hand only
   * on request. When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ItemSchedulePeriodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_period_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the same root whether or not it was attached, so the result is identical in
    // both cases.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds these ids, but the view itself must be a
   * LinearLayout, or the cast at construction throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ItemSchedulePeriodHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The checks run in this order, and only the first failure is reported. For example, if
    // tv_remark and tv_remark_tip were both absent, the tv_remark check breaks out first, so only
    // tv_remark is named.
    missingId: {
      id = R.id.checkbox_select;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // nothing matches; a view of another class under this id instead fails with
      // ClassCastException on assignment.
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

      // Reached only when all seventeen lookups returned a view.
      return new ItemSchedulePeriodHistoryBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llEndAddress, llOutType, llScheduleOut, llStartAddress, tvDateTip,
          tvEndAddress, tvEndAddressTip, tvOutType, tvRemark, tvRemarkTip, tvScheduleDate,
          tvScheduleTime, tvScheduleType, tvStartAddress, tvStartAddressTip);
    }
    // getResourceName turns the id left from the failed check into its full name, for example one
    // ending in id/checkbox_select when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the absent view, so a broken layout fails here at bind time rather than
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
