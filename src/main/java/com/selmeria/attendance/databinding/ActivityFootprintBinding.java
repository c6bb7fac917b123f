/*
 * Turns the footprint screen's layout into one object of typed view fields. inflate loads
 * R.layout.activity_footprint, attaches it to a parent only when asked, and passes the layout's
 * root to bind. bind looks up each required child by id in a fixed order and throws at the first
 * one that is absent. Otherwise it calls the private constructor, so every public field is set
 * once and never changes. The root must be a FrameLayout; it is reachable both through getRoot and
 * as rootLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

/**
 * Each bind call builds a new instance, so bindings of two inflated copies of the layout hold
 * separate views and share no state.
 */
public final class ActivityFootprintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLayoutMap;

  @NonNull
  public final HeadView ivImage;

  @NonNull
  public final LinearLayout llAttendance;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final RelativeLayout rlCloseOpen;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvAttendPre;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final CommonTabLayout tabAttend;

  @NonNull
  public final TextView tvAbsenceFromDuty;

  @NonNull
  public final TextView tvAbsenteeism;

  @NonNull
  public final TextView tvAttendStep;

  @NonNull
  public final TextView tvAttendTimeSelect;

  @NonNull
  public final TextView tvAttendanceAbnormal;

  @NonNull
  public final TextView tvAttendanceAbsenteeism;

  @NonNull
  public final TextView tvAttendanceActual;

  @NonNull
  public final TextView tvAttendanceAddressNum;

  @NonNull
  public final TextView tvAttendanceErrorPoint;

  @NonNull
  public final TextView tvAttendancePlan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final View viewLineTop;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityFootprintBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLayoutMap,
      @NonNull HeadView ivImage, @NonNull LinearLayout llAttendance,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPreview,
      @NonNull RelativeLayout rlCloseOpen, @NonNull RelativeLayout rlTimeSelect,
      @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvAttendPre,
      @NonNull RecyclerView rvContent, @NonNull CommonTabLayout tabAttend,
      @NonNull TextView tvAbsenceFromDuty, @NonNull TextView tvAbsenteeism,
      @NonNull TextView tvAttendStep, @NonNull TextView tvAttendTimeSelect,
      @NonNull TextView tvAttendanceAbnormal, @NonNull TextView tvAttendanceAbsenteeism,
      @NonNull TextView tvAttendanceActual, @NonNull TextView tvAttendanceAddressNum,
      @NonNull TextView tvAttendanceErrorPoint, @NonNull TextView tvAttendancePlan,
      @NonNull TextView tvName, @NonNull TextView tvSeeAll, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.flLayoutMap = flLayoutMap;
    this.ivImage = ivImage;
    this.llAttendance = llAttendance;
    this.llBottom = llBottom;
    this.llPreview = llPreview;
    this.rlCloseOpen = rlCloseOpen;
    this.rlTimeSelect = rlTimeSelect;
    this.rootLayout = rootLayout;
    this.rvAttendPre = rvAttendPre;
    this.rvContent = rvContent;
    this.tabAttend = tabAttend;
    this.tvAbsenceFromDuty = tvAbsenceFromDuty;
    this.tvAbsenteeism = tvAbsenteeism;
    this.tvAttendStep = tvAttendStep;
    this.tvAttendTimeSelect = tvAttendTimeSelect;
    this.tvAttendanceAbnormal = tvAttendanceAbnormal;
    this.tvAttendanceAbsenteeism = tvAttendanceAbsenteeism;
    this.tvAttendanceActual = tvAttendanceActual;
    this.tvAttendanceAddressNum = tvAttendanceAddressNum;
    this.tvAttendanceErrorPoint = tvAttendanceErrorPoint;
    this.tvAttendancePlan = tvAttendancePlan;
    this.tvName = tvName;
    this.tvSeeAll = tvSeeAll;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root is left unattached and its layout_ attributes
   * have no parent to resolve against, so the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflate would otherwise
    // return parent; this way parent only supplies layout params and bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_footprint, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required id is found below rootView. The first missing id
   * decides the error: if ll_attendance and ll_bottom were both absent, the checks for
   * fl_layout_map and iv_image would pass, ll_attendance would break out first, and the message
   * would name ll_attendance, never ll_bottom.
   */
  @NonNull
  public static ActivityFootprintBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Breaking out of this labeled block skips the constructor call and goes straight to the throw
    // below; only a full pass reaches the return.
    missingId: {
      id = R.id.fl_layout_map;
      // findChildViewById searches the views beneath rootView and gives null when none has the id;
      // the root's own id is not matched here.
      FrameLayout flLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutMap == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The lookup casts to the declared type, so a view with this id but another class throws
      // ClassCastException at this assignment rather than taking the missing-view path.
      HeadView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_attendance;
      LinearLayout llAttendance = ViewBindings.findChildViewById(rootView, id);
      if (llAttendance == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.rl_close_open;
      RelativeLayout rlCloseOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseOpen == null) {
        break missingId;
      }

      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is cast, so a root that isn't a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rv_attend_pre;
      RecyclerView rvAttendPre = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendPre == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_attend;
      CommonTabLayout tabAttend = ViewBindings.findChildViewById(rootView, id);
      if (tabAttend == null) {
        break missingId;
      }

      id = R.id.tv_absence_from_duty;
      TextView tvAbsenceFromDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceFromDuty == null) {
        break missingId;
      }

      id = R.id.tv_absenteeism;
      TextView tvAbsenteeism = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenteeism == null) {
        break missingId;
      }

      id = R.id.tv_attend_step;
      TextView tvAttendStep = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStep == null) {
        break missingId;
      }

      id = R.id.tv_attend_time_select;
      TextView tvAttendTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_attendance_abnormal;
      TextView tvAttendanceAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_attendance_absenteeism;
      TextView tvAttendanceAbsenteeism = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAbsenteeism == null) {
        break missingId;
      }

      id = R.id.tv_attendance_actual;
      TextView tvAttendanceActual = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceActual == null) {
        break missingId;
      }

      id = R.id.tv_attendance_address_num;
      TextView tvAttendanceAddressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAddressNum == null) {
        break missingId;
      }

      id = R.id.tv_attendance_error_point;
      TextView tvAttendanceErrorPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceErrorPoint == null) {
        break missingId;
      }

      id = R.id.tv_attendance_plan;
      TextView tvAttendancePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendancePlan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      // Declared as plain View, so whatever widget carries this id is accepted without a cast
      // failure.
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as rootLayout, so both fields end up
      // holding the same FrameLayout.
      return new ActivityFootprintBinding((FrameLayout) rootView, flLayoutMap, ivImage, llAttendance,
          llBottom, llPreview, rlCloseOpen, rlTimeSelect, rootLayout, rvAttendPre, rvContent,
          tabAttend, tvAbsenceFromDuty, tvAbsenteeism, tvAttendStep, tvAttendTimeSelect,
          tvAttendanceAbnormal, tvAttendanceAbsenteeism, tvAttendanceActual,
          tvAttendanceAddressNum, tvAttendanceErrorPoint, tvAttendancePlan, tvName, tvSeeAll,
          viewLineTop);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
