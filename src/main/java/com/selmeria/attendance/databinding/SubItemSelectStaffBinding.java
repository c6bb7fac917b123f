/*
 * Wraps one layout whose LinearLayout root holds a check image and a text view, so callers reach
 * both without repeated lookups. Instances come only from bind, which both inflate overloads call
 * after inflating. bind resolves the two child ids in order and throws if either is absent, so a
 * binding it returns has every field set.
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

public final class SubItemSelectStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPostName;

  /**
   * Private, so bind is the only place that builds a binding, and it passes only views it has
   * already found.
   */
  private SubItemSelectStaffBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubItemSelectStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubItemSelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller asked for true, so
    // parent only supplies layout parameters here. The addView below does the attaching, and with
    // a null parent and true it throws a NullPointerException.
    View root = inflater.inflate(R.layout.sub_item_select_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubItemSelectStaffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type ends in a
      // ClassCastException rather than the missing-view message.
      return new SubItemSelectStaffBinding((LinearLayout) rootView, ivCheck, tvPostName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
