/*
 * Holds typed references to every child of one inflated item_cancel_day_schedule row: an
 * ImageView, three LinearLayouts, five TextViews and one plain View. The inflate overloads inflate
 * the layout, optionally attach it, and pass the root to bind. bind resolves all ten children in
 * declaration order and either returns the filled holder or throws naming the first absent ID.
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

/**
 * Every public field is assigned once in the private constructor, which only bind calls, so none
 * is null on a returned instance.
 */
public final class ItemCancelDayScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout linAddressEnd;

  @NonNull
  public final LinearLayout linAddressStart;

  @NonNull
  public final LinearLayout linAddressStop;

  @NonNull
  public final TextView tvModelAddress;

  @NonNull
  public final TextView tvModelAddressEnd;

  @NonNull
  public final TextView tvModelAddressStart;

  @NonNull
  public final TextView tvModelStyle;

  @NonNull
  public final TextView tvModelTime;

  @NonNull
  public final View viewShowDashLine;

  private ItemCancelDayScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout linAddressEnd, @NonNull LinearLayout linAddressStart,
      @NonNull LinearLayout linAddressStop, @NonNull TextView tvModelAddress,
      @NonNull TextView tvModelAddressEnd, @NonNull TextView tvModelAddressStart,
      @NonNull TextView tvModelStyle, @NonNull TextView tvModelTime,
      @NonNull View viewShowDashLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.linAddressEnd = linAddressEnd;
    this.linAddressStart = linAddressStart;
    this.linAddressStop = linAddressStop;
    this.tvModelAddress = tvModelAddress;
    this.tvModelAddressEnd = tvModelAddressEnd;
    this.tvModelAddressStart = tvModelAddressStart;
    this.tvModelStyle = tvModelStyle;
    this.tvModelTime = tvModelTime;
    this.viewShowDashLine = viewShowDashLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by addView afterwards, so the
    // returned root is the inflated row itself and never the parent.
    View root = inflater.inflate(R.layout.item_cancel_day_schedule, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelDayScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labelled block sends every failed lookup to one shared throw after it; leaving the block
    // any other way means returning from inside it.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.lin_address_end;
      LinearLayout linAddressEnd = ViewBindings.findChildViewById(rootView, id);
      if (linAddressEnd == null) {
        break missingId;
      }

      id = R.id.lin_address_start;
      LinearLayout linAddressStart = ViewBindings.findChildViewById(rootView, id);
      if (linAddressStart == null) {
        break missingId;
      }

      id = R.id.lin_address_stop;
      LinearLayout linAddressStop = ViewBindings.findChildViewById(rootView, id);
      if (linAddressStop == null) {
        break missingId;
      }

      id = R.id.tv_model_address;
      TextView tvModelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAddress == null) {
        break missingId;
      }

      id = R.id.tv_model_address_end;
      TextView tvModelAddressEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAddressEnd == null) {
        break missingId;
      }

      id = R.id.tv_model_address_start;
      TextView tvModelAddressStart = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAddressStart == null) {
        break missingId;
      }

      id = R.id.tv_model_style;
      TextView tvModelStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelStyle == null) {
        break missingId;
      }

      id = R.id.tv_model_time;
      TextView tvModelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTime == null) {
        break missingId;
      }

      // Checked last, so this ID is reported only when the nine views before it were all found.
      id = R.id.view_show_dash_line;
      View viewShowDashLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShowDashLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new ItemCancelDayScheduleBinding((LinearLayout) rootView, ivCheck, linAddressEnd,
          linAddressStart, linAddressStop, tvModelAddress, tvModelAddressEnd, tvModelAddressStart,
          tvModelStyle, tvModelTime, viewShowDashLine);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/tv_model_style when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
