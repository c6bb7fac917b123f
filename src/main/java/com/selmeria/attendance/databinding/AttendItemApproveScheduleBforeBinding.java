/*
 * Holds typed references to the views of the attend_item_approve_schedule_bfore layout, so callers
 * reach its remark field, icons, approve area and text fields without repeated lookups. Either
 * inflate overload turns the layout resource into a view tree and passes its root to bind. Bind
 * resolves every required child by id and builds the holder through the private constructor. Bind
 * can also be called directly on a view tree that is already inflated. Once built, every reference
 * is final and points into that one tree.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Instances come only from bind, because the constructor is private; each holder belongs to
 * exactly one inflated tree and is never rebound.
 */
public final class AttendItemApproveScheduleBforeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a descendant of rootView found by its id in bind; none is null once
   * construction finishes, since bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivMorePop;

  @NonNull
  public final FrameLayout layoutApprove;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final TextView tvAttendType;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvHeadTime;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLocationEnd;

  @NonNull
  public final AppCompatTextView tvLocationMiddle;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLength;

  /**
   * Stores the references as given, with no checks of its own; bind is the only caller and has
   * already rejected every null.
   */
  private AttendItemApproveScheduleBforeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull AppCompatImageView ivMorePop, @NonNull FrameLayout layoutApprove,
      @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvAttendDate, @NonNull TextView tvAttendType,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvHeadTime,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvLocationEnd,
      @NonNull AppCompatTextView tvLocationMiddle, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvStatusTag,
      @NonNull TextView tvTime, @NonNull TextView tvTimeLength) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivMorePop = ivMorePop;
    this.layoutApprove = layoutApprove;
    this.layoutContent = layoutContent;
    this.tvAgree = tvAgree;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendType = tvAttendType;
    this.tvEdit = tvEdit;
    this.tvHeadTime = tvHeadTime;
    this.tvLocation = tvLocation;
    this.tvLocationEnd = tvLocationEnd;
    this.tvLocationMiddle = tvLocationMiddle;
    this.tvReject = tvReject;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTime = tvTime;
    this.tvTimeLength = tvTimeLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static AttendItemApproveScheduleBforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemApproveScheduleBforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. A non-null parent still supplies matching layout params,
    // and attachment is then done by hand below.
    View root = inflater.inflate(R.layout.attend_item_approve_schedule_bfore, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nineteen child ids. For example, if tv_status is
   * absent, the lookups for et_remark through tv_reject succeed, the tv_status check breaks out,
   * and a NullPointerException naming tv_status is thrown.
   */
  @NonNull
  public static AttendItemApproveScheduleBforeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block and is reported.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_more_pop;
      AppCompatImageView ivMorePop = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePop == null) {
        break missingId;
      }

      id = R.id.layout_approve;
      FrameLayout layoutApprove = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprove == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_attendDate;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_attend_type;
      TextView tvAttendType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendType == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_head_time;
      AppCompatTextView tvHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_end;
      AppCompatTextView tvLocationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationEnd == null) {
        break missingId;
      }

      id = R.id.tv_location_middle;
      AppCompatTextView tvLocationMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMiddle == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type raises
      // ClassCastException here, even though every child was found.
      return new AttendItemApproveScheduleBforeBinding((LinearLayout) rootView, etRemark, ivDelete,
          ivEdit, ivMorePop, layoutApprove, layoutContent, tvAgree, tvAttendDate, tvAttendType,
          tvEdit, tvHeadTime, tvLocation, tvLocationEnd, tvLocationMiddle, tvReject, tvStatus,
          tvStatusTag, tvTime, tvTimeLength);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
