/*
 * Gives typed access to item_upcoming_duty, whose root is a RelativeLayout, so getRoot and the
 * constructor use that type. bind finds tv_name, tv_time and view_divid under the root in that
 * order and throws a NullPointerException naming the first id not found. inflate builds the tree
 * and passes it to bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemUpcomingDutyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewDivid;

  private ItemUpcomingDutyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull View viewDivid) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewDivid = viewDivid;
  }

  /**
   * Returns RelativeLayout, a narrower type than the View that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingDutyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_upcoming_duty, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingDutyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if tv_name is found but tv_time is not, id stays R.id.tv_time and view_divid is
    // never looked up.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divid;
      View viewDivid = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; any other root type throws ClassCastException.
      return new ItemUpcomingDutyBinding((RelativeLayout) rootView, tvName, tvTime, viewDivid);
    }
    // Names the id that failed, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
