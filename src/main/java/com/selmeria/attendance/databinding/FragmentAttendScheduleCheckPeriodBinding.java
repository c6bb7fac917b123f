/*
 * Binds the LinearLayout-rooted fragment_attend_schedule_check_period layout to six typed child
 * references, among them an XGridView and two TextViews. inflate parses the layout and passes the
 * root to bind. bind searches beneath that root for each ID and throws a NullPointerException
 * naming the first absent one. Otherwise it builds an instance whose fields are all non-null. An
 * instance holds no state beyond these view references.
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
import com.selmeria.common.view.XGridView;

public final class FragmentAttendScheduleCheckPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XGridView gridView;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutPeriods;

  @NonNull
  public final LinearLayout layoutRest;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRest;

  private FragmentAttendScheduleCheckPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull XGridView gridView, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutPeriods, @NonNull LinearLayout layoutRest,
      @NonNull TextView tvDesc, @NonNull TextView tvRest) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.layoutDesc = layoutDesc;
    this.layoutPeriods = layoutPeriods;
    this.layoutRest = layoutRest;
    this.tvDesc = tvDesc;
    this.tvRest = tvRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendScheduleCheckPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is left to addView below, so attachToParent true
    // needs a non-null parent. parent is still passed so the root gets layout params generated for
    // that container.
    View root = inflater.inflate(R.layout.fragment_attend_schedule_check_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendScheduleCheckPeriodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow alphabetical order of ID name, so if tv_desc and layout_rest are both
      // absent, layout_rest is the one named in the exception.
      id = R.id.grid_view;
      XGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_periods;
      LinearLayout layoutPeriods = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriods == null) {
        break missingId;
      }

      id = R.id.layout_rest;
      LinearLayout layoutRest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRest == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a non-LinearLayout root with
      // every child present fails here with ClassCastException.
      return new FragmentAttendScheduleCheckPeriodBinding((LinearLayout) rootView, gridView,
          layoutDesc, layoutPeriods, layoutRest, tvDesc, tvRest);
    }
    // getResourceName turns the failed id into its package-qualified form; a missing tv_rest gives
    // a message ending in :id/tv_rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
