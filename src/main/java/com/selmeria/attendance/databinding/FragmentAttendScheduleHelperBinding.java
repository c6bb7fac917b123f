/*
 * Binds the LinearLayout-rooted fragment_attend_schedule_helper layout to its two required
 * children, an ImageView and an XListView. inflate parses the layout and passes the root to bind.
 * bind looks for both IDs beneath that root and throws a NullPointerException naming whichever is
 * absent first. Otherwise it builds an instance whose fields are all non-null.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.XListView;

public final class FragmentAttendScheduleHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final XListView listView;

  private FragmentAttendScheduleHelperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull XListView listView) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendScheduleHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendScheduleHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true the root is added through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attend_schedule_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendScheduleHelperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // Reached only once iv_indicator is present, so when both IDs are absent the message names
      // iv_indicator.
      id = R.id.list_view;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentAttendScheduleHelperBinding((LinearLayout) rootView, ivIndicator, listView);
    }
    // getResourceName renders the failed ID package-qualified, e.g. ending in :id/list_view when
    // only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
