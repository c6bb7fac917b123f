/*
 * Wraps a view tree built from the item_period_manager layout, keeping an ImageView and five
 * TextViews as final fields and the root LinearLayout for getRoot. The inflate overloads create
 * the tree and pass it to bind, the only route to the private constructor. bind looks up each
 * child in a set order and throws naming the first one it cannot find.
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

public final class ItemPeriodManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Assigns every reference once, so the binding is fixed to the views that bind located.
   */
  private ItemPeriodManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvAddress, @NonNull TextView tvDuration, @NonNull TextView tvEndTime,
      @NonNull TextView tvIndex, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvAddress = tvAddress;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvIndex = tvIndex;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added below only when it is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_period_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // Null here means the tree has no view with iv_delete beneath the root, and control jumps to
      // the error path with id still set to it.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, independent of the child lookups
      // above.
      return new ItemPeriodManagerBinding((LinearLayout) rootView, ivDelete, tvAddress, tvDuration,
          tvEndTime, tvIndex, tvStartTime);
    }
    // If iv_delete is found but tv_address is not, id equals R.id.tv_address and the message reads
    // with its package:id/tv_address name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
