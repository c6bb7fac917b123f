/*
 * Binds the views of layout item_apply_free_schedule to typed fields: an edit field, a frame, two
 * linear layouts, a recycler view and nine text views of two kinds. inflate builds the tree and
 * passes its root to bind. bind searches it for each id in a fixed order and builds an immutable
 * holder from the results. Any missing id ends the search with an exception naming that id, so a
 * returned holder always has all fourteen views.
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

/**
 * One instance exists per inflated tree, and its fields point at views inside that tree for as
 * long as the tree lives.
 */
public final class ItemApplyFreeScheduleBinding implements ViewBinding {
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
   * Declared as plain TextView, unlike most text fields here, so the view under this id only needs
   * to be some TextView.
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
   * Only bind calls this, after each of its fourteen lookups returned a view.
   */
  private ItemApplyFreeScheduleBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull FrameLayout layoutApprove, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEdit, @NonNull RecyclerView rvApplyMatter,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvAgreeTime,
      @NonNull TextView tvDuration, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvScheduleAttendMode, @NonNull TextView tvScheduleType,
      @NonNull AppCompatTextView tvSeeMore, @NonNull AppCompatTextView tvStatus,
      @NonNull TextView tvTime) {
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
  public static ItemApplyFreeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only to resolve the root's layout params. Adding to it
   * happens after inflation, so with attachToParent true parent must be non-null.
   */
  @NonNull
  public static ItemApplyFreeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_free_schedule, parent, false);
    // Calling addView here, instead of inflating with attach on, keeps root as the inflated view,
    // which bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing all fourteen ids. Otherwise the cast at the return
   * or one of the null checks stops it.
   */
  @NonNull
  public static ItemApplyFreeScheduleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw, and id keeps the value of the lookup that found
    // nothing.
    missingId: {
      // findChildViewById infers its return type from the variable it is assigned to. A view that
      // exists under this id but is not an EditText therefore fails with ClassCastException here
      // rather than reaching the null check.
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

      // llContent is searched under rootView like every other view, and it does not stand in for
      // the root, which is cast separately at the return.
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

      // For example, if the first twelve lookups succeed and tv_status is absent, id holds
      // R.id.tv_status and tv_time is never searched.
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

      // Reached only after all fourteen lookups succeeded.
      return new ItemApplyFreeScheduleBinding((LinearLayout) rootView, etRemark, layoutApprove,
          llContent, llEdit, rvApplyMatter, tvAgree, tvAgreeTime, tvDuration, tvReject,
          tvScheduleAttendMode, tvScheduleType, tvSeeMore, tvStatus, tvTime);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
