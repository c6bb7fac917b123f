/*
 * Binds the activity_today_attendance layout, whose root is a RelativeLayout, to typed fields for
 * twelve looked-up child views plus the root itself. Either inflate overload builds the tree and
 * hands its root to bind. bind checks the children by id in a fixed order and calls the private
 * constructor only when all are present. Any absent child makes bind throw a NullPointerException
 * naming that resource, so a constructed binding never has a null field. rootLayout is not looked
 * up; it is the root cast to RelativeLayout, the same object getRoot returns.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityTodayAttendanceBinding implements ViewBinding {

  /**
   * Returned by getRoot and passed again as rootLayout, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so whatever view carries btn_submit must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopLine;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView myFootTrace;

  @NonNull
  public final LinearLayout rlGpsAlert;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Declared as plain View, so a view of any class under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes the root twice, as rootView and as rootLayout; bind supplies the same object for both.
   */
  private ActivityTodayAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ImageView ivBack, @NonNull ImageView ivTopLine,
      @NonNull RelativeLayout layoutTop, @NonNull ListView listView, @NonNull LinearLayout llBottom,
      @NonNull TextView myFootTrace, @NonNull LinearLayout rlGpsAlert,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rootLayout, @NonNull TextView tvDate,
      @NonNull TextView tvEmpty, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.ivTopLine = ivTopLine;
    this.layoutTop = layoutTop;
    this.listView = listView;
    this.llBottom = llBottom;
    this.myFootTrace = myFootTrace;
    this.rlGpsAlert = rlGpsAlert;
    this.rlTop = rlTop;
    this.rootLayout = rootLayout;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below so that bind gets this layout's RelativeLayout root; with
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_today_attendance, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayAttendanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if both list_view and tv_empty are absent,
    // list_view, the fifth check, is the one reported, and tv_empty is never looked up.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      ImageView ivTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLine == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.my_foot_trace;
      TextView myFootTrace = ViewBindings.findChildViewById(rootView, id);
      if (myFootTrace == null) {
        break missingId;
      }

      id = R.id.rl_gps_alert;
      // Assigning to a LinearLayout local casts the found view, so a view of another class under
      // rl_gps_alert throws ClassCastException rather than the missing-view error.
      LinearLayout rlGpsAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlGpsAlert == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail the null check. A root that is not
      // a RelativeLayout throws ClassCastException here, after nine lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The last check; once it passes, all twelve children are known to be non-null.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityTodayAttendanceBinding((RelativeLayout) rootView, btnSubmit, ivBack,
          ivTopLine, layoutTop, listView, llBottom, myFootTrace, rlGpsAlert, rlTop, rootLayout,
          tvDate, tvEmpty, vDivider);
    }
    // Only reached through a break; getResourceName maps the stored int id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
