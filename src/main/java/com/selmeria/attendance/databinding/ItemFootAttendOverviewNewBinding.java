/*
 * Inflates the item_foot_attend_overview_new layout, or takes a root that is already inflated, and
 * resolves six required child views into public final fields. Both inflate overloads end in bind,
 * which looks each id up in a fixed order and reaches the private constructor only when all are
 * found, so an instance never holds a null view. The bound RecyclerView is only exposed; no
 * adapter or layout manager is set on it here.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemFootAttendOverviewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final RecyclerView rvSecondList;

  @NonNull
  public final TextView tvBreakPoint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  private ItemFootAttendOverviewNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull RecyclerView rvSecondList,
      @NonNull TextView tvBreakPoint, @NonNull TextView tvLocation, @NonNull TextView tvRemark,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.rvSecondList = rvSecondList;
    this.tvBreakPoint = tvBreakPoint;
    this.tvLocation = tvLocation;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootAttendOverviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's layout_ attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootAttendOverviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then attaches with addView;
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_foot_attend_overview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootAttendOverviewNewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Example: if tv_remark is absent, the first four lookups succeed, id then holds
    // R.id.tv_remark, and the break reports that id.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.rv_second_list;
      RecyclerView rvSecondList = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondList == null) {
        break missingId;
      }

      id = R.id.tv_break_point;
      TextView tvBreakPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPoint == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemFootAttendOverviewNewBinding((LinearLayout) rootView, ivArrowDown,
          rvSecondList, tvBreakPoint, tvLocation, tvRemark, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
