/*
 * Binds the footer_month_or_day_stat layout, where the LinearLayout root doubles as footItemLayout
 * and one TextView, tv_view_more, is looked up beneath it. inflate produces the tree and bind
 * builds the binding, throwing a NullPointerException if tv_view_more is absent.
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

public final class FooterMonthOrDayStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * footItemLayout and rootView hold the same instance, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout footItemLayout;

  @NonNull
  public final TextView tvViewMore;

  private FooterMonthOrDayStatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footItemLayout, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMonthOrDayStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMonthOrDayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout root itself, which bind casts to fill footItemLayout.
    View root = inflater.inflate(R.layout.footer_month_or_day_stat, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMonthOrDayStatBinding bind(@NonNull View rootView) {
    // Taken from the root rather than found by ID, so it cannot be missing; a root of another type
    // throws ClassCastException before tv_view_more is checked.
    LinearLayout footItemLayout = (LinearLayout) rootView;

    int id = R.id.tv_view_more;
    TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
    // The only failure path that names an ID; it is always tv_view_more.
    if (tvViewMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FooterMonthOrDayStatBinding((LinearLayout) rootView, footItemLayout, tvViewMore);
  }
}
