/*
 * Binds the duty_point_title_layout layout, whose root is a TitleView rather than a plain layout
 * class. bind resolves an ImageView, a RelativeLayout and three TextViews by ID and takes
 * titleView as the root itself. It then builds the binding; inflate only creates the tree and
 * forwards it to bind. getRoot and the titleView field therefore return the same object.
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
import com.selmeria.common.view.TitleView;

public final class DutyPointTitleLayoutBinding implements ViewBinding {
  /**
   * Typed as TitleView so getRoot returns it without the caller casting.
   */
  @NonNull
  private final TitleView rootView;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final RelativeLayout layoutTitleContent;

  /**
   * Holds the same instance as rootView; it is not a separate child.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDate;

  private DutyPointTitleLayoutBinding(@NonNull TitleView rootView, @NonNull ImageView ivTitleBg,
      @NonNull RelativeLayout layoutTitleContent, @NonNull TitleView titleView,
      @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.ivTitleBg = ivTitleBg;
    this.layoutTitleContent = layoutTitleContent;
    this.titleView = titleView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public TitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static DutyPointTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DutyPointTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the TitleView root rather than parent, which the casts in bind
    // rely on.
    View root = inflater.inflate(R.layout.duty_point_title_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DutyPointTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run iv_title_bg, layout_title_content, tv_back, tv_title, tv_title_date, and the
      // first one missing is reported.
      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.layout_title_content;
      RelativeLayout layoutTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContent == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so this step cannot break out. It
      // only throws ClassCastException if the root is not a TitleView, before tv_back is checked.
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

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // This cast yields the same object as titleView, so both constructor arguments refer to one
      // view.
      return new DutyPointTitleLayoutBinding((TitleView) rootView, ivTitleBg, layoutTitleContent,
          titleView, tvBack, tvTitle, tvTitleDate);
    }
    // id still holds the ID that failed, never the root's, because the titleView step does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
