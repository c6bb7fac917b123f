/*
 * Binds the item_dispatch_user layout, a FrameLayout root holding two image views and a user name
 * text view. The root is also exposed a second time as rootLayout. Inflation routes through bind,
 * which finds the three child views by ID and throws naming the first one missing. The root itself
 * is never looked up, so only those three children can cause a failure.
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

public final class ItemDispatchUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUser;

  /**
   * Same object as the value getRoot returns; bind assigns both from the one root view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvUser;

  private ItemDispatchUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivUser, @NonNull FrameLayout rootLayout, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivUser = ivUser;
    this.rootLayout = rootLayout;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is created detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below performs the attach so bind always
    // receives the item root.
    View root = inflater.inflate(R.layout.item_dispatch_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchUserBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id set to the ID just searched.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Taken directly from the root by cast, because findChildViewById searches only below the
      // root and would not find it. This step needs no null check and cannot trigger the
      // missing-view path, but it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // rootView and rootLayout refer to the same view, so the binding stores one object in two
      // fields.
      return new ItemDispatchUserBinding((FrameLayout) rootView, ivDelete, ivUser, rootLayout,
          tvUser);
    }
    // Reached only via a break, with id holding iv_delete, iv_user or tv_user, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
