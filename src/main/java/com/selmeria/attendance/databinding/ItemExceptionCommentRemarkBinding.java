/*
 * Binds a FrameLayout whose single required child is the tv_comment_remark AppCompatTextView,
 * obtained by inflating item_exception_comment_remark or by binding an existing tree. Unlike the
 * other row bindings here, the root is a FrameLayout, so bind casts to that type.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemExceptionCommentRemarkBinding implements ViewBinding {
  /**
   * Same object bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCommentRemark;

  private ItemExceptionCommentRemarkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvCommentRemark) {
    this.rootView = rootView;
    this.tvCommentRemark = tvCommentRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceptionCommentRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceptionCommentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the new root rather than parent comes back for bind; a
    // non-null parent only lends layout params.
    View root = inflater.inflate(R.layout.item_exception_comment_remark, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceptionCommentRemarkBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_comment_remark;
      AppCompatTextView tvCommentRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRemark == null) {
        break missingId;
      }

      // With only one lookup, the throw below can only ever name tv_comment_remark; a root that is
      // not a FrameLayout throws ClassCastException here instead.
      return new ItemExceptionCommentRemarkBinding((FrameLayout) rootView, tvCommentRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
