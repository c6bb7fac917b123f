/*
 * Gives typed access to the views of one item_post_excetion_apply layout, so callers use fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds twenty-three children by ID and hands them, with the root, to
 * the private constructor. bind can also be called directly on a view that was inflated elsewhere.
 * All fields are final, so a binding stays tied to the tree it was built from, and a layout
 * missing any of these IDs makes bind throw instead of returning a partial binding.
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
 * Implementing ViewBinding lets generic code handle this class through getRoot alone, without
 * knowing the named child fields.
 */
public final class ItemPostExcetionApplyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts whatever view it receives to
   * LinearLayout, so the layout's root must be a LinearLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only editable child here. Its text is held by the view, not copied into the
   * binding, so reading it later gives what the field contains at that moment.
   */
  @NonNull
  public final EditText etAppealRemark;

  @NonNull
  public final LinearLayout layoutAbsenteeismToAbsence;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutExceptionPoint;

  @NonNull
  public final LinearLayout layoutExceptionPointDesc;

  @NonNull
  public final LinearLayout layoutExceptionPointShow;

  /**
   * Typed as the project's FlowLayout. findChildViewById casts the found view to the declared
   * type, so the ID must be on a FlowLayout (or subclass) in the XML, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout layoutFlow;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutPointShow;

  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final AppCompatTextView tvAbsenteeismToAbsence;

  @NonNull
  public final AppCompatTextView tvApplyMinute;

  @NonNull
  public final AppCompatTextView tvAttendStatus;

  @NonNull
  public final AppCompatTextView tvCancelApply;

  @NonNull
  public final AppCompatTextView tvCommentRemark;

  @NonNull
  public final AppCompatTextView tvExceptionDuration;

  @NonNull
  public final AppCompatTextView tvExceptionDurationTitle;

  @NonNull
  public final AppCompatTextView tvExceptionPointSize;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final AppCompatTextView tvScheduleAttendMode;

  @NonNull
  public final AppCompatTextView tvScheduleType;

  @NonNull
  public final AppCompatTextView tvShowPoint;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemPostExcetionApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etAppealRemark,
      @NonNull LinearLayout layoutAbsenteeismToAbsence, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutExceptionPoint, @NonNull LinearLayout layoutExceptionPointDesc,
      @NonNull LinearLayout layoutExceptionPointShow, @NonNull FlowLayout layoutFlow,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutPointShow,
      @NonNull LinearLayout layoutPost, @NonNull AppCompatTextView tvAbsenteeismToAbsence,
      @NonNull AppCompatTextView tvApplyMinute, @NonNull AppCompatTextView tvAttendStatus,
      @NonNull AppCompatTextView tvCancelApply, @NonNull AppCompatTextView tvCommentRemark,
      @NonNull AppCompatTextView tvExceptionDuration,
      @NonNull AppCompatTextView tvExceptionDurationTitle,
      @NonNull AppCompatTextView tvExceptionPointSize, @NonNull AppCompatTextView tvPost,
      @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull AppCompatTextView tvScheduleType, @NonNull AppCompatTextView tvShowPoint,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.etAppealRemark = etAppealRemark;
    this.layoutAbsenteeismToAbsence = layoutAbsenteeismToAbsence;
    this.layoutAddress = layoutAddress;
    this.layoutExceptionPoint = layoutExceptionPoint;
    this.layoutExceptionPointDesc = layoutExceptionPointDesc;
    this.layoutExceptionPointShow = layoutExceptionPointShow;
    this.layoutFlow = layoutFlow;
    this.layoutImage = layoutImage;
    this.layoutPointShow = layoutPointShow;
    this.layoutPost = layoutPost;
    this.tvAbsenteeismToAbsence = tvAbsenteeismToAbsence;
    this.tvApplyMinute = tvApplyMinute;
    this.tvAttendStatus = tvAttendStatus;
    this.tvCancelApply = tvCancelApply;
    this.tvCommentRemark = tvCommentRemark;
    this.tvExceptionDuration = tvExceptionDuration;
    this.tvExceptionDurationTitle = tvExceptionDurationTitle;
    this.tvExceptionPointSize = tvExceptionPointSize;
    this.tvPost = tvPost;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvShowPoint = tvShowPoint;
    this.tvTime = tvTime;
  }

  /**
   * Returns LinearLayout, which is narrower than the View that ViewBinding declares, so callers
   * can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no layout params from a parent and is
   * left unattached, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemPostExcetionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when attachToParent is false. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPostExcetionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches by hand below. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's own root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_post_excetion_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but findChildViewById searches only below root. The parent's
    // other children are never matched.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, such as an item view created outside
   * inflate.
   */
  @NonNull
  public static ItemPostExcetionApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the ID that was
    // missing. Full success returns from inside the block, so the code after it runs only on
    // failure. For example, if layout_address is absent, id equals R.id.layout_address at the
    // break, and the two views already found are discarded.
    missingId: {
      id = R.id.et_appeal_remark;
      EditText etAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAppealRemark == null) {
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

      id = R.id.layout_exception_point_desc;
      LinearLayout layoutExceptionPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPointDesc == null) {
        break missingId;
      }

      id = R.id.layout_exception_point_show;
      LinearLayout layoutExceptionPointShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPointShow == null) {
        break missingId;
      }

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

      id = R.id.layout_point_Show;
      LinearLayout layoutPointShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointShow == null) {
        break missingId;
      }

      id = R.id.layout_post;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.tv_absenteeism_to_absence;
      AppCompatTextView tvAbsenteeismToAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenteeismToAbsence == null) {
        break missingId;
      }

      id = R.id.tv_apply_minute;
      AppCompatTextView tvApplyMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMinute == null) {
        break missingId;
      }

      id = R.id.tv_attend_status;
      AppCompatTextView tvAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      AppCompatTextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_comment_remark;
      AppCompatTextView tvCommentRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRemark == null) {
        break missingId;
      }

      id = R.id.tv_exception_duration;
      AppCompatTextView tvExceptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDuration == null) {
        break missingId;
      }

      id = R.id.tv_exception_duration_title;
      AppCompatTextView tvExceptionDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_exception_point_size;
      AppCompatTextView tvExceptionPointSize = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionPointSize == null) {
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

      id = R.id.tv_show_point;
      AppCompatTextView tvShowPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is not looked up. It is cast here, so a non-LinearLayout root fails only
      // after every child lookup has succeeded.
      return new ItemPostExcetionApplyBinding((LinearLayout) rootView, etAppealRemark,
          layoutAbsenteeismToAbsence, layoutAddress, layoutExceptionPoint,
          layoutExceptionPointDesc, layoutExceptionPointShow, layoutFlow, layoutImage,
          layoutPointShow, layoutPost, tvAbsenteeismToAbsence, tvApplyMinute, tvAttendStatus,
          tvCancelApply, tvCommentRemark, tvExceptionDuration, tvExceptionDurationTitle,
          tvExceptionPointSize, tvPost, tvScheduleAttendMode, tvScheduleType, tvShowPoint,
          tvTime);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
