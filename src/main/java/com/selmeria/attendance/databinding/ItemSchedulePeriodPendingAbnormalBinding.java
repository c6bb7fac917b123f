/*
 * Keeps typed references to the views of the item_schedule_period_pending_abnormal layout. inflate
 * loads the layout and hands its root to bind. bind looks up seven required children in a fixed
 * order and throws a NullPointerException naming the first one absent. Otherwise it stores them
 * all in an object whose fields never change.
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

/**
 * Only bind can create instances, so every field of a returned object holds a found view.
 */
public final class ItemSchedulePeriodPendingAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  /**
   * Typed as FrameLayout, unlike the other containers in this group; the view under layout_assist
   * must be a FrameLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutAssist;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvApplyDuration;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvScheduleDate;

  private ItemSchedulePeriodPendingAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull FrameLayout layoutAssist,
      @NonNull TextView tvAppealDuration, @NonNull TextView tvAppealRemark,
      @NonNull TextView tvApplyDuration, @NonNull TextView tvDateTip,
      @NonNull TextView tvScheduleDate) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.layoutAssist = layoutAssist;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyDuration = tvApplyDuration;
    this.tvDateTip = tvDateTip;
    this.tvScheduleDate = tvScheduleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without layout parameters from a container; the caller must add
   * it to a parent.
   */
  @NonNull
  public static ItemSchedulePeriodPendingAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulePeriodPendingAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens below by hand, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_period_pending_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulePeriodPendingAbnormalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // Checks stop at the first null. If tv_apply_duration is missing while the earlier five exist,
    // id still holds that id, and the message names tv_apply_duration.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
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

      id = R.id.tv_date_tip;
      TextView tvDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tv_schedule_date;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new ItemSchedulePeriodPendingAbnormalBinding((LinearLayout) rootView, checkboxSelect,
          layoutAssist, tvAppealDuration, tvAppealRemark, tvApplyDuration, tvDateTip,
          tvScheduleDate);
    }
    // Converts the id left by the failed check into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
