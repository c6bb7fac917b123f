/*
 * Holds typed references to the views of the item_month_or_day_stat layout, which is a
 * LinearLayout root with three TextViews. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and throws at the first one it cannot find; otherwise it
 * calls the private constructor, so every field of an instance is non-null.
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

public final class ItemMonthOrDayStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the root itself, not a child found by lookup: bind casts rootView into it, so
   * footItemLayout and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout footItemLayout;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ItemMonthOrDayStatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footItemLayout, @NonNull TextView tvCenter, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthOrDayStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthOrDayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only lets the inflater derive layout params
    // for the root. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_month_or_day_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthOrDayStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout footItemLayout = (LinearLayout) rootView;

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ItemMonthOrDayStatBinding((LinearLayout) rootView, footItemLayout, tvCenter,
          tvLeft, tvRight);
    }
    // Example: if tv_center and tv_left are found but tv_right is not, id holds R.id.tv_right here
    // and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
