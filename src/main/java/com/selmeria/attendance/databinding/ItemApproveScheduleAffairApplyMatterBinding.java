/*
 * Binds fourteen views of the item_approve_schedule_affair_apply_matter layout, under a
 * LinearLayout root, to final typed fields. Both inflate overloads build the layout and pass it to
 * bind. bind looks up each id in field order and constructs the binding only after all of them are
 * found. A single absent id stops binding with a NullPointerException that names it, so a returned
 * instance never holds a null field.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemApproveScheduleAffairApplyMatterBinding implements ViewBinding {
  /**
   * The bound LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout layoutApprove;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView rvApplyMatter;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAgreeTime;

  /**
   * Typed as plain TextView, as are tvScheduleType and tvTime, while the other text fields are
   * AppCompatTextView. The view found for each id must be an instance of its field's type, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvScheduleAttendMode;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final AppCompatTextView tvSeeMore;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are positional and
   * several share AppCompatTextView or TextView, so the order here and in bind's call must stay
   * aligned.
   */
  private ItemApproveScheduleAffairApplyMatterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull FrameLayout layoutApprove,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEdit,
      @NonNull RecyclerView rvApplyMatter, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAgreeTime, @NonNull TextView tvDuration,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull TextView tvScheduleType, @NonNull AppCompatTextView tvSeeMore,
      @NonNull AppCompatTextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutApprove = layoutApprove;
    this.llContent = llContent;
    this.llEdit = llEdit;
    this.rvApplyMatter = rvApplyMatter;
    this.tvAgree = tvAgree;
    this.tvAgreeTime = tvAgreeTime;
    this.tvDuration = tvDuration;
    this.tvReject = tvReject;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvSeeMore = tvSeeMore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApproveScheduleAffairApplyMatterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproveScheduleAffairApplyMatterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the item's own root. When attaching is requested, the
    // addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_approve_schedule_affair_apply_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen ids beneath rootView one at a time, then casts rootView itself to
   * LinearLayout for the root field.
   */
  @NonNull
  public static ItemApproveScheduleAffairApplyMatterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Worked case: if ll_edit were the only absent id, etRemark, layoutApprove and llContent bind
    // first. id is left at R.id.ll_edit when the block is exited, and that is the id reported.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_approve;
      FrameLayout layoutApprove = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprove == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.rv_apply_matter;
      RecyclerView rvApplyMatter = ViewBindings.findChildViewById(rootView, id);
      if (rvApplyMatter == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_time;
      AppCompatTextView tvAgreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_schedule_attend_mode;
      AppCompatTextView tvScheduleAttendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAttendMode == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reachable only after all fourteen lookups succeed; the cast requires the bound root to be
      // a LinearLayout.
      return new ItemApproveScheduleAffairApplyMatterBinding((LinearLayout) rootView, etRemark,
          layoutApprove, llContent, llEdit, rvApplyMatter, tvAgree, tvAgreeTime, tvDuration,
          tvReject, tvScheduleAttendMode, tvScheduleType, tvSeeMore, tvStatus, tvTime);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
