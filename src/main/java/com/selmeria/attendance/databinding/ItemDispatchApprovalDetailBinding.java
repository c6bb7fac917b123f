/*
 * Binds the views of the item_dispatch_approval_detail layout to non-null final fields, 21 of them
 * public, behind the ViewBinding interface. Both inflate overloads create the view tree from that
 * layout and end in bind. bind also accepts a root inflated by other code. bind finds each
 * required descendant by id, one after another, and aborts on the first absent one with a
 * NullPointerException naming it. Once all are found, it casts the root to LinearLayout and passes
 * it with every child to the private constructor. The object holds nothing but these final
 * references.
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

public final class ItemDispatchApprovalDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The stored value is the very view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single CheckBox in this binding; the remaining public fields are eight LinearLayouts and
   * twelve TextViews.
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

  /**
   * Reached only from bind, which guarantees that every argument is non-null; the body assigns
   * them one by one with no checks of its own.
   */
  private ItemDispatchApprovalDetailBinding(@NonNull LinearLayout rootView,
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
   * Returns the stored root itself, so callers that add it to a container or measure it work with
   * the whole inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with no attachment: the root is returned detached, with no
   * parent-derived layout params.
   */
  @NonNull
  public static ItemDispatchApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchApprovalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // parent. That keeps bind working on the right view whether or not the code below attaches it.
    View root = inflater.inflate(R.layout.item_dispatch_approval_detail, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a failed bind can leave the root attached to parent even though no
    // binding is returned.
    return bind(root);
  }

  /**
   * findChildViewById searches only below the given view, so the root's own id is never matched.
   * Each of the 21 ids must be found somewhere in the subtree.
   */
  @NonNull
  public static ItemDispatchApprovalDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every lookup overwrites id before trying it. A break therefore always leaves id holding the
    // first id that failed, and the code after the block turns it into an error message.
    missingId: {
      id = R.id.checkbox_select;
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

      // Trace: if every earlier view exists but this one does not, id is R.id.ll_select_bg when
      // the break runs. The remaining 13 lookups are skipped.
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

      // This id is checked separately from tv_schedule_type just above it, so both views must
      // exist for bind to succeed.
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
      // Missing only this last view costs 20 successful lookups before the break; a layout that
      // has it reaches the constructor.
      if (tvStartAddressTip == null) {
        break missingId;
      }

      // The cast is done only after all lookups pass, so a root of another class ends in
      // ClassCastException, not in the missing-view exception.
      return new ItemDispatchApprovalDetailBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llEndAddress, llOutType, llRemark, llSchedule, llScheduleOut,
          llSelectBg, llStartAddress, tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType, tvRemark,
          tvRemarkTip, tvScheduleDate, tvScheduleTime, tvScheduleType, tvScheduleTypeNew,
          tvStartAddress, tvStartAddressTip);
    }
    // Converts the failed numeric id into its full resource name so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Exactly one view is named even if several are absent; they surface one at a time as each is
    // added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
