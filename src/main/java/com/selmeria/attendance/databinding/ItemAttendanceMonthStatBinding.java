/*
 * Holds typed references to the views of the item_attendance_month_stat layout, whose root is a
 * LinearLayout. Both inflate overloads expand the layout and pass its root to bind. bind looks up
 * five child views by ID in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first ID it could not find.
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

public final class ItemAttendanceMonthStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShowData;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDateData;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View viewDivid;

  private ItemAttendanceMonthStatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShowData, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvDateData, @NonNull TextView tvDesc, @NonNull View viewDivid) {
    this.rootView = rootView;
    this.ivShowData = ivShowData;
    this.layoutContent = layoutContent;
    this.tvDateData = tvDateData;
    this.tvDesc = tvDesc;
    this.viewDivid = viewDivid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceMonthStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceMonthStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params and the
    // attach happens by hand below. Calling this with attachToParent true and a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_attendance_month_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceMonthStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if tv_desc is absent, the three earlier lookups pass and the message names tv_desc.
    missingId: {
      id = R.id.iv_show_data;
      ImageView ivShowData = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_date_data;
      TextView tvDateData = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_divid;
      View viewDivid = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ItemAttendanceMonthStatBinding((LinearLayout) rootView, ivShowData, layoutContent,
          tvDateData, tvDesc, viewDivid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
