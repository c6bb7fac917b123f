/*
 * Binds activity_apply_abnormal, which holds two buttons, a RecyclerView and three
 * AppCompatTextViews under a LinearLayout root. inflate creates the tree, and bind finds the six
 * children in field order. The root is cast to LinearLayout between the button lookups and the
 * list lookup, and the private constructor then stores everything. The first missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityApplyAbnormalBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvException;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendSummary;

  @NonNull
  public final AppCompatTextView tvCommentRemark;

  private ActivityApplyAbnormalBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCancel, @NonNull LinearLayout main, @NonNull RecyclerView rvException,
      @NonNull AppCompatTextView tvAttendDate, @NonNull AppCompatTextView tvAttendSummary,
      @NonNull AppCompatTextView tvCommentRemark) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.main = main;
    this.rvException = rvException;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendSummary = tvAttendSummary;
    this.tvCommentRemark = tvCommentRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater uses parent only for the root's
   * LayoutParams, and the explicit addView attaches the root while keeping it as the value passed
   * to bind.
   */
  @NonNull
  public static ActivityApplyAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAbnormalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    // Example: with rv_exception and tv_comment_remark both missing, the block is left at
    // rv_exception. The text views after it are never searched, and only rv_exception appears in
    // the message.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so once both buttons are found, a root of the wrong
      // class is reported ahead of any missing child after this point.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_exception;
      RecyclerView rvException = ViewBindings.findChildViewById(rootView, id);
      if (rvException == null) {
        break missingId;
      }

      // A view with this id that is not an AppCompatTextView fails the implicit cast with
      // ClassCastException.
      id = R.id.tv_attend_date;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_attend_summary;
      AppCompatTextView tvAttendSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendSummary == null) {
        break missingId;
      }

      id = R.id.tv_comment_remark;
      AppCompatTextView tvCommentRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRemark == null) {
        break missingId;
      }

      return new ActivityApplyAbnormalBinding((LinearLayout) rootView, btnApply, btnCancel, main,
          rvException, tvAttendDate, tvAttendSummary, tvCommentRemark);
    }
    // Reached only after a break, with id holding the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
