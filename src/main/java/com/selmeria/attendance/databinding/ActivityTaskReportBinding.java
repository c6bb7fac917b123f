/*
 * Binds the activity_task_report layout, which exposes only its FrameLayout root and no child
 * views, so bind does no id lookups.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class ActivityTaskReportBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private ActivityTaskReportBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the FrameLayout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskReportBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root throws a NullPointerException with the message
    // rootView instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityTaskReportBinding((FrameLayout) rootView);
  }
}
