/*
 * Gives typed access to the item_add_time_schedule_remark layout, whose LinearLayout root holds
 * one bound text view; bind is the shared exit of both inflate overloads.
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

public final class ItemAddTimeScheduleRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemark;

  private ItemAddTimeScheduleRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTimeScheduleRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTimeScheduleRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the inflated root itself; the optional addView that follows
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_time_schedule_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTimeScheduleRemarkBinding bind(@NonNull View rootView) {
    // Fails fast if tv_remark is absent, turning the id into its resource name for the
    // NullPointerException message.
    int id = R.id.tv_remark;
    TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
    if (tvRemark == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a wrong root type raises
    // ClassCastException.
    return new ItemAddTimeScheduleRemarkBinding((LinearLayout) rootView, tvRemark);
  }
}
