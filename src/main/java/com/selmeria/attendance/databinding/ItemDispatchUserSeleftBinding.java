/*
 * Binds the item_dispatch_user_seleft layout: a LinearLayout root holding cbSelect and user
 * images, post and user text views, and an AppCompatTextView tag. bind looks up the five children
 * by ID in alphabetical order and stops with an exception on the first miss. It takes the root
 * itself by cast as rootLayout, so the binding exposes the root both through getRoot and that
 * field. Every inflate path ends in bind, so a returned binding has all six references set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemDispatchUserSeleftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, so the view found under cb_select must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPost;

  /**
   * The only AppCompatTextView in this binding. A plain TextView under tv_tag would fail the
   * assignment in bind with ClassCastException rather than return null.
   */
  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final TextView tvUser;

  private ItemDispatchUserSeleftBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbSelect,
      @NonNull ImageView ivUser, @NonNull LinearLayout rootLayout, @NonNull TextView tvPost,
      @NonNull AppCompatTextView tvTag, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivUser = ivUser;
    this.rootLayout = rootLayout;
    this.tvPost = tvPost;
    this.tvTag = tvTag;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchUserSeleftBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchUserSeleftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build matching layout params. Attaching is done
    // separately, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_dispatch_user_seleft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchUserSeleftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so any break below leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.cb_select;
      // The generic return type is inferred from the assignment. A view of the wrong type under
      // this ID throws ClassCastException here instead of taking the missing-view path.
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // If tv_post is present but tv_tag is absent, the break happens here and the message names
      // tv_tag.
      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root appears twice, as rootView and rootLayout, since both refer to the same
      // LinearLayout.
      return new ItemDispatchUserSeleftBinding((LinearLayout) rootView, cbSelect, ivUser, rootLayout,
          tvPost, tvTag, tvUser);
    }
    // getResourceName turns the failing id into a readable resource name, which the fixed prefix
    // then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
