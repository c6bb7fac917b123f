/*
 * Gives typed access to the views of R.layout.view_period_add_1, whose root is held as a
 * LinearLayout, through twelve final public fields. Both inflate overloads end in bind. bind looks
 * up every child by ID once, then either builds the object through the private constructor or
 * throws. Because the constructor is reachable only from bind and the fields are final, a binding
 * that is returned has every field set and never null.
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

public final class ViewPeriodAdd1Binding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so getRoot can
   * return that type without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddressDelete;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final LinearLayout layoutSelectPost;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHintInvalidTime;

  @NonNull
  public final TextView tvHintOvertime;

  @NonNull
  public final TextView tvNormalAddress;

  @NonNull
  public final TextView tvPeriodHelper;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvPostLabel;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only way to build one. bind has already rejected every null, so the
   * arguments are stored without checks.
   */
  private ViewPeriodAdd1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddressDelete, @NonNull ImageView ivRemove,
      @NonNull LinearLayout layoutSelectPost, @NonNull TextView tvEndTime,
      @NonNull TextView tvHintInvalidTime, @NonNull TextView tvHintOvertime,
      @NonNull TextView tvNormalAddress, @NonNull TextView tvPeriodHelper,
      @NonNull TextView tvPeriodLabel, @NonNull TextView tvPost, @NonNull TextView tvPostLabel,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivAddressDelete = ivAddressDelete;
    this.ivRemove = ivRemove;
    this.layoutSelectPost = layoutSelectPost;
    this.tvEndTime = tvEndTime;
    this.tvHintInvalidTime = tvHintInvalidTime;
    this.tvHintOvertime = tvHintOvertime;
    this.tvNormalAddress = tvNormalAddress;
    this.tvPeriodHelper = tvPeriodHelper;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvPost = tvPost;
    this.tvPostLabel = tvPostLabel;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   * The caller supplies them when adding the view.
   */
  @NonNull
  public static ViewPeriodAdd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPeriodAdd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate would then return parent instead of the
    // layout's root, and bind must search from that root. A non-null parent still supplies
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.view_period_add_1, parent, false);
    // A true flag with a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPeriodAdd1Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Any break leaves this block, skipping the return and reaching the throw. Lookups run top to
    // bottom, so only the first missing ID is reported.
    missingId: {
      id = R.id.iv_address_delete;
      // findChildViewById searches below rootView and yields null when no view there carries the
      // ID.
      ImageView ivAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressDelete == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.layout_select_post;
      LinearLayout layoutSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPost == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_hint_invalid_time;
      TextView tvHintInvalidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHintInvalidTime == null) {
        break missingId;
      }

      id = R.id.tv_hint_overtime;
      TextView tvHintOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvHintOvertime == null) {
        break missingId;
      }

      id = R.id.tv_normal_address;
      TextView tvNormalAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalAddress == null) {
        break missingId;
      }

      id = R.id.tv_period_helper;
      TextView tvPeriodHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodHelper == null) {
        break missingId;
      }

      id = R.id.tv_period_label;
      TextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_post_label;
      TextView tvPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ViewPeriodAdd1Binding((LinearLayout) rootView, ivAddressDelete, ivRemove,
          layoutSelectPost, tvEndTime, tvHintInvalidTime, tvHintOvertime, tvNormalAddress,
          tvPeriodHelper, tvPeriodLabel, tvPost, tvPostLabel, tvStartTime);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_remove is reported by a
    // name ending in :id/iv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
