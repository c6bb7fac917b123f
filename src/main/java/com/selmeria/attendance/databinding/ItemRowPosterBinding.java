/*
 * Gives typed access to the close icon and name text of one item_row_poster layout. inflate builds
 * the tree and passes its root to bind, which looks up both children by ID and wraps them, with
 * the root cast to LinearLayout, in a new binding. If either child is missing, bind throws instead
 * of returning a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemRowPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Only bind calls this constructor, after both lookups have succeeded.
   */
  private ItemRowPosterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so root remains the layout's own root. A non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_row_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPosterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is stored before the lookup, so if iv_close is missing, the break leaves id equal
      // to R.id.iv_close and the message names it. tv_name is checked only when iv_close is
      // present.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException after both
      // lookups have passed.
      return new ItemRowPosterBinding((LinearLayout) rootView, ivClose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing, so callers never get a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
