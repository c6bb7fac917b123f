/*
 * Inflates or wraps the item_ask_leave_cancel_approval_period layout and keeps its LinearLayout
 * root with five text views for date, remark, remark tip, time and type. Either inflate overload
 * inflates the layout and, if asked, adds it to the parent, then hands the item's root to bind.
 * bind finds each child under that root, casts the root and builds the instance, so a layout
 * missing any of the five ids fails there with a NullPointerException naming that id.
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
 * 请假流程中审批详情时段展开(撤销请假单)
 */
public final class ItemAskLeaveCancelApprovalPeriodBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to add to or remove from a container, not any of the
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemAskLeaveCancelApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTip,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvRemark = tvRemark;
    this.tvRemarkTip = tvRemarkTip;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskLeaveCancelApprovalPeriodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskLeaveCancelApprovalPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the item root; attaching happens
    // below only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ask_leave_cancel_approval_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskLeaveCancelApprovalPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in the order date, remark, remark tip, time, type, and the first miss stops the
    // rest; if both tv_remark and tv_type are absent, only tv_remark is reported and tv_remark_tip
    // is never searched for.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemAskLeaveCancelApprovalPeriodBinding((LinearLayout) rootView, tvDate, tvRemark,
          tvRemarkTip, tvTime, tvType);
    }
    // id is the last value set before the break, so the message names the view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
