/*
 * Binds the item_schedule_pending layout, a LinearLayout root with a nested LinearLayout container
 * and an apply-time TextView. inflate creates the tree and passes it to bind, which finds both
 * children and either returns the instance or throws, naming the first absent id.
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

public final class ItemSchedulePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class puts nothing into this container, so any content comes from the layout itself or
   * from callers.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvApplyTime;

  private ItemSchedulePendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvApplyTime) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvApplyTime = tvApplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchedulePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached at inflation, so bind receives this item's root rather than the parent.
    // addView then attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulePendingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run with ll_container first and tv_apply_time second. The first one that returns
    // null sets the reported id and skips the rest.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      return new ItemSchedulePendingBinding((LinearLayout) rootView, llContainer, tvApplyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
