/*
 * Maps the item_add_time_schedule layout to ten typed view fields: two frame layouts and eight
 * AppCompatTextViews under a LinearLayout root. The inflate overloads produce the view and hand it
 * to bind, and bind can also wrap a view that was inflated elsewhere. bind resolves the ids one
 * after another and returns only when all ten were found. The first missing one stops the walk and
 * is thrown as a NullPointerException carrying its resource name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAddTimeScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutApprove;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvAttendCreateTime;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvScheduleCanAddTime;

  @NonNull
  public final AppCompatTextView tvScheduleTime;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  private ItemAddTimeScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutApprove, @NonNull FrameLayout layoutHead,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvApplyTime,
      @NonNull AppCompatTextView tvAttendCreateTime, @NonNull AppCompatTextView tvAttendDate,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvScheduleCanAddTime,
      @NonNull AppCompatTextView tvScheduleTime, @NonNull AppCompatTextView tvStatusTag) {
    this.rootView = rootView;
    this.layoutApprove = layoutApprove;
    this.layoutHead = layoutHead;
    this.tvAgree = tvAgree;
    this.tvApplyTime = tvApplyTime;
    this.tvAttendCreateTime = tvAttendCreateTime;
    this.tvAttendDate = tvAttendDate;
    this.tvReject = tvReject;
    this.tvScheduleCanAddTime = tvScheduleCanAddTime;
    this.tvScheduleTime = tvScheduleTime;
    this.tvStatusTag = tvStatusTag;
  }

  /**
   * Returns the LinearLayout the binding was built from; since the field is final, it is the same
   * instance for the life of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller owns adding the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the call returns the inflated root, not the parent.
    // The parent, when given, only supplies layout params until the explicit addView below; a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_add_time_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTimeScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Every branch sets id first, then breaks on null. Suppose layout_approve through
    // tv_attend_date are all present and tv_reject is missing: six lookups succeed and id becomes
    // R.id.tv_reject. The break then skips the remaining three lookups and the return, and the
    // message names tv_reject.
    missingId: {
      id = R.id.layout_approve;
      FrameLayout layoutApprove = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprove == null) {
        break missingId;
      }

      id = R.id.layout_head;
      FrameLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_attend_create_time;
      AppCompatTextView tvAttendCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_attend_date;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_schedule_can_add_time;
      AppCompatTextView tvScheduleCanAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleCanAddTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      AppCompatTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      // All ten references are non-null here, but the cast to LinearLayout still throws if the
      // root is of another type.
      return new ItemAddTimeScheduleBinding((LinearLayout) rootView, layoutApprove, layoutHead,
          tvAgree, tvApplyTime, tvAttendCreateTime, tvAttendDate, tvReject, tvScheduleCanAddTime,
          tvScheduleTime, tvStatusTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
