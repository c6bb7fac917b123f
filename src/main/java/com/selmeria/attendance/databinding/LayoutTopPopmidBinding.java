/*
 * Holds the single RecyclerView of a popup list layout under a LinearLayout root. inflate creates
 * the root and bind looks up rv_list_info. A missing list aborts binding with a
 * NullPointerException naming that id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutTopPopmidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a lookup result; the adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvListInfo;

  private LayoutTopPopmidBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListInfo) {
    this.rootView = rootView;
    this.rvListInfo = rvListInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPopmidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopPopmidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.layout_top_popmid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPopmidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list_info;
      // Found by searching the root's descendants for the id. The result is null when the id is
      // absent, and a ClassCastException occurs when the view is not a RecyclerView.
      RecyclerView rvListInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvListInfo == null) {
        break missingId;
      }

      // The root cast happens only after the list is found; a non-LinearLayout root throws here.
      return new LayoutTopPopmidBinding((LinearLayout) rootView, rvListInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
