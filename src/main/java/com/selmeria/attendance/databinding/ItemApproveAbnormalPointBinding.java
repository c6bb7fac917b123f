/*
 * Binds the item_approve_abnormal_point layout to typed fields: one CheckBox, two
 * AppCompatTextViews and two plain Views. Both inflate overloads inflate the layout and then call
 * bind. bind finds the five children in a fixed order and builds the binding only if all of them
 * are present; otherwise it throws, naming the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemApproveAbnormalPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvLocationDesc;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * These plain View fields make bind require that the ids exist, but they put no type requirement
   * on the views beyond View.
   */
  @NonNull
  public final View viewDividBottom;

  @NonNull
  public final View viewDividTop;

  private ItemApproveAbnormalPointBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull AppCompatTextView tvLocationDesc,
      @NonNull AppCompatTextView tvTime, @NonNull View viewDividBottom,
      @NonNull View viewDividTop) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvLocationDesc = tvLocationDesc;
    this.tvTime = tvTime;
    this.viewDividBottom = viewDividBottom;
    this.viewDividTop = viewDividTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApproveAbnormalPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproveAbnormalPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, so bind gets the item's root and
    // not parent. With a null parent, the root's layout_* attributes yield no LayoutParams.
    View root = inflater.inflate(R.layout.item_approve_abnormal_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApproveAbnormalPointBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_location_desc;
      AppCompatTextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      // The tv_time id also appears in item_approve_abnormal, but the search is scoped to this
      // rootView, so only the view inside this item can match.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divid_bottom;
      View viewDividBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividBottom == null) {
        break missingId;
      }

      id = R.id.view_divid_top;
      View viewDividTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all five children are found.
      return new ItemApproveAbnormalPointBinding((LinearLayout) rootView, checkBox, tvLocationDesc,
          tvTime, viewDividBottom, viewDividTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
