/*
 * Binds the views of the item_dispatch_apply_cancel_detail layout to non-null, typed final fields,
 * so callers never look them up again. The one-argument inflate passes a null parent to the
 * three-argument inflate. That overload inflates the layout, optionally attaches it to the parent,
 * and hands the root to bind. bind can also be called directly on a view inflated elsewhere. It
 * looks up each required child by id in a fixed order and throws at the first one it cannot find.
 * Only when all 18 are found does it build the binding.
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

public final class ItemDispatchApplyCancelDetailBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. It is typed LinearLayout because bind casts the
   * inflated root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only CheckBox here; the other 17 public views are five LinearLayouts and twelve TextViews.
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
  public final TextView tvApplyState;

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
   * Private, so every instance comes from bind after each reference has been checked non-null; the
   * constructor only stores its arguments.
   */
  private ItemDispatchApplyCancelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llEndAddress, @NonNull LinearLayout llOutType,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvApplyState, @NonNull TextView tvDateTip, @NonNull TextView tvEndAddress,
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
    this.tvApplyState = tvApplyState;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so its layout_
   * attributes are ignored until it is added somewhere.
   */
  @NonNull
  public static ItemDispatchApplyCancelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false makes the inflater build layout params suited to that
   * parent, while attachment is left to the addView below. If attachToParent is true, parent must
   * not be null, because addView is called on it.
   */
  @NonNull
  public static ItemDispatchApplyCancelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dispatch_apply_cancel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemDispatchApplyCancelDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump straight to the exception while id still
    // holds the id that failed. The block ends in a return, so control reaches the code after it
    // only through a break.
    missingId: {
      id = R.id.checkbox_select;
      // Trace: if this check box exists but ll_container_out_schedule does not, the next break
      // leaves id equal to R.id.ll_container_out_schedule, and the message names that resource.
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

      id = R.id.tv_apply_state;
      TextView tvApplyState = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyState == null) {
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
        // A layout missing only this view fails after 17 successful lookups, which is the most
        // work bind can do before throwing.
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view message.
      return new ItemDispatchApplyCancelDetailBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llEndAddress, llOutType, llScheduleOut, llStartAddress,
          tvApplyState, tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType, tvRemark, tvRemarkTip,
          tvScheduleDate, tvScheduleTime, tvScheduleType, tvStartAddress, tvStartAddressTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; later ids are never looked up, so adding one view
    // may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
