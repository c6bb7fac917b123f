/*
 * Inflates or wraps the item_ask_leave_approval_period layout and keeps typed references to its
 * LinearLayout root and three children. Both inflate overloads end in bind, and bind is the only
 * place an instance is built. So every instance holds non-null views found under one root, and a
 * layout lacking any of the three ids fails at bind time rather than when a field is first used.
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
 * 请假流程中审批详情时段展开
 */
public final class ItemAskLeaveApprovalPeriodBinding implements ViewBinding {
  /**
   * The item's own root, the view the list or parent actually holds; bind casts the passed view to
   * LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAttachmentLayout;

  @NonNull
  public final LinearLayout llPeriodContainer;

  @NonNull
  public final TextView tvAppealRemark;

  private ItemAskLeaveApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttachmentLayout, @NonNull LinearLayout llPeriodContainer,
      @NonNull TextView tvAppealRemark) {
    this.rootView = rootView;
    this.llAttachmentLayout = llAttachmentLayout;
    this.llPeriodContainer = llPeriodContainer;
    this.tvAppealRemark = tvAppealRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params that
    // suit parent while still returning the item's root rather than parent, which bind needs;
    // attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ask_leave_approval_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskLeaveApprovalPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_attachment_layout;
      LinearLayout llAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_period_container;
      LinearLayout llPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodContainer == null) {
        break missingId;
      }

      id = R.id.tv_appeal_remark;
      TextView tvAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealRemark == null) {
        break missingId;
      }

      return new ItemAskLeaveApprovalPeriodBinding((LinearLayout) rootView, llAttachmentLayout,
          llPeriodContainer, tvAppealRemark);
    }
    // Reached only through a break, so id still holds the lookup that failed, e.g.
    // R.id.ll_period_container when ll_attachment_layout was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
