/*
 * Wraps the item_extra_time_schedule layout and exposes four TextViews and a CheckBox as public
 * final fields. inflate builds the hierarchy, optionally attaches it and delegates to bind. bind
 * resolves each child by id and throws if any is absent. The private constructor runs only after
 * all five lookups succeed.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemExtraTimeScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox refusedCb;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView timeNameTv;

  /**
   * Four parameters share the TextView type, so swapping two of them here would still compile but
   * wire the wrong views to the fields.
   */
  private ItemExtraTimeScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimeTv, @NonNull TextView label, @NonNull CheckBox refusedCb,
      @NonNull TextView startTimeTv, @NonNull TextView timeNameTv) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.label = label;
    this.refusedCb = refusedCb;
    this.startTimeTv = startTimeTv;
    this.timeNameTv = timeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraTimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params; attaching waits for the check
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.item_extra_time_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraTimeScheduleBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      // The id is simply label and is looked up like any other child, so a layout without it fails
      // here after end_time_tv has been found.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.refused_cb;
      CheckBox refusedCb = ViewBindings.findChildViewById(rootView, id);
      if (refusedCb == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.time_name_tv;
      TextView timeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (timeNameTv == null) {
        break missingId;
      }

      return new ItemExtraTimeScheduleBinding((LinearLayout) rootView, endTimeTv, label, refusedCb,
          startTimeTv, timeNameTv);
    }
    // Runs only after a break, with id set to the failed lookup. For a layout missing only
    // start_time_tv, the message names start_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
