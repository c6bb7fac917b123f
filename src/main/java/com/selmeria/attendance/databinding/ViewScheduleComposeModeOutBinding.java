/*
 * Binds R.layout.view_schedule_compose_mode_out, a LinearLayout root with five required children.
 * Their IDs also appear in ViewScheduleComposeModeBinding, and the same R.id constants are found
 * within this layout's own root. Both inflate overloads lead to bind. bind resolves each ID once,
 * in field order, and throws on the first that is absent, so a returned binding never has a null
 * field.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ViewScheduleComposeModeOutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAddAttend;

  @NonNull
  public final LinearLayout llAttendContainer;

  @NonNull
  public final LinearLayout llScheduleList;

  @NonNull
  public final TextView tvAddAttend;

  @NonNull
  public final TextView tvAttendMode;

  /**
   * Private, because bind must verify every view first. The arguments arrive already non-null.
   */
  private ViewScheduleComposeModeOutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAddAttend, @NonNull LinearLayout llAttendContainer,
      @NonNull LinearLayout llScheduleList, @NonNull TextView tvAddAttend,
      @NonNull TextView tvAttendMode) {
    this.rootView = rootView;
    this.flAddAttend = flAddAttend;
    this.llAttendContainer = llAttendContainer;
    this.llScheduleList = llScheduleList;
    this.tvAddAttend = tvAddAttend;
    this.tvAttendMode = tvAttendMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no parent LayoutParams are created. The result must be
   * added by the caller.
   */
  @NonNull
  public static ViewScheduleComposeModeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleComposeModeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root, which bind needs. The parent, when
    // present, still decides the LayoutParams type.
    View root = inflater.inflate(R.layout.view_schedule_compose_mode_out, parent, false);
    // Assumes a non-null parent when true. A null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleComposeModeOutBinding bind(@NonNull View rootView) {
    // Remembers the ID under test, so that a break leaves it pointing at the missing view.
    int id;
    // All five lookups must succeed to reach the return. The first null breaks out and falls to
    // the throw.
    missingId: {
      id = R.id.fl_add_attend;
      FrameLayout flAddAttend = ViewBindings.findChildViewById(rootView, id);
      if (flAddAttend == null) {
        break missingId;
      }

      id = R.id.ll_attend_container;
      LinearLayout llAttendContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttendContainer == null) {
        break missingId;
      }

      id = R.id.ll_schedule_list;
      LinearLayout llScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleList == null) {
        break missingId;
      }

      id = R.id.tv_add_attend;
      TextView tvAddAttend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttend == null) {
        break missingId;
      }

      id = R.id.tv_attend_mode;
      TextView tvAttendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendMode == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a LinearLayout.
      return new ViewScheduleComposeModeOutBinding((LinearLayout) rootView, flAddAttend,
          llAttendContainer, llScheduleList, tvAddAttend, tvAttendMode);
    }
    // Converts the failing numeric ID to its resource name, for example one ending in
    // :id/ll_schedule_list, before raising the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
