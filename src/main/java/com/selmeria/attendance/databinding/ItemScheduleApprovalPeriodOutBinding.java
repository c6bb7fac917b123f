/*
 * Binds the item_schedule_approval_period_out layout: a LinearLayout root holding two nested
 * LinearLayouts and four TextViews, exposed as final typed fields. The inflate overloads create
 * the views and pass the root to bind. bind finds all six children before it calls the private
 * constructor, and throws a NullPointerException naming the first ID it cannot find, so no
 * half-filled instance is ever returned.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Several ID constants here, such as ll_start_address and tv_schedule_time, also appear in the
 * other row bindings; lookups only search under the given root, so sharing names across layouts
 * does not mix up their views.
 */
public final class ItemScheduleApprovalPeriodOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScheduleTime;

  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTimeTip;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  /**
   * Private so that bind, after its null checks, is the only way to build an instance.
   */
  private ItemScheduleApprovalPeriodOutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScheduleTime, @NonNull LinearLayout llStartAddress,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvScheduleTimeTip,
      @NonNull TextView tvStartAddress, @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.llScheduleTime = llScheduleTime;
    this.llStartAddress = llStartAddress;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTimeTip = tvScheduleTimeTip;
    this.tvStartAddress = tvStartAddress;
    this.tvStartAddressTip = tvStartAddressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleApprovalPeriodOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then called on it.
   */
  @NonNull
  public static ItemScheduleApprovalPeriodOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, since LayoutInflater would otherwise return the parent, and bind
    // needs this layout's own root.
    View root = inflater.inflate(R.layout.item_schedule_approval_period_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six children in order and stops at the first one missing. Example: if
   * tv_schedule_time_tip is absent, id holds R.id.tv_schedule_time_tip at the break, and the
   * exception reports that name.
   */
  @NonNull
  public static ItemScheduleApprovalPeriodOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_schedule_time;
      LinearLayout llScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleTime == null) {
        break missingId;
      }

      id = R.id.ll_start_address;
      LinearLayout llStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (llStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time_tip;
      TextView tvScheduleTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeTip == null) {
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

      // The root is cast to LinearLayout, so this layout's top-level element must remain a
      // LinearLayout.
      return new ItemScheduleApprovalPeriodOutBinding((LinearLayout) rootView, llScheduleTime,
          llStartAddress, tvScheduleTime, tvScheduleTimeTip, tvStartAddress, tvStartAddressTip);
    }
    // The ID is turned into its resource name for the message; this point is reached only through
    // a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
