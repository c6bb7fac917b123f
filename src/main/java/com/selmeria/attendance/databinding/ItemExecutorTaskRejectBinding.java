/*
 * Gives typed access to the item_executor_task_reject layout by exposing one ImageView and four
 * TextViews as non-null fields. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up every child by id in a fixed order and only then calls the private constructor. A
 * layout lacking any of those ids makes bind throw rather than return a partly filled binding, and
 * getRoot returns the LinearLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemExecutorTaskRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Only bind calls this, after all five children were found, so none of the stored references is
   * null.
   */
  private ItemExecutorTaskRejectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvRejectReason, @NonNull TextView tvStatus, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvRejectReason = tvRejectReason;
    this.tvStatus = tvStatus;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecutorTaskRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no LayoutParams derived from a
    // parent and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecutorTaskRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type applies to the root, while attaching
    // waits for the check below. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_executor_task_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecutorTaskRejectBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemExecutorTaskRejectBinding((LinearLayout) rootView, ivArrow, tvRejectReason,
          tvStatus, tvTaskTime, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
