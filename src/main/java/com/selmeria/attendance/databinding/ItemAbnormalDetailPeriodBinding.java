/*
 * Gives typed access to the seven child views of the item_abnormal_detail_period layout, whose
 * root is a LinearLayout: five text views, a frame layout and a nested LinearLayout. Inflation
 * through either overload flows into bind, which finds each child by id in field order and returns
 * a holder only if all are present. The first absent id aborts the search and is reported by name
 * in a NullPointerException.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAbnormalDetailPeriodBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the public fields are the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etAppealRemark;

  @NonNull
  public final FrameLayout layoutAssist;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvAppealDuration;

  @NonNull
  public final TextView tvAppealRemark;

  @NonNull
  public final TextView tvApplyDuration;

  @NonNull
  public final TextView tvTime;

  private ItemAbnormalDetailPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etAppealRemark, @NonNull FrameLayout layoutAssist,
      @NonNull LinearLayout llRemark, @NonNull TextView tvAppealDuration,
      @NonNull TextView tvAppealRemark, @NonNull TextView tvApplyDuration,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etAppealRemark = etAppealRemark;
    this.layoutAssist = layoutAssist;
    this.llRemark = llRemark;
    this.tvAppealDuration = tvAppealDuration;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyDuration = tvApplyDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbnormalDetailPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbnormalDetailPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent shape the root's layout params without adding it.
    // Adding happens only on the flag and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_abnormal_detail_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbnormalDetailPeriodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every missing child: each break jumps past the
    // return with id still set to the id just searched. With et_appeal_remark and layout_assist
    // present but ll_remark absent, id is R.id.ll_remark when control leaves the block.
    missingId: {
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

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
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

      return new ItemAbnormalDetailPeriodBinding((LinearLayout) rootView, etAppealRemark,
          layoutAssist, llRemark, tvAppealDuration, tvAppealRemark, tvApplyDuration, tvTime);
    }
    // Resolves the id to its resource name, so the message identifies the view by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
