/*
 * Binds the item_dispatch_user_seleft_2 layout, whose LinearLayout root carries a select image, a
 * user image and post and user text views. bind checks the four children in order by ID and throws
 * a NullPointerException with the resource name of the first one absent. The root is reused as
 * rootLayout without a lookup. The inflate overloads only create the view and optionally attach it
 * before handing it to bind.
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

public final class ItemDispatchUserSeleft2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUser;

  /**
   * Same LinearLayout as the root; kept as its own field alongside getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvUser;

  private ItemDispatchUserSeleft2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView ivUser, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvPost, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivUser = ivUser;
    this.rootLayout = rootLayout;
    this.tvPost = tvPost;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchUserSeleft2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the returned root has no parent layout
    // params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchUserSeleft2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached by the inflater.
    // This keeps the returned view the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_dispatch_user_seleft_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchUserSeleft2Binding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the constructor and lands on the error path with id
    // naming the failed view.
    missingId: {
      // iv_select is searched first, so if every child is missing, the message reports iv_select.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Cast rather than searched, because the child lookup never matches the root itself. A
      // non-LinearLayout root throws ClassCastException here, not the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast; tv_post and tv_user can still fail and break out.
      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The same root object fills both the rootView and rootLayout parameters.
      return new ItemDispatchUserSeleft2Binding((LinearLayout) rootView, ivSelect, ivUser,
          rootLayout, tvPost, tvUser);
    }
    // id here is the last ID assigned before the break, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
