/*
 * Wraps the view_foot_point_list layout: the inflate overloads feed bind, which looks up three
 * children (a head indicator image, a container and a title) under a LinearLayout root. Only when
 * all three are found does it call the private constructor. A missing child makes bind throw, so
 * callers never get a binding with a null field.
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

public final class ViewFootPointListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadIndicator;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  private ViewFootPointListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeadIndicator, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeadIndicator = ivHeadIndicator;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than the parent, which bind's
    // LinearLayout cast depends on; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_foot_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order image, container, title, and the first one missing is the one
   * reported.
   */
  @NonNull
  public static ViewFootPointListBinding bind(@NonNull View rootView) {
    // A missing child breaks out so the id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.iv_head_indicator;
      ImageView ivHeadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIndicator == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewFootPointListBinding((LinearLayout) rootView, ivHeadIndicator, llContainer,
          tvTitle);
    }
    // getResourceName gives the id's package:type/entry name so the failure message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
