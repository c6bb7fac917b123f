/*
 * Holds typed references to the views of the item_attend_exception_confirm layout, so callers can
 * reach its texts and containers without doing their own lookups. The static inflate methods build
 * the view tree from that layout and pass it to bind. bind finds every required child by id and
 * then hands the root and the children to the private constructor. Because instances are made only
 * through bind, a binding exists only when all twenty-five children were found and the root is a
 * LinearLayout; otherwise bind throws before any object is created.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.FlowLayout;

public final class ItemAttendExceptionConfirmBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here down is final and is set once by the private constructor. Each
   * comes from a view that bind has already checked, so none is null and each stays tied to this
   * one inflated tree.
   */
  @NonNull
  public final LinearLayout layoutAbsenteeismToAbsence;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutApproveAbsenteeismToAbsence;

  @NonNull
  public final LinearLayout layoutApproveMinute;

  @NonNull
  public final LinearLayout layoutExceptionPoint;

  @NonNull
  public final LinearLayout layoutExceptionPointItem;

  /**
   * Unlike the other containers, this one is typed as FlowLayout. bind assigns the found view to
   * that type, so a view of another class carrying this id fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout layoutFlow;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final LinearLayout llCommentRemark;

  /**
   * The fifteen text fields are AppCompatTextView, so bind's lookups for them expect that class or
   * a subclass in the layout.
   */
  @NonNull
  public final AppCompatTextView tvAbsenteeismToAbsence;

  @NonNull
  public final AppCompatTextView tvAppealRemark;

  @NonNull
  public final AppCompatTextView tvApplyMinute;

  @NonNull
  public final AppCompatTextView tvApplyTimeTitle;

  @NonNull
  public final AppCompatTextView tvApproveAbsenteeismToAbsence;

  @NonNull
  public final AppCompatTextView tvApproveMinute;

  @NonNull
  public final AppCompatTextView tvApproveTimeTitle;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendStatus;

  @NonNull
  public final AppCompatTextView tvExceptionDuration;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final AppCompatTextView tvScheduleAttendMode;

  @NonNull
  public final AppCompatTextView tvScheduleType;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The constructor is private so that bind is the one way to build an instance, which keeps every
   * field non-null. The parameter order must match the argument list in bind exactly: many
   * parameters share a type, so swapping two would still compile but point fields at the wrong
   * views.
   */
  private ItemAttendExceptionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAbsenteeismToAbsence, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutApproveAbsenteeismToAbsence,
      @NonNull LinearLayout layoutApproveMinute, @NonNull LinearLayout layoutExceptionPoint,
      @NonNull LinearLayout layoutExceptionPointItem, @NonNull FlowLayout layoutFlow,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutPost,
      @NonNull LinearLayout llCommentRemark, @NonNull AppCompatTextView tvAbsenteeismToAbsence,
      @NonNull AppCompatTextView tvAppealRemark, @NonNull AppCompatTextView tvApplyMinute,
      @NonNull AppCompatTextView tvApplyTimeTitle,
      @NonNull AppCompatTextView tvApproveAbsenteeismToAbsence,
      @NonNull AppCompatTextView tvApproveMinute, @NonNull AppCompatTextView tvApproveTimeTitle,
      @NonNull AppCompatTextView tvAttendDate, @NonNull AppCompatTextView tvAttendStatus,
      @NonNull AppCompatTextView tvExceptionDuration, @NonNull AppCompatTextView tvPost,
      @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull AppCompatTextView tvScheduleType, @NonNull AppCompatTextView tvStatusTag,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.layoutAbsenteeismToAbsence = layoutAbsenteeismToAbsence;
    this.layoutAddress = layoutAddress;
    this.layoutApproveAbsenteeismToAbsence = layoutApproveAbsenteeismToAbsence;
    this.layoutApproveMinute = layoutApproveMinute;
    this.layoutExceptionPoint = layoutExceptionPoint;
    this.layoutExceptionPointItem = layoutExceptionPointItem;
    this.layoutFlow = layoutFlow;
    this.layoutImage = layoutImage;
    this.layoutPost = layoutPost;
    this.llCommentRemark = llCommentRemark;
    this.tvAbsenteeismToAbsence = tvAbsenteeismToAbsence;
    this.tvAppealRemark = tvAppealRemark;
    this.tvApplyMinute = tvApplyMinute;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvApproveAbsenteeismToAbsence = tvApproveAbsenteeismToAbsence;
    this.tvApproveMinute = tvApproveMinute;
    this.tvApproveTimeTitle = tvApproveTimeTitle;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendStatus = tvAttendStatus;
    this.tvExceptionDuration = tvExceptionDuration;
    this.tvPost = tvPost;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvStatusTag = tvStatusTag;
    this.tvTime = tvTime;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut inflates with no parent and does not attach. With no parent, the inflater has no
   * container from which to build layout params for the root.
   */
  @NonNull
  public static ItemAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks to. Passing parent still lets
    // it create layout params of the parent's type for the root, and attaching is done by hand
    // below once inflation has finished.
    View root = inflater.inflate(R.layout.item_attend_exception_confirm, parent, false);
    // When true, the root is added as the last child of parent; when false, attaching is left to
    // the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and returns a binding when all of
   * them exist. The first missing id ends the search and goes into the error message, so if two
   * ids are absent only the earlier one in this order is reported.
   */
  @NonNull
  public static ItemAttendExceptionConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return, with id still
    // holding the id that failed. The code after the block turns that id into a readable name.
    missingId: {
      // id is reassigned before every lookup, so at a break it names the view that was just found
      // missing.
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

      id = R.id.layout_approve_absenteeism_to_absence;
      LinearLayout layoutApproveAbsenteeismToAbsence = ViewBindings.findChildViewById(rootView, id);
      if (layoutApproveAbsenteeismToAbsence == null) {
        break missingId;
      }

      id = R.id.layout_approve_minute;
      LinearLayout layoutApproveMinute = ViewBindings.findChildViewById(rootView, id);
      if (layoutApproveMinute == null) {
        break missingId;
      }

      id = R.id.layout_exception_point;
      LinearLayout layoutExceptionPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPoint == null) {
        break missingId;
      }

      id = R.id.layout_exception_point_item;
      LinearLayout layoutExceptionPointItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPointItem == null) {
        break missingId;
      }

      // The same generic lookup serves every view type; its result is cast to the declared local
      // type when assigned.
      id = R.id.layout_flow;
      FlowLayout layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_post;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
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

      id = R.id.tv_appeal_remark;
      AppCompatTextView tvAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealRemark == null) {
        break missingId;
      }

      id = R.id.tv_apply_minute;
      AppCompatTextView tvApplyMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMinute == null) {
        break missingId;
      }

      id = R.id.tv_apply_time_title;
      AppCompatTextView tvApplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_approve_absenteeism_to_absence;
      AppCompatTextView tvApproveAbsenteeismToAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveAbsenteeismToAbsence == null) {
        break missingId;
      }

      id = R.id.tv_approve_minute;
      AppCompatTextView tvApproveMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveMinute == null) {
        break missingId;
      }

      id = R.id.tv_approve_time_title;
      AppCompatTextView tvApproveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTimeTitle == null) {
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

      id = R.id.tv_exception_duration;
      AppCompatTextView tvExceptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDuration == null) {
        break missingId;
      }

      id = R.id.tv_post;
      AppCompatTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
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

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      // This is the last of the twenty-five checks, so reaching the return below means every
      // lookup succeeded.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of the wrong type shows up only after all children
      // were found.
      return new ItemAttendExceptionConfirmBinding((LinearLayout) rootView,
          layoutAbsenteeismToAbsence, layoutAddress, layoutApproveAbsenteeismToAbsence,
          layoutApproveMinute, layoutExceptionPoint, layoutExceptionPointItem, layoutFlow,
          layoutImage, layoutPost, llCommentRemark, tvAbsenteeismToAbsence, tvAppealRemark,
          tvApplyMinute, tvApplyTimeTitle, tvApproveAbsenteeismToAbsence, tvApproveMinute,
          tvApproveTimeTitle, tvAttendDate, tvAttendStatus, tvExceptionDuration, tvPost,
          tvScheduleAttendMode, tvScheduleType, tvStatusTag, tvTime);
    }
    // This line is reached only through a break. getResourceName gives the id in
    // package:type/entry form: a missing tv_time, for example, yields a name ending in id/tv_time.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with that name appended to the fixed
    // prefix, so the message shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
