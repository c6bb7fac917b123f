/*
 * Binds the layout for cancelling schedules over several days. Its root is a FrameLayout holding a
 * title bar with back, right and date text views, a Miui10Calendar, a RecyclerView and a bottom
 * panel with a submit button. inflate creates the tree and hands it to bind, which checks twelve
 * children in a fixed order. bind returns a binding only when all twelve are present, otherwise it
 * throws, naming the first missing one. Unlike the LinearLayout-rooted bindings, this one has no
 * rootLayout field, and the root is reached through getRoot.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.necer.calendar.Miui10Calendar;

public final class ActivityCancleMoreDayScheduleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot returns FrameLayout and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnSubmit;

  /**
   * The view under R.id.calendar must be a Miui10Calendar or a subclass of it, because bind
   * assigns the lookup result directly to this type.
   */
  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llAttendanceList;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitleDate;

  private ActivityCancleMoreDayScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull Button btnSubmit, @NonNull Miui10Calendar calendar,
      @NonNull ImageView ivArrow, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayout llAttendanceList, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle, @NonNull TextView tvBack,
      @NonNull TextView tvRight, @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.calendar = calendar;
    this.ivArrow = ivArrow;
    this.ivTitleBg = ivTitleBg;
    this.llAttendanceList = llAttendanceList;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancleMoreDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancleMoreDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the new layout instead of parent. parent still
    // shapes its layout params, and attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.activity_cancle_more_day_schedule, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancleMoreDayScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are absent. If both
      // bottom_panel and tv_title_date are missing, only bottom_panel appears in the message.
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
      // A view with this id that is not a Miui10Calendar throws ClassCastException here, not the
      // missing-view exception.
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_attendance_list;
      LinearLayout llAttendanceList = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceList == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all twelve lookups. A missing child is
      // therefore reported before a wrong root type would be.
      return new ActivityCancleMoreDayScheduleBinding((FrameLayout) rootView, bottomPanel,
          btnSubmit, calendar, ivArrow, ivTitleBg, llAttendanceList, llTop, recyclerView, rlTitle,
          tvBack, tvRight, tvTitleDate);
    }
    // id still holds the failed lookup. If every view up to rl_title is found but tv_back is
    // absent, the message names tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
