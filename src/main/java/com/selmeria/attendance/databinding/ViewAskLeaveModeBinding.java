/*
 * Gives typed access to five child views of one layout plus its LinearLayout root. Callers get an
 * instance from either inflate overload, which inflates the layout and hands the root to bind, or
 * they call bind on a view they already hold. bind looks the five ids up in a fixed order and
 * stops at the first one that is absent. The fields are final and set once, so they point at the
 * views found when the binding was made.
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

public final class ViewAskLeaveModeBinding implements ViewBinding {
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

  private ViewAskLeaveModeBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ViewAskLeaveModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // parameters. A later addView without parameters then falls back to the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskLeaveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still decides the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.view_ask_leave_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskLeaveModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // The labeled block lets any failed lookup skip past the return to the throw below. For
    // example, if ll_schedule_list is absent, the first two lookups succeed and the third fails.
    // The message names ll_schedule_list, and tv_add_attend and tv_attend_mode are never searched.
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

      // The argument order must match the constructor's parameters; both pairs of LinearLayouts
      // and TextViews share a type, so a swap would still compile.
      return new ViewAskLeaveModeBinding((LinearLayout) rootView, flAddAttend, llAttendContainer,
          llScheduleList, tvAddAttend, tvAttendMode);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
