/*
 * Binds a member's task-statistics row: a LinearLayout root holding one ImageView and three
 * TextView children. inflate creates the tree and bind finds each child by ID, throwing at the
 * first absent one. An instance therefore exists only when all four are present.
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

public final class ItemMemberTaskStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child that is not a TextView. bind looks it up first, as an ImageView.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvManhour;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostName;

  private ItemMemberTaskStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvManhour, @NonNull TextView tvName,
      @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvManhour = tvManhour;
    this.tvName = tvName;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_task_statistics, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskStatisticsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If iv_avatar is absent, the block exits on the first lookup with id set to R.id.iv_avatar,
    // and none of the three text views are searched.
    missingId: {
      id = R.id.iv_avatar;
      // The generic lookup is cast to ImageView at this assignment. A view with this ID of another
      // type fails here with ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_manhour;
      TextView tvManhour = ViewBindings.findChildViewById(rootView, id);
      if (tvManhour == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ItemMemberTaskStatisticsBinding((LinearLayout) rootView, ivAvatar, tvManhour,
          tvName, tvPostName);
    }
    // Runs after a break. getResourceName maps the ID of the failing lookup to the name reported
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
