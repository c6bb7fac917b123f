/*
 * Binds the fragment_stat layout, whose RelativeLayout root is also exposed as rootLayout, to
 * typed fields for a CircleImageView, a LinearLayout, a MyListView and a TextView. inflate builds
 * the tree and passes it to bind, which resolves each child by id and throws an error that names
 * the first id it cannot find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.common.view.MyListView;

public final class FragmentStatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final MyListView listView;

  /**
   * The same object as rootView; bind fills both from the root itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvName;

  private FragmentStatBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout layoutUser, @NonNull MyListView listView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutUser = layoutUser;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters without adding
    // the view; attaching happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.list_view;
      MyListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // No lookup here, because the root itself fills this field: it is cast directly, and a root
      // of another class throws ClassCastException. id still holds list_view's value, but no break
      // follows before tv_name reassigns it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentStatBinding((RelativeLayout) rootView, ivAvatar, layoutUser, listView,
          rootLayout, tvName);
    }
    // Example: a layout that lacks only tv_name leaves id at R.id.tv_name, so the message ends
    // with that entry name; an id missing earlier in the order would be reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
