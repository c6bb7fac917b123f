/*
 * Binds the fragment_duty_attendance layout, whose root is a RelativeLayout, to nineteen public
 * fields: ImageViews, TextViews, layouts, a Miui10Calendar, a RecyclerView, and the root again as
 * rootLayout. inflate builds the tree and calls bind. bind resolves eighteen children by ID in a
 * fixed order and returns a complete instance, or throws as soon as one is absent, naming it. Each
 * view's required class is set by its declared type in bind, not by the prefix of its field name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDutyAttendanceBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAttendHistory;

  @NonNull
  public final ImageView ivAttendStatistics;

  @NonNull
  public final ImageView ivAttendToday;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llAttendanceList;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final Miui10Calendar ncalendarrrr;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a LinearLayout despite its rl prefix. The view with ID rl_gps_alert must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlGpsAlert;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Refers to the root RelativeLayout itself, not a separate child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAttendTips;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPendingNum;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Private, so only bind calls it, and only after every child has been found; all twenty
   * references are therefore non-null.
   */
  private FragmentDutyAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHistory, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAttendHistory, @NonNull ImageView ivAttendStatistics,
      @NonNull ImageView ivAttendToday, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivTitleRight, @NonNull LinearLayout llAttendanceList,
      @NonNull LinearLayout llTop, @NonNull Miui10Calendar ncalendarrrr,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlGpsAlert,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvAttendTips, @NonNull TextView tvBack, @NonNull TextView tvChange,
      @NonNull TextView tvPendingNum, @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.flHistory = flHistory;
    this.ivArrow = ivArrow;
    this.ivAttendHistory = ivAttendHistory;
    this.ivAttendStatistics = ivAttendStatistics;
    this.ivAttendToday = ivAttendToday;
    this.ivFeedback = ivFeedback;
    this.ivTitleRight = ivTitleRight;
    this.llAttendanceList = llAttendanceList;
    this.llTop = llTop;
    this.ncalendarrrr = ncalendarrrr;
    this.recyclerView = recyclerView;
    this.rlGpsAlert = rlGpsAlert;
    this.rlTitle = rlTitle;
    this.rootLayout = rootLayout;
    this.tvAttendTips = tvAttendTips;
    this.tvBack = tvBack;
    this.tvChange = tvChange;
    this.tvPendingNum = tvPendingNum;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDutyAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDutyAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, and parent only supplies
    // layout params. When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_duty_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDutyAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that could not
      // be found, which the code after the block reports.
      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_attend_history;
      ImageView ivAttendHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendHistory == null) {
        break missingId;
      }

      id = R.id.iv_attend_statistics;
      ImageView ivAttendStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendStatistics == null) {
        break missingId;
      }

      id = R.id.iv_attend_today;
      ImageView ivAttendToday = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendToday == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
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

      // The view found under this ID must be a Miui10Calendar instance, or the assignment throws
      // ClassCastException.
      id = R.id.ncalendarrrr;
      Miui10Calendar ncalendarrrr = ViewBindings.findChildViewById(rootView, id);
      if (ncalendarrrr == null) {
        break missingId;
      }

      // This ID is R.id.recyclerView, unlike the recycler_view ID used by the command list and
      // drafts layouts; renaming either the layout ID or this reference alone breaks the lookup.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_gps_alert;
      LinearLayout rlGpsAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlGpsAlert == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // No lookup and no change to id here: rootLayout is the root cast, so this step can never
      // trigger the missing-view path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_attend_tips;
      TextView tvAttendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTips == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_pending_num;
      TextView tvPendingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingNum == null) {
        break missingId;
      }

      // Reached only when all seventeen earlier lookups succeeded, so a missing tv_title_date is
      // reported only if nothing before it is missing.
      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentDutyAttendanceBinding((RelativeLayout) rootView, flHistory, ivArrow,
          ivAttendHistory, ivAttendStatistics, ivAttendToday, ivFeedback, ivTitleRight,
          llAttendanceList, llTop, ncalendarrrr, recyclerView, rlGpsAlert, rlTitle, rootLayout,
          tvAttendTips, tvBack, tvChange, tvPendingNum, tvTitleDate);
    }
    // Example: if iv_feedback is absent, the block breaks with id equal to R.id.iv_feedback.
    // getResourceName yields a name ending in id/iv_feedback, and the NullPointerException carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
