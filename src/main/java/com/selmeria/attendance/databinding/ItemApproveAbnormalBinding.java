/*
 * Binds the item_approve_abnormal layout to typed fields, so callers reach its 29 child views
 * without their own lookups. Both inflate overloads inflate the layout and then call bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up each child id in
 * a fixed order and calls the private constructor only when every one is found, so every public
 * field of a returned binding is non-null. The root must be a LinearLayout, because bind casts it
 * to one and getRoot returns it as one.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.FlowLayout;

/**
 * Every field is final and is set once in the constructor, so a binding stays tied to the views of
 * the one root it was built from; a different root needs a new binding from bind.
 */
public final class ItemApproveAbnormalBinding implements ViewBinding {
  /**
   * Holds the same object bind received, after the cast to LinearLayout, and getRoot hands out
   * exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only editable child in the binding; what the user types lives in the view's own
   * state, and the field holds only a reference to the view.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout layoutAbsenteeismToAbsence;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutExceptionPoint;

  /**
   * The field uses the FlowLayout type from com.selmeria.common.view rather than a platform layout
   * type, so callers can use that class's members without a cast.
   */
  @NonNull
  public final FlowLayout layoutPhoto;

  @NonNull
  public final LinearLayout layoutSelectPointText;

  @NonNull
  public final LinearLayout layoutSum;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llCommentRemark;

  @NonNull
  public final AppCompatTextView tvAbsenteeismToAbsence;

  @NonNull
  public final AppCompatTextView tvAbsenteeismToAbsenceTitle;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAppealRemark;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvApplyTimeTitle;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendStatus;

  @NonNull
  public final AppCompatTextView tvAttendSummary;

  @NonNull
  public final AppCompatTextView tvCallback;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvFootPrint;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvScheduleAttendMode;

  @NonNull
  public final AppCompatTextView tvScheduleType;

  @NonNull
  public final AppCompatTextView tvSelectPoint;

  @NonNull
  public final AppCompatTextView tvShowPoint;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null. The parameter order must match the argument list in bind: most parameters
   * share the type AppCompatTextView or LinearLayout, so swapping two of them would still compile
   * but would wire the wrong view to a field.
   */
  private ItemApproveAbnormalBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull LinearLayout layoutAbsenteeismToAbsence, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutExceptionPoint, @NonNull FlowLayout layoutPhoto,
      @NonNull LinearLayout layoutSelectPointText, @NonNull LinearLayout layoutSum,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llCommentRemark,
      @NonNull AppCompatTextView tvAbsenteeismToAbsence,
      @NonNull AppCompatTextView tvAbsenteeismToAbsenceTitle, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAppealRemark, @NonNull AppCompatTextView tvApplyTime,
      @NonNull AppCompatTextView tvApplyTimeTitle, @NonNull AppCompatTextView tvAttendDate,
      @NonNull AppCompatTextView tvAttendStatus, @NonNull AppCompatTextView tvAttendSummary,
      @NonNull AppCompatTextView tvCallback, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvFootPrint,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull AppCompatTextView tvScheduleType, @NonNull AppCompatTextView tvSelectPoint,
      @NonNull AppCompatTextView tvShowPoint, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutAbsenteeismToAbsence = layoutAbsenteeismToAbsence;
    this.layoutAddress = layoutAddress;
    this.layoutExceptionPoint = layoutExceptionPoint;
    this.layoutPhoto = layoutPhoto;
    this.layoutSelectPointText = layoutSelectPointText;
    this.layoutSum = layoutSum;
    this.layoutTop = layoutTop;
    this.llCommentRemark = llCommentRemark;
    this.tvAbsenteeismToAbsence = tvAbsenteeismToAbsence;
    this.tvAbsenteeismToAbsenceTitle = tvAbsenteeismToAbsenceTitle;
    this.tvAgree = tvAgree;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendStatus = tvAttendStatus;
    this.tvAttendSummary = tvAttendSummary;
    this.tvCallback = tvCallback;
    this.tvCancel = tvCancel;
    this.tvCreateTime = tvCreateTime;
    this.tvFootPrint = tvFootPrint;
    this.tvReject = tvReject;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvSelectPoint = tvSelectPoint;
    this.tvShowPoint = tvShowPoint;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the layout_* attributes on the layout's root produce no
   * LayoutParams here; the root gets params only when it is later added to a parent.
   */
  @NonNull
  public static ItemApproveAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the parent build the root's LayoutParams from the XML,
   * while attachment is held back. A true attachToParent needs a non-null parent, because addView
   * is called on it.
   */
  @NonNull
  public static ItemApproveAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the new root; with true,
    // bind would receive parent and search the wrong tree.
    View root = inflater.inflate(R.layout.item_approve_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemApproveAbnormalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so that after a break, id always names the child
      // that failed.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_absenteeism_to_absence;
      LinearLayout layoutAbsenteeismToAbsence = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbsenteeismToAbsence == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_exception_point;
      LinearLayout layoutExceptionPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPoint == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      // This view must be the FlowLayout from com.selmeria.common.view. A view of another class with
      // this id fails the cast.
      FlowLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_select_point_text;
      LinearLayout layoutSelectPointText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPointText == null) {
        break missingId;
      }

      id = R.id.layout_sum;
      LinearLayout layoutSum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSum == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_comment_remark;
      LinearLayout llCommentRemark = ViewBindings.findChildViewById(rootView, id);
      if (llCommentRemark == null) {
        break missingId;
      }

      id = R.id.tv_absenteeism_to_absence;
      AppCompatTextView tvAbsenteeismToAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenteeismToAbsence == null) {
        break missingId;
      }

      id = R.id.tv_absenteeism_to_absence_title;
      AppCompatTextView tvAbsenteeismToAbsenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenteeismToAbsenceTitle == null) {
        break missingId;
      }

      // Only the first missing child is reported: if both tv_agree and tv_time were absent, the
      // error names tv_agree, because it is checked earlier.
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_appeal_remark;
      AppCompatTextView tvAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealRemark == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_time_title;
      AppCompatTextView tvApplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_attend_date;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_attend_status;
      AppCompatTextView tvAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStatus == null) {
        break missingId;
      }

      id = R.id.tv_attend_summary;
      AppCompatTextView tvAttendSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendSummary == null) {
        break missingId;
      }

      id = R.id.tv_callback;
      AppCompatTextView tvCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvCallback == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_foot_print;
      AppCompatTextView tvFootPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvFootPrint == null) {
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
      AppCompatTextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_select_point;
      AppCompatTextView tvSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPoint == null) {
        break missingId;
      }

      id = R.id.tv_show_point;
      AppCompatTextView tvShowPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPoint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_time is the last check, so reaching the return below means all 29 lookups found a view.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // every child is found, so a wrong root type that still has all the ids fails here instead
      // of with the missing-view error.
      return new ItemApproveAbnormalBinding((LinearLayout) rootView, etRemark,
          layoutAbsenteeismToAbsence, layoutAddress, layoutExceptionPoint, layoutPhoto,
          layoutSelectPointText, layoutSum, layoutTop, llCommentRemark, tvAbsenteeismToAbsence,
          tvAbsenteeismToAbsenceTitle, tvAgree, tvAppealRemark, tvApplyTime, tvApplyTimeTitle,
          tvAttendDate, tvAttendStatus, tvAttendSummary, tvCallback, tvCancel, tvCreateTime,
          tvFootPrint, tvReject, tvScheduleAttendMode, tvScheduleType, tvSelectPoint, tvShowPoint,
          tvStatus, tvTime);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tv_time is reported with a name ending in id/tv_time instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned: any missing child ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
