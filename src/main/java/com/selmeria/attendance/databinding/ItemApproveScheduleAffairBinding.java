/*
 * Wraps the item_approve_schedule_affair layout, whose LinearLayout root contains a LinearLayout,
 * two RecyclerViews and four text views, and exposes each of them as a final field. inflate
 * creates the view tree and passes it to bind. bind looks up the seven ids in field order and
 * throws a NullPointerException naming the first one that is absent, so a constructed binding
 * holds all seven.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemApproveScheduleAffairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * The two lists are separate RecyclerViews, each found by its own id. Neither is given an
   * adapter or layout manager here, so whoever owns the binding must set those.
   */
  @NonNull
  public final RecyclerView rvListApplyAbnormal;

  @NonNull
  public final RecyclerView rvListApplyMatter;

  @NonNull
  public final AppCompatTextView tvApplySum;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvSeeFoot;

  /**
   * Stores the views that bind has already found; the argument order matches the call at the end
   * of bind.
   */
  private ItemApproveScheduleAffairBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView rvListApplyAbnormal,
      @NonNull RecyclerView rvListApplyMatter, @NonNull AppCompatTextView tvApplySum,
      @NonNull AppCompatTextView tvAttendDate, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvSeeFoot) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.rvListApplyAbnormal = rvListApplyAbnormal;
    this.rvListApplyMatter = rvListApplyMatter;
    this.tvApplySum = tvApplySum;
    this.tvAttendDate = tvAttendDate;
    this.tvCreateTime = tvCreateTime;
    this.tvSeeFoot = tvSeeFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApproveScheduleAffairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproveScheduleAffairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is this item's root and not parent. parent
    // still supplies layout params, and the view is attached below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_approve_schedule_affair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApproveScheduleAffairBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Example: with rv_list_apply_matter absent, layout_top and rv_list_apply_abnormal are found
    // first. The third break leaves id at R.id.rv_list_apply_matter, and the thrown message
    // carries its resource name.
    missingId: {
      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_list_apply_abnormal;
      RecyclerView rvListApplyAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (rvListApplyAbnormal == null) {
        break missingId;
      }

      id = R.id.rv_list_apply_matter;
      RecyclerView rvListApplyMatter = ViewBindings.findChildViewById(rootView, id);
      if (rvListApplyMatter == null) {
        break missingId;
      }

      id = R.id.tv_apply_sum;
      AppCompatTextView tvApplySum = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySum == null) {
        break missingId;
      }

      id = R.id.tv_attend_date;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_see_foot;
      AppCompatTextView tvSeeFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeFoot == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so binding any other root type fails here even when all
      // seven ids exist.
      return new ItemApproveScheduleAffairBinding((LinearLayout) rootView, layoutTop,
          rvListApplyAbnormal, rvListApplyMatter, tvApplySum, tvAttendDate, tvCreateTime, tvSeeFoot);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
