/*
 * Gives typed references to the views of the schedule dispatch layout. These are a Miui10Calendar,
 * a remark EditText, a MyGridView, the tvUsersNum, tvOfficeTime and tvPostName texts, an arrow
 * image, the layoutPeriods and llTop containers, and a bottom panel with a submit button. inflate
 * creates the layout and passes its root to bind, first adding it to a parent if asked. bind
 * resolves eleven child ids in order and throws a NullPointerException naming the first one
 * missing. Otherwise the private constructor stores every view, so no field of a returned binding
 * is null.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.MyGridView;
import com.necer.calendar.Miui10Calendar;

public final class ActivityScheduleDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final MyGridView gridViewUsers;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutPeriods;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvOfficeTime;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvUsersNum;

  /**
   * rootView and rootLayout receive the same LinearLayout. Only bind calls this constructor, after
   * all lookups have succeeded.
   */
  private ActivityScheduleDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull Button btnSubmit, @NonNull Miui10Calendar calendar,
      @NonNull EditText etRemark, @NonNull MyGridView gridViewUsers, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutPeriods, @NonNull LinearLayout llTop,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvOfficeTime,
      @NonNull TextView tvPostName, @NonNull TextView tvUsersNum) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.calendar = calendar;
    this.etRemark = etRemark;
    this.gridViewUsers = gridViewUsers;
    this.ivArrow = ivArrow;
    this.layoutPeriods = layoutPeriods;
    this.llTop = llTop;
    this.rootLayout = rootLayout;
    this.tvOfficeTime = tvOfficeTime;
    this.tvPostName = tvPostName;
    this.tvUsersNum = tvUsersNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the inflated root, which bind needs,
    // rather than the parent; the code then attaches the root itself when asked. Passing true with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleDispatchBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it at the failing id. If the first four
    // lookups succeed and grid_view_users is absent, the message names grid_view_users.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.calendar;
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.grid_view_users;
      // MyGridView is resolved by the same generic lookup. A view of another class under this id
      // makes the assignment throw a ClassCastException instead of breaking.
      MyGridView gridViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (gridViewUsers == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_periods;
      LinearLayout layoutPeriods = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriods == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so rootLayout is never the missing view. A root
      // that is not a LinearLayout throws a ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_office_time;
      TextView tvOfficeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeTime == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tv_users_num;
      TextView tvUsersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersNum == null) {
        break missingId;
      }

      return new ActivityScheduleDispatchBinding((LinearLayout) rootView, bottomPanel, btnSubmit,
          calendar, etRemark, gridViewUsers, ivArrow, layoutPeriods, llTop, rootLayout, tvOfficeTime,
          tvPostName, tvUsersNum);
    }
    // Reached only by a break. getResourceName gives the package:id/name form of the failed id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
