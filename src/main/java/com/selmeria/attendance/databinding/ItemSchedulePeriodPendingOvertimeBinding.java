/*
 * Keeps typed references to the views of the item_schedule_period_pending_overtime layout. inflate
 * loads the layout, and bind finds six required children in a fixed order. bind builds the object
 * only when all six are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * Instances come only from bind, since the constructor is private, so every view field is
 * non-null.
 */
public final class ItemSchedulePeriodPendingOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  /**
   * A LinearLayout container for attachment views; it must be of that class in the layout, or the
   * assignment in bind throws.
   */
  @NonNull
  public final LinearLayout llAttachmentLayout;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvScheduleDate;

  private ItemSchedulePeriodPendingOvertimeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull LinearLayout llAttachmentLayout,
      @NonNull TextView tvAppealDuration, @NonNull TextView tvAppealRemark,
      @NonNull TextView tvDateTip, @NonNull TextView tvScheduleDate) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.llAttachmentLayout = llAttachmentLayout;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvDateTip = tvDateTip;
    this.tvScheduleDate = tvScheduleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, with no parent layout parameters; the caller adds it somewhere.
   */
  @NonNull
  public static ItemSchedulePeriodPendingOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulePeriodPendingOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_schedule_period_pending_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulePeriodPendingOvertimeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The first null ends the checks. If ll_attachment_layout is missing, id still holds it after
    // checkbox_select has passed, and the message names ll_attachment_layout.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.ll_attachment_layout;
      LinearLayout llAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentLayout == null) {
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

      // Runs only after all six lookups succeed; the root itself must be a LinearLayout for this
      // cast.
      return new ItemSchedulePeriodPendingOvertimeBinding((LinearLayout) rootView, checkboxSelect,
          llAttachmentLayout, tvAppealDuration, tvAppealRemark, tvDateTip, tvScheduleDate);
    }
    // The id left from the failed check is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
