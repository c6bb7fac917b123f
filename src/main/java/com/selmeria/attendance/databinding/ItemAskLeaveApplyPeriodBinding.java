/*
 * Gives typed access to a CheckBox and two TextViews of the item_ask_leave_apply_period layout,
 * under its LinearLayout root. inflate builds the layout and calls bind. bind finds the three ids
 * in order and throws a NullPointerException naming the first missing one.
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

public final class ItemAskLeaveApplyPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here. The checked state lives in the view itself and is read or set
   * by whoever owns the binding.
   */
  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemAskLeaveApplyPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskLeaveApplyPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskLeaveApplyPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item's own root is returned. addView below attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ask_leave_apply_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskLeaveApplyPeriodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // If checkbox_select resolves but tv_time does not, id already holds R.id.tv_time at the
    // break. The error then names tv_time, and tv_type is never looked up.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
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

      // All three views are non-null here, and rootView must be a LinearLayout for this cast to
      // succeed.
      return new ItemAskLeaveApplyPeriodBinding((LinearLayout) rootView, checkboxSelect, tvTime,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
