/*
 * Holds typed references into the activity_attend_invialid layout: a HeadView avatar, a
 * RecyclerView and two AppCompatTextView labels under a LinearLayout root. inflate turns the
 * layout resource into views and hands the root to bind. bind finds each child by id, failing on
 * the first absent one, and passes them all to the private constructor. The root is exposed both
 * through getRoot and through the public field main.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

public final class ActivityAttendInvialidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView ivAvatar;

  /**
   * main refers to the same LinearLayout that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrg;

  /**
   * bind is the only caller, so by the time this runs each of the five views has been found and
   * cast.
   */
  private ActivityAttendInvialidBinding(@NonNull LinearLayout rootView,
      @NonNull HeadView ivAvatar, @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.main = main;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendInvialidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendInvialidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater; passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_attend_invialid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendInvialidBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      HeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the avatar lookup
      // but before recycler_view is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_org;
      AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      return new ActivityAttendInvialidBinding((LinearLayout) rootView, ivAvatar, main, recyclerView,
          tvName, tvOrg);
    }
    // Resolves the numeric id of the first missing view to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
