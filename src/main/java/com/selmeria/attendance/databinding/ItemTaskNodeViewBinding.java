/*
 * Binds item_task_node_view, a LinearLayout root with two TextViews, tv_name and tv_node_time. It
 * shares the tv_node_time id with the editable task node row but exposes only these two text
 * views. inflate builds the tree and calls bind, which checks tv_name first and tv_node_time
 * second before building the binding.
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

public final class ItemTaskNodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNodeTime;

  private ItemTaskNodeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNodeTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNodeTime = tvNodeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ItemTaskNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskNodeViewBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_node_time;
      // If tv_name was found but this returns null, the break leaves id at R.id.tv_node_time, and
      // the exception below names that entry.
      TextView tvNodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeTime == null) {
        break missingId;
      }

      return new ItemTaskNodeViewBinding((LinearLayout) rootView, tvName, tvNodeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
