/*
 * Binds the attend_item_approve_schedule_bfore_remark layout, a LinearLayout root with two text
 * views, one for a remark and one for its title. The inflate overloads build the tree and delegate
 * to bind, which looks up both children and builds the holder. If either child is missing, bind
 * throws instead of returning a partial holder.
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

public final class AttendItemApproveScheduleBforeRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvRemarkTitle;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private AttendItemApproveScheduleBforeRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvRemarkTitle) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemApproveScheduleBforeRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemApproveScheduleBforeRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the returned view is the layout root; when
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.attend_item_approve_schedule_bfore_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemApproveScheduleBforeRemarkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block and is reported.
    int id;
    // If tv_remark is missing, the second lookup never runs and the error names tv_remark.
    missingId: {
      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      AppCompatTextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new AttendItemApproveScheduleBforeRemarkBinding((LinearLayout) rootView, tvRemark,
          tvRemarkTitle);
    }
    // id still holds the value of the lookup that failed, so the message names the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
