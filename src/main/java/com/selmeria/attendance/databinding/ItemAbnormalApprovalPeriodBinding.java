/*
 * Keeps typed references to the views of the item_abnormal_approval_period layout: a LinearLayout
 * root holding a checkbox, five text views and a frame layout. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere. bind looks the children up in a fixed
 * order and builds the holder only when all seven are present; otherwise it throws, naming the
 * first id it failed to find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAbnormalApprovalPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFullAttendance;

  @NonNull
  public final TextView etAppealRemark;

  @NonNull
  public final FrameLayout layoutAssist;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvApplyDuration;

  @NonNull
  public final TextView tvTime;

  private ItemAbnormalApprovalPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFullAttendance, @NonNull TextView etAppealRemark,
      @NonNull FrameLayout layoutAssist, @NonNull TextView tvAppealDuration,
      @NonNull TextView tvAppealRemark, @NonNull TextView tvApplyDuration,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbFullAttendance = cbFullAttendance;
    this.etAppealRemark = etAppealRemark;
    this.layoutAssist = layoutAssist;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyDuration = tvApplyDuration;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same root passed to the constructor, typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbnormalApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build params from, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbnormalApprovalPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params. The add is
    // done by hand below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_abnormal_approval_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbnormalApprovalPeriodBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing id. If
    // cb_full_attendance is found but et_appeal_remark is not, the error names et_appeal_remark
    // and the five later ids are never looked up.
    missingId: {
      id = R.id.cb_full_attendance;
      CheckBox cbFullAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cbFullAttendance == null) {
        break missingId;
      }

      id = R.id.et_appeal_remark;
      TextView etAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAppealRemark == null) {
        break missingId;
      }

      id = R.id.layout_assist;
      FrameLayout layoutAssist = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssist == null) {
        break missingId;
      }

      id = R.id.tv_appeal_duration;
      TextView tvAppealDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealDuration == null) {
        break missingId;
      }

      id = R.id.tv_appeal_remark;
      TextView tvAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealRemark == null) {
        break missingId;
      }

      id = R.id.tv_apply_duration;
      TextView tvApplyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // LinearLayout surfaces as a ClassCastException rather than the missing-view error.
      return new ItemAbnormalApprovalPeriodBinding((LinearLayout) rootView, cbFullAttendance,
          etAppealRemark, layoutAssist, tvAppealDuration, tvAppealRemark, tvApplyDuration, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
