/*
 * Binds the include_dispatch_receive_parent layout, whose root is a RelativeLayout, to three
 * TextViews. inflate produces the root unattached and hands it to bind. bind resolves tv_date_tip,
 * tv_schedule_date and tv_schedule_type in that order and throws on the first one not found.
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

public final class IncludeDispatchReceiveParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvScheduleType;

  private IncludeDispatchReceiveParentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDateTip, @NonNull TextView tvScheduleDate,
      @NonNull TextView tvScheduleType) {
    this.rootView = rootView;
    this.tvDateTip = tvDateTip;
    this.tvScheduleDate = tvScheduleDate;
    this.tvScheduleType = tvScheduleType;
  }

  /**
   * The return type is RelativeLayout, narrower than View, because bind casts the root to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDispatchReceiveParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDispatchReceiveParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent, which bind requires.
    View root = inflater.inflate(R.layout.include_dispatch_receive_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passing a view whose root is not a RelativeLayout throws ClassCastException at construction,
   * after all three lookups succeed.
   */
  @NonNull
  public static IncludeDispatchReceiveParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_date_tip;
      TextView tvDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tv_schedule_date;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      return new IncludeDispatchReceiveParentBinding((RelativeLayout) rootView, tvDateTip,
          tvScheduleDate, tvScheduleType);
    }
    // If tv_schedule_date is missing but tv_date_tip is present, id still holds tv_schedule_date
    // here, and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
