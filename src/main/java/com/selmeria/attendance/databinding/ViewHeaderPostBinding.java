/*
 * Wraps the view_header_post layout, whose LinearLayout root is also exposed as llHeaderPost. The
 * inflate overloads feed bind, which requires two text children and throws if either is missing.
 * getRoot and llHeaderPost therefore refer to one view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ViewHeaderPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeaderPost;

  @NonNull
  public final TextView tvIdentityInfo;

  @NonNull
  public final TextView tvPostName;

  private ViewHeaderPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeaderPost, @NonNull TextView tvIdentityInfo,
      @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.llHeaderPost = llHeaderPost;
    this.tvIdentityInfo = tvIdentityInfo;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // casts directly; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_header_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting the root first means a root of the wrong type fails with ClassCastException before
   * either child is looked up.
   */
  @NonNull
  public static ViewHeaderPostBinding bind(@NonNull View rootView) {
    // The root view itself is the llHeaderPost child.
    LinearLayout llHeaderPost = (LinearLayout) rootView;

    int id;
    // tv_identity_info is checked before tv_post_name, so if both are absent, tv_identity_info is
    // the one reported.
    missingId: {
      id = R.id.tv_identity_info;
      TextView tvIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityInfo == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // rootView and llHeaderPost are the same object, passed in both the root slot and the field
      // slot.
      return new ViewHeaderPostBinding((LinearLayout) rootView, llHeaderPost, tvIdentityInfo,
          tvPostName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
