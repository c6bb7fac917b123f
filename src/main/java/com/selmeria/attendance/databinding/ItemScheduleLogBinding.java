/*
 * Binds the item_schedule_log layout, a LinearLayout root with two TextViews, one for a date-time
 * and one for a description. inflate creates the tree and hands it to bind, which finds both
 * children and either returns the instance or throws, naming the first missing id.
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

public final class ItemScheduleLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDesc;

  private ItemScheduleLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTime,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this item's root, then added to the parent only
    // if requested. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleLogBinding bind(@NonNull View rootView) {
    int id;
    // If tv_date_time is missing the block exits before tv_desc is checked, so the exception names
    // tv_date_time even when both views are absent.
    missingId: {
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemScheduleLogBinding((LinearLayout) rootView, tvDateTime, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
