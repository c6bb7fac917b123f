/*
 * Gives typed access to the views of the schedule compose layout. These are a Miui10Calendar, a
 * remark EditText, the layoutPeriods, llResidueTime and llTop containers, the timeDuty,
 * tvAttendDesc, tvOfficeTime and tvPostName texts, an arrow image, and a bottom panel with a
 * submit button. inflate creates the layout without attaching it, adds it to a parent if asked,
 * and passes the root to bind. bind checks twelve child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it passes all views to the
 * private constructor, so no field of a returned binding is null.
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
import com.necer.calendar.Miui10Calendar;

public final class ActivityScheduleComposeBinding implements ViewBinding {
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
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutPeriods;

  @NonNull
  public final LinearLayout llResidueTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeDuty;

  @NonNull
  public final TextView tvAttendDesc;

  @NonNull
  public final TextView tvOfficeTime;

  @NonNull
  public final TextView tvPostName;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. rootView and rootLayout
   * receive the same object.
   */
  private ActivityScheduleComposeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull Button btnSubmit, @NonNull Miui10Calendar calendar,
      @NonNull EditText etRemark, @NonNull ImageView ivArrow, @NonNull LinearLayout layoutPeriods,
      @NonNull LinearLayout llResidueTime, @NonNull LinearLayout llTop,
      @NonNull LinearLayout rootLayout, @NonNull TextView timeDuty, @NonNull TextView tvAttendDesc,
      @NonNull TextView tvOfficeTime, @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.calendar = calendar;
    this.etRemark = etRemark;
    this.ivArrow = ivArrow;
    this.layoutPeriods = layoutPeriods;
    this.llResidueTime = llResidueTime;
    this.llTop = llTop;
    this.rootLayout = rootLayout;
    this.timeDuty = timeDuty;
    this.tvAttendDesc = tvAttendDesc;
    this.tvOfficeTime = tvOfficeTime;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is still used for layout parameters, and
    // addView attaches the root on request. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_schedule_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleComposeBinding bind(@NonNull View rootView) {
    // The lookup order decides which id is reported when several are missing. If both et_remark
    // and tv_post_name are absent, the break happens at et_remark and the message names that id.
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
      // The calendar type comes from the com.necer.calendar library. If the view under this id is
      // of another class, the assignment throws a ClassCastException.
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.ll_residue_time;
      LinearLayout llResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (llResidueTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it cannot be missing. A root that is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time_duty;
      TextView timeDuty = ViewBindings.findChildViewById(rootView, id);
      if (timeDuty == null) {
        break missingId;
      }

      id = R.id.tv_attend_desc;
      TextView tvAttendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDesc == null) {
        break missingId;
      }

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

      return new ActivityScheduleComposeBinding((LinearLayout) rootView, bottomPanel, btnSubmit,
          calendar, etRemark, ivArrow, layoutPeriods, llResidueTime, llTop, rootLayout, timeDuty,
          tvAttendDesc, tvOfficeTime, tvPostName);
    }
    // Runs only after a break, when id still holds the id that was not found. getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
