/*
 * Binds a manager's in-progress task row: a LinearLayout root and seven TextView children, with
 * the end-time value and its label as separate views. Callers get an instance from either inflate
 * overload or from bind on an existing view. All three routes end in the same lookup sequence, and
 * the private constructor runs only after every child has been found.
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

public final class ItemManagerTaskDoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  /**
   * A separate view from tvEndTime, bound from its own ID, R.id.tv_end_time_label.
   */
  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvPostAndName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTypeManhour;

  private ItemManagerTaskDoingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeLabel,
      @NonNull TextView tvPostAndName, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTypeManhour) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvPostAndName = tvPostAndName;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTypeManhour = tvTypeManhour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerTaskDoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerTaskDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is the view that bind and
    // getRoot work with.
    View root = inflater.inflate(R.layout.item_manager_task_doing, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerTaskDoingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // tv_end_time is searched first. If it alone is missing, the block exits at once with id set
    // to R.id.tv_end_time, and none of the other six are looked up.
    missingId: {
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_post_and_name;
      TextView tvPostAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAndName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_manhour;
      TextView tvTypeManhour = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeManhour == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemManagerTaskDoingBinding((LinearLayout) rootView, tvEndTime, tvEndTimeLabel,
          tvPostAndName, tvStartTime, tvStatus, tvTaskTitle, tvTypeManhour);
    }
    // getResourceName converts the ID left by the failing step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
