/*
 * Binds the views of the item_dispatch_detail layout to non-null final fields and exposes the
 * LinearLayout root through getRoot. Inflation runs from the one-argument inflate into the
 * three-argument inflate, then into bind. bind may also be given any already inflated root. bind
 * checks 19 child ids in a fixed order, stopping at the first one with no matching view and
 * throwing with that id's resource name. Only a fully resolved tree reaches the private
 * constructor.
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

public final class ItemDispatchDetailBinding implements ViewBinding {
  /**
   * Private, typed LinearLayout by the cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only CheckBox here; the other 18 public views are seven LinearLayouts and eleven
   * TextViews.
   */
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
   * Private, so a binding exists only after bind has found every view; argument order must match
   * the call in bind exactly, since many parameters share a type.
   */
  private ItemDispatchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llContainerOutSchedule,
      @NonNull LinearLayout llContainerScheduleTime, @NonNull LinearLayout llEndAddress,
      @NonNull LinearLayout llOutType, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llScheduleOut, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvDateTip, @NonNull TextView tvEndAddress,
      @NonNull TextView tvEndAddressTip, @NonNull TextView tvOutType, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTip, @NonNull TextView tvScheduleDate,
      @NonNull TextView tvScheduleType, @NonNull TextView tvScheduleTypeNew,
      @NonNull TextView tvStartAddress, @NonNull TextView tvStartAddressTip) {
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

  /**
   * Returns the root that bind received, which is what callers attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; with no parent given, no layout params are derived from a container.
   */
  @NonNull
  public static ItemDispatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attachToRoot is
    // false, so the return value is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_dispatch_detail, parent, false);
    // A true value with a null parent fails here with NullPointerException, because addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens first, so if bind throws, the root stays in parent with no binding
    // returned.
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, not rootView itself. All 19 ids are required, and
   * none is optional.
   */
  @NonNull
  public static ItemDispatchDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break exits this block with id set to the lookup that failed. The only normal exit is
    // the return at its end, so the code after the block runs only on failure.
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

      // Trace: if the first two views exist but this one does not, id is
      // R.id.ll_container_schedule_time at the break. The remaining 16 lookups are skipped.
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

      // This view and tv_schedule_type just above are both required, each with its own check.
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

      // The cast runs only when every child was found, so a root of another class throws
      // ClassCastException rather than the missing-view message.
      return new ItemDispatchDetailBinding((LinearLayout) rootView, checkboxSelect,
          llContainerOutSchedule, llContainerScheduleTime, llEndAddress, llOutType, llRemark,
          llScheduleOut, llStartAddress, tvDateTip, tvEndAddress, tvEndAddressTip, tvOutType,
          tvRemark, tvRemarkTip, tvScheduleDate, tvScheduleType, tvScheduleTypeNew, tvStartAddress,
          tvStartAddressTip);
    }
    // Maps the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported per call; the others appear one by one on later
    // attempts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
