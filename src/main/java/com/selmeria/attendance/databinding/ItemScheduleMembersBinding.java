/*
 * Binds the item_schedule_members layout, a RelativeLayout root holding an avatar CircleImageView,
 * a remove ImageView and a name TextView. inflate creates the tree and passes it to bind. bind
 * resolves the three children in order and builds the instance only when all are present;
 * otherwise it throws with the missing id's resource name. getRoot returns the root typed as a
 * RelativeLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;

public final class ItemScheduleMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvName;

  private ItemScheduleMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivRemove, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters from the
    // container, while the call still returns the item's own root for bind. The addView step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMembersBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block names the child that
    // failed. For example, a missing iv_remove gives a message ending in the resource name of
    // iv_remove, and tv_name is not checked.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, even after all three
      // child lookups have passed.
      return new ItemScheduleMembersBinding((RelativeLayout) rootView, ivAvatar, ivRemove, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
