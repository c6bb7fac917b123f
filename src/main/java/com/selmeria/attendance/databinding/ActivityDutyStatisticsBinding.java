/*
 * Gives typed access to the activity_duty_statistics layout. It exposes the LinearLayout root,
 * held privately as rootView and publicly as rootLayout, and the ll_container LinearLayout inside
 * it. inflate builds the layout and passes its root to bind, which finds ll_container and throws
 * if it is absent.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 值班统计
 */
public final class ActivityDutyStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView; bind takes it from the root directly because the id lookup only
   * searches beneath the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityDutyStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDutyStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDutyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_duty_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDutyStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityDutyStatisticsBinding((LinearLayout) rootView, llContainer, rootLayout);
    }
    // Reached only when ll_container is missing, so the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
