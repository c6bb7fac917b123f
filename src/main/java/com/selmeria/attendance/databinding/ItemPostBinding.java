/*
 * Wraps a view tree built from the item_post layout, exposing two ImageViews, a TextView and the
 * root LinearLayout both through getRoot and as llItemRoot. The inflate overloads pass the tree to
 * bind, which looks up the children by id and throws on the first one missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvPostName;

  /**
   * llItemRoot and rootView receive the same object from bind, so either reference reaches the
   * same view.
   */
  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.llItemRoot = llItemRoot;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by addView below, not by the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root view itself fills llItemRoot with no lookup, because findChildViewById searches
      // only beneath the root. No missing-view check applies to it, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      return new ItemPostBinding((LinearLayout) rootView, ivAvatar, ivSelected, llItemRoot,
          tvPostName);
    }
    // id holds whichever of iv_avatar, iv_selected or tv_post_name was tried last before the
    // break, and never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
