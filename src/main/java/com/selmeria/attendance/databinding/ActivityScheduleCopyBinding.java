/*
 * Binds the schedule copy layout, which needs only a FrameLayout with the id layout_calendar
 * inside a LinearLayout root. inflate creates the layout and can attach it to a parent. bind
 * checks that one id and throws a NullPointerException naming it when it is absent.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityScheduleCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutCalendar;

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityScheduleCopyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutCalendar, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view as the layout root for bind. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_schedule_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_calendar;
      FrameLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than found, so a root of another type raises a
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityScheduleCopyBinding((LinearLayout) rootView, layoutCalendar, rootLayout);
    }
    // This line is reachable only through the break, so id here is R.id.layout_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
