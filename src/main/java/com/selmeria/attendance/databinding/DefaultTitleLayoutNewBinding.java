/*
 * Wraps the default_title_layout_new layout, whose root is a custom TitleView, and exposes its
 * title texts, images and frames as typed fields. The inflate methods create the view tree and
 * pass it to bind; bind resolves ten child ids in order and also casts the root itself for
 * titleView. The binding stores only these references and keeps no other state.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.TitleView;

public final class DefaultTitleLayoutNewBinding implements ViewBinding {

  /**
   * Typed as TitleView, so getRoot returns the custom view without a cast.
   */
  @NonNull
  private final TitleView rootView;

  @NonNull
  public final ImageView ivTitleAllRead;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutTitleContent;

  @NonNull
  public final FrameLayout layoutTitleRightText;

  /**
   * The same object as rootView, since bind fills both from the one root, so getRoot() and
   * titleView are interchangeable.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  private DefaultTitleLayoutNewBinding(@NonNull TitleView rootView,
      @NonNull ImageView ivTitleAllRead, @NonNull ImageView ivTitleBg,
      @NonNull ImageView ivTitleRight, @NonNull FrameLayout layoutRight,
      @NonNull RelativeLayout layoutTitleContent, @NonNull FrameLayout layoutTitleRightText,
      @NonNull TitleView titleView, @NonNull TextView tvBack, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivTitleAllRead = ivTitleAllRead;
    this.ivTitleBg = ivTitleBg;
    this.ivTitleRight = ivTitleRight;
    this.layoutRight = layoutRight;
    this.layoutTitleContent = layoutTitleContent;
    this.layoutTitleRightText = layoutTitleRightText;
    this.titleView = titleView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public TitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTitleLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTitleLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params from it; attachToRoot is false
    // so the TitleView itself comes back, and the manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.default_title_layout_new, parent, false);
    // attachToParent true with a null parent makes addView run on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTitleLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and survives the break, so the code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.iv_title_all_read;
      ImageView ivTitleAllRead = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAllRead == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_title_content;
      RelativeLayout layoutTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContent == null) {
        break missingId;
      }

      id = R.id.layout_title_right_text;
      FrameLayout layoutTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRightText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is not updated and no null check follows;
      // a root that is not a TitleView throws ClassCastException here, before tv_back and the
      // later ids are looked up.
      TitleView titleView = (TitleView) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, so the rootView and titleView
      // fields end up holding the same reference.
      return new DefaultTitleLayoutNewBinding((TitleView) rootView, ivTitleAllRead, ivTitleBg,
          ivTitleRight, layoutRight, layoutTitleContent, layoutTitleRightText, titleView, tvBack,
          tvTitle, tvTitleLeft, tvTitleRight);
    }
    // Example: if tv_title_left is the first absent id, the six earlier lookups, the root cast and
    // tv_back and tv_title have passed, id equals R.id.tv_title_left and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
