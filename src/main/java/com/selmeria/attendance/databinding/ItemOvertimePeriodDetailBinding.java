/*
 * Wraps a view tree built from the item_overtime_period_detail layout, holding four TextViews and
 * two nested LinearLayouts as final fields beside the root LinearLayout. inflate builds the tree
 * and hands it to bind, which resolves each child by id in a fixed order. bind either returns a
 * fully populated binding or throws NullPointerException with the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemOvertimePeriodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etAppealRemark;

  @NonNull
  public final LinearLayout llActualMinute;

  @NonNull
  public final LinearLayout llAttachmentLayout;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, so each argument has already been found in the tree and is non-null.
   */
  private ItemOvertimePeriodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etAppealRemark, @NonNull LinearLayout llActualMinute,
      @NonNull LinearLayout llAttachmentLayout, @NonNull TextView tvAppealDuration,
      @NonNull TextView tvAppealRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etAppealRemark = etAppealRemark;
    this.llActualMinute = llActualMinute;
    this.llAttachmentLayout = llAttachmentLayout;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimePeriodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, which gives a root that is not attached and has
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertimePeriodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater read layout parameters from it
    // without adding the view. The explicit addView below then performs the attach, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_overtime_period_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimePeriodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.et_appeal_remark;
      TextView etAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAppealRemark == null) {
        break missingId;
      }

      id = R.id.ll_actual_minute;
      // Each lookup searches only the descendants of rootView. A view found under this id but of a
      // type other than LinearLayout fails the assignment with ClassCastException.
      LinearLayout llActualMinute = ViewBindings.findChildViewById(rootView, id);
      if (llActualMinute == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The root cast still requires the layout's top
      // view to be a LinearLayout.
      return new ItemOvertimePeriodDetailBinding((LinearLayout) rootView, etAppealRemark,
          llActualMinute, llAttachmentLayout, tvAppealDuration, tvAppealRemark, tvTime);
    }
    // For example, with every view present except tv_time, id was last set to R.id.tv_time before
    // the break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
