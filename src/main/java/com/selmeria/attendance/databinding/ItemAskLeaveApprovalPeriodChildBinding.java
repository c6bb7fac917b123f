/*
 * Inflates or wraps the item_ask_leave_approval_period_child layout and holds its LinearLayout
 * root plus the date, time and type text views. Instances come only from bind, reached directly or
 * after either inflate overload, so the three fields are always non-null once an instance exists.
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
 * 请假流程中审批详情时段
 */
public final class ItemAskLeaveApprovalPeriodChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every view it passes in.
   */
  private ItemAskLeaveApprovalPeriodChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; because attachToRoot
    // is false, the returned view is the item's root, which bind expects, and attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ask_leave_approval_period_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      return new ItemAskLeaveApprovalPeriodChildBinding((LinearLayout) rootView, tvDate, tvTime,
          tvType);
    }
    // Reached only through a break, so id still holds the failed lookup; if tv_date and tv_time
    // exist but tv_type does not, the message ends with tv_type's resource name in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
