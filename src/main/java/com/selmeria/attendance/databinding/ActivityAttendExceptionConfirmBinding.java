/*
 * Holds typed references to the activity_attend_exception_confirm layout: confirm and revoke
 * buttons, a list and two text views under a LinearLayout root. The inflate methods end in bind,
 * which finds the five children in a fixed order and throws, naming the first one missing, so the
 * private constructor only receives complete sets.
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

/**
 * Fields are final and public, set once from a single inflated tree.
 */
public final class ActivityAttendExceptionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRevoke;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvAttendSummary;

  @NonNull
  public final AppCompatTextView tvCommentRemark;

  /**
   * Stores the six references as given; bind has already checked that each child exists.
   */
  private ActivityAttendExceptionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnRevoke, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvAttendSummary, @NonNull AppCompatTextView tvCommentRemark) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRevoke = btnRevoke;
    this.rvList = rvList;
    this.tvAttendSummary = tvAttendSummary;
    this.tvCommentRemark = tvCommentRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. Attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attend_exception_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendExceptionConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is btn_confirm, btn_revoke, rv_list, tv_attend_summary, tv_comment_remark. With
    // both buttons absent, the error names btn_confirm, because the first miss ends the block.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_revoke;
      Button btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-id error.
      return new ActivityAttendExceptionConfirmBinding((LinearLayout) rootView, btnConfirm,
          btnRevoke, rvList, tvAttendSummary, tvCommentRemark);
    }
    // Reached only through a break; the message gives the full resource name of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
