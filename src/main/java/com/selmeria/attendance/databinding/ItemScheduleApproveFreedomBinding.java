/*
 * Binds the item_schedule_approve_freedom layout, a LinearLayout root with three TextViews that
 * are exposed as final fields. bind looks up each child by ID and throws if any is missing, so the
 * private constructor only ever receives non-null views.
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

public final class ItemScheduleApproveFreedomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApproveTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  private ItemScheduleApproveFreedomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvApproveTime, @NonNull TextView tvTime, @NonNull TextView tvTimeDesc) {
    this.rootView = rootView;
    this.tvApproveTime = tvApproveTime;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleApproveFreedomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleApproveFreedomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that root is the layout itself; the optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_approve_freedom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tv_approve_time, tv_time, tv_time_desc, and the first one missing
   * ends the search.
   */
  @NonNull
  public static ItemScheduleApproveFreedomBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips the return and goes to the throw, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.tv_approve_time;
      TextView tvApproveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to stay a LinearLayout.
      return new ItemScheduleApproveFreedomBinding((LinearLayout) rootView, tvApproveTime, tvTime,
          tvTimeDesc);
    }
    // Reports the missing view by its resource name through a NullPointerException raised from
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
