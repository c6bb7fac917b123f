/*
 * Wraps one inflated item_cancel_day_attend_schedule layout and keeps direct references to its
 * CheckBox, ImageView and nested RecyclerView, so callers skip repeated lookups. Both inflate
 * overloads end in bind, which resolves each child once and builds the holder, and getRoot returns
 * the outer LinearLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Built only through bind, so each public view field is non-null and never reassigned.
 */
public final class ItemCancelDayAttendScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvList;

  private ItemCancelDayAttendScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivArrow, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivArrow = ivArrow;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelDayAttendScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelDayAttendScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attaching until after inflation;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_day_attend_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelDayAttendScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCancelDayAttendScheduleBinding((LinearLayout) rootView, checkbox, ivArrow,
          rvList);
    }
    // id still holds the failed lookup, so a layout that has checkbox but no iv_arrow throws
    // naming iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
