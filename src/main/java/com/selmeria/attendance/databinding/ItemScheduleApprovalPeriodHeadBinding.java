/*
 * Binds the item_schedule_approval_period_head layout, whose top-level view is itself a single
 * TextView, so there are no child lookups that could fail. inflate creates the view and bind wraps
 * it.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class ItemScheduleApprovalPeriodHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because the layout consists of this one view.
   */
  @NonNull
  public final TextView headText;

  private ItemScheduleApprovalPeriodHeadBinding(@NonNull TextView rootView,
      @NonNull TextView headText) {
    this.rootView = rootView;
    this.headText = headText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleApprovalPeriodHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleApprovalPeriodHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind receives the TextView and not the parent.
    View root = inflater.inflate(R.layout.item_schedule_approval_period_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleApprovalPeriodHeadBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is ever changed to something other than a
    // TextView.
    TextView headText = (TextView) rootView;

    return new ItemScheduleApprovalPeriodHeadBinding((TextView) rootView, headText);
  }
}
