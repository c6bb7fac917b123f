/*
 * Wraps a layout made of a single ListView that is itself the root, so no child lookup is needed.
 * bind checks for null, casts the root, and stores that same object in both rootView and
 * myListView.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class LayoutDispatchListviewBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView myListView;

  private LayoutDispatchListviewBinding(@NonNull ListView rootView, @NonNull ListView myListView) {
    this.rootView = rootView;
    this.myListView = myListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dispatch_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchListviewBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this explicit null check takes the place of the per-ID lookups
    // other bindings use; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws a ClassCastException.
    ListView myListView = (ListView) rootView;

    return new LayoutDispatchListviewBinding((ListView) rootView, myListView);
  }
}
