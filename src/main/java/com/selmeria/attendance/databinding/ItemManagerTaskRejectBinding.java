/*
 * Binds a manager's rejected-task row: a LinearLayout root and five TextView children, including a
 * reject-reason view and a single task-time view. inflate builds the tree and passes its root to
 * bind. bind looks the children up in order and throws as soon as one is absent, so the private
 * constructor receives only non-null views.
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

public final class ItemManagerTaskRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPostAndName;

  /**
   * Bound from R.id.tv_reject_reason. Of the task-row bindings shown, only this one looks up that
   * ID.
   */
  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemManagerTaskRejectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPostAndName, @NonNull TextView tvRejectReason,
      @NonNull TextView tvStatus, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.tvPostAndName = tvPostAndName;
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
  public static ItemManagerTaskRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerTaskRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // requires.
    View root = inflater.inflate(R.layout.item_manager_task_reject, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerTaskRejectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_status is missing, the first two lookups succeed, id is left at R.id.tv_status, and
    // tv_task_time and tv_task_title are never searched.
    missingId: {
      id = R.id.tv_post_and_name;
      TextView tvPostAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAndName == null) {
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

      // Reached only after all five lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ItemManagerTaskRejectBinding((LinearLayout) rootView, tvPostAndName,
          tvRejectReason, tvStatus, tvTaskTime, tvTaskTitle);
    }
    // id holds the ID of the failed step, and getResourceName turns it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
