/*
 * Inflates or wraps the item_dispatch_detail_person layout and gives typed access to its avatar
 * image and name text, with the root as a RelativeLayout. Both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere. bind looks up each child by ID in a fixed order
 * and throws on the first one it cannot find, so any binding it returns has every field set.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.picker.SquaredImageView;

public final class ItemDispatchDetailPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquaredImageView ivAvater;

  @NonNull
  public final TextView tvName;

  private ItemDispatchDetailPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull SquaredImageView ivAvater, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchDetailPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be built for, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchDetailPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dispatch_detail_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchDetailPersonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still holding the ID that was not found. For
    // example, if tv_name is absent, id is R.id.tv_name when the message below is built.
    missingId: {
      id = R.id.iv_avater;
      SquaredImageView ivAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemDispatchDetailPersonBinding((RelativeLayout) rootView, ivAvater, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
