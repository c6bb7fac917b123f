/*
 * Wraps the item_select_date layout, whose root is a FrameLayout, and keeps direct references to
 * its delete ImageView and date TextView. Both inflate overloads build the view tree and end in
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves each child by id
 * once, so later access is a field read instead of a view search.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemSelectDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDate;

  private ItemSelectDateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDateBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new ItemSelectDateBinding((FrameLayout) rootView, ivDelete, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
