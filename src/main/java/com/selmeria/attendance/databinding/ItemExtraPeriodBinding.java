/*
 * Holds typed references to the item_extra_period layout: one CheckBox, one LinearLayout group and
 * five TextViews, including edtAppealDuration, which is bound as a plain TextView. Inflation hands
 * the root to bind. bind resolves all seven children in a fixed order and constructs the binding
 * only after the last lookup succeeds. Any absent id aborts binding with an exception, so a
 * returned instance never has a null field.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemExtraPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFullAttendance;

  /**
   * Declared and looked up as TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView edtAppealDuration;

  @NonNull
  public final LinearLayout layoutActualDuration;

  @NonNull
  public final TextView tvExtraPeriod;

  @NonNull
  public final TextView tvExtraPeriodLabel;

  @NonNull
  public final TextView tvExtraPeriodOvertime;

  @NonNull
  public final TextView tvExtraPeriodTime;

  /**
   * Every argument arrives from bind after a null check; the constructor does no checks of its
   * own.
   */
  private ItemExtraPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFullAttendance, @NonNull TextView edtAppealDuration,
      @NonNull LinearLayout layoutActualDuration, @NonNull TextView tvExtraPeriod,
      @NonNull TextView tvExtraPeriodLabel, @NonNull TextView tvExtraPeriodOvertime,
      @NonNull TextView tvExtraPeriodTime) {
    this.rootView = rootView;
    this.cbFullAttendance = cbFullAttendance;
    this.edtAppealDuration = edtAppealDuration;
    this.layoutActualDuration = layoutActualDuration;
    this.tvExtraPeriod = tvExtraPeriod;
    this.tvExtraPeriodLabel = tvExtraPeriodLabel;
    this.tvExtraPeriodOvertime = tvExtraPeriodOvertime;
    this.tvExtraPeriodTime = tvExtraPeriodTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs to receive.
    View root = inflater.inflate(R.layout.item_extra_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraPeriodBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Seven lookups run in the order below. If the checkbox is missing, the message names
      // cb_full_attendance even if later ids are missing too.
      id = R.id.cb_full_attendance;
      CheckBox cbFullAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cbFullAttendance == null) {
        break missingId;
      }

      id = R.id.edt_appeal_duration;
      TextView edtAppealDuration = ViewBindings.findChildViewById(rootView, id);
      if (edtAppealDuration == null) {
        break missingId;
      }

      id = R.id.layout_actual_duration;
      LinearLayout layoutActualDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualDuration == null) {
        break missingId;
      }

      id = R.id.tv_extra_period;
      TextView tvExtraPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPeriod == null) {
        break missingId;
      }

      id = R.id.tv_extra_period_label;
      TextView tvExtraPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_period_overtime;
      TextView tvExtraPeriodOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPeriodOvertime == null) {
        break missingId;
      }

      id = R.id.tv_extra_period_time;
      TextView tvExtraPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPeriodTime == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemExtraPeriodBinding((LinearLayout) rootView, cbFullAttendance, edtAppealDuration,
          layoutActualDuration, tvExtraPeriod, tvExtraPeriodLabel, tvExtraPeriodOvertime,
          tvExtraPeriodTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
