/*
 * Holds typed references to twenty-five views of the item_approve_schedule_affair_abnormal layout,
 * whose root is a LinearLayout, so callers can reach them without repeated id lookups. Callers get
 * an instance in one of two ways: through inflate, which builds the layout and then hands the new
 * root to bind, or through bind directly on a view tree they already have. bind resolves all
 * twenty-five ids in a fixed order and calls the private constructor only once each one is found.
 * The first absent id stops binding with a NullPointerException that names that id. After
 * construction every field is final and non-null, so the binding stays tied to the one view tree
 * it was built from.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.FlowLayout;

public final class ItemApproveScheduleAffairAbnormalBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. It is kept private and handed out only through getRoot, and
   * every public field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final AppCompatImageView ivHide;

  @NonNull
  public final AppCompatImageView ivMorePop;

  @NonNull
  public final LinearLayout layoutAbsenteeismToAbsence;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutExceptionPoint;

  /**
   * Declared as FlowLayout, so the view carrying R.id.layout_photo must be an instance of that
   * class. Otherwise bind fails at this lookup with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FlowLayout layoutPhoto;

  @NonNull
  public final LinearLayout layoutSelectPointText;

  @NonNull
  public final LinearLayout llContent;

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
  public final AppCompatTextView tvAttendStatus;

  @NonNull
  public final AppCompatTextView tvCallback;

  @NonNull
  public final AppCompatTextView tvCancel;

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
   * Private, so an instance can only come from bind, which stores an argument only after it is
   * found. Many parameters share a type, so a swapped position would compile without error. This
   * parameter order must therefore stay aligned with the argument list at the end of bind.
   */
  private ItemApproveScheduleAffairAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull AppCompatImageView ivHide,
      @NonNull AppCompatImageView ivMorePop, @NonNull LinearLayout layoutAbsenteeismToAbsence,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutExceptionPoint,
      @NonNull FlowLayout layoutPhoto, @NonNull LinearLayout layoutSelectPointText,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvAbsenteeismToAbsence,
      @NonNull AppCompatTextView tvAbsenteeismToAbsenceTitle, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAppealRemark, @NonNull AppCompatTextView tvApplyTime,
      @NonNull AppCompatTextView tvApplyTimeTitle, @NonNull AppCompatTextView tvAttendStatus,
      @NonNull AppCompatTextView tvCallback, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull AppCompatTextView tvScheduleType, @NonNull AppCompatTextView tvSelectPoint,
      @NonNull AppCompatTextView tvShowPoint, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivHide = ivHide;
    this.ivMorePop = ivMorePop;
    this.layoutAbsenteeismToAbsence = layoutAbsenteeismToAbsence;
    this.layoutAddress = layoutAddress;
    this.layoutExceptionPoint = layoutExceptionPoint;
    this.layoutPhoto = layoutPhoto;
    this.layoutSelectPointText = layoutSelectPointText;
    this.llContent = llContent;
    this.tvAbsenteeismToAbsence = tvAbsenteeismToAbsence;
    this.tvAbsenteeismToAbsenceTitle = tvAbsenteeismToAbsenceTitle;
    this.tvAgree = tvAgree;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvAttendStatus = tvAttendStatus;
    this.tvCallback = tvCallback;
    this.tvCancel = tvCancel;
    this.tvReject = tvReject;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvSelectPoint = tvSelectPoint;
    this.tvShowPoint = tvShowPoint;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Returns the top of the bound tree, the same object bind received; the typed fields are all
   * found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Use the three-argument form when the target container is known.
   */
  @NonNull
  public static ItemApproveScheduleAffairAbnormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproveScheduleAffairAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply layout params, but always passes false for attachToRoot. That
    // keeps the returned view the layout's own root rather than parent, and any attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_approve_schedule_affair_abnormal, parent, false);
    // attachToParent set to true requires a non-null parent, because the view is added directly
    // with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so both inflate overloads fail the same way when the layout
    // lacks a required id.
    return bind(root);
  }

  /**
   * Looks up each id under rootView in field order and returns a binding only when all twenty-five
   * are present. rootView must itself be a LinearLayout, because it is cast to one at the end.
   */
  @NonNull
  public static ItemApproveScheduleAffairAbnormalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if only tv_agree is absent, the eleven lookups before it succeed,
    // id is left at R.id.tv_agree, and the error names that id.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      AppCompatImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_more_pop;
      AppCompatImageView ivMorePop = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePop == null) {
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
      FlowLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_select_point_text;
      LinearLayout layoutSelectPointText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPointText == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_attend_status;
      AppCompatTextView tvAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStatus == null) {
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

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null here. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ItemApproveScheduleAffairAbnormalBinding((LinearLayout) rootView, etRemark,
          ivHide, ivMorePop, layoutAbsenteeismToAbsence, layoutAddress, layoutExceptionPoint,
          layoutPhoto, layoutSelectPointText, llContent, tvAbsenteeismToAbsence,
          tvAbsenteeismToAbsenceTitle, tvAgree, tvAppealRemark, tvApplyTime, tvApplyTimeTitle,
          tvAttendStatus, tvCallback, tvCancel, tvReject, tvScheduleAttendMode, tvScheduleType,
          tvSelectPoint, tvShowPoint, tvStatus, tvTime);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout's id name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this exception can tell from the message which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
