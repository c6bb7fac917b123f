/*
 * Binds the attend_item_my_command layout, a CardView root holding a bottom LinearLayout and seven
 * text views. The inflate overloads create the tree and hand its root to bind. Bind resolves all
 * eight children in a fixed order and builds the holder, or throws a NullPointerException naming
 * the first id it cannot find. bind can be used on its own on a view that was inflated elsewhere.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Unlike the other item layouts, this one has a CardView at its root, so getRoot and the cast in
 * bind use that type.
 */
public final class AttendItemMyCommandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatTextView tvBtnFinish;

  @NonNull
  public final AppCompatTextView tvBtnStop;

  @NonNull
  public final AppCompatTextView tvCommandRelation;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvReportContent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTimeDeadline;

  /**
   * Assigns the references without checking them; bind guarantees that each is non-null before
   * calling.
   */
  private AttendItemMyCommandBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutBottom, @NonNull AppCompatTextView tvBtnFinish,
      @NonNull AppCompatTextView tvBtnStop, @NonNull AppCompatTextView tvCommandRelation,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvReportContent,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTimeDeadline) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnStop = tvBtnStop;
    this.tvCommandRelation = tvCommandRelation;
    this.tvContent = tvContent;
    this.tvReportContent = tvReportContent;
    this.tvStatus = tvStatus;
    this.tvTimeDeadline = tvTimeDeadline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached card with no parent layout params; the caller decides where and how it is
   * added.
   */
  @NonNull
  public static AttendItemMyCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemMyCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the CardView root itself, which bind requires; the
    // parent, when present, only shapes its layout params.
    View root = inflater.inflate(R.layout.attend_item_my_command, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemMyCommandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block and is reported.
    int id;
    // Lookups run from layout_bottom to tv_time_deadline; when several ids are missing, only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_finish;
      AppCompatTextView tvBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFinish == null) {
        break missingId;
      }

      id = R.id.tv_btn_stop;
      AppCompatTextView tvBtnStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStop == null) {
        break missingId;
      }

      id = R.id.tv_command_relation;
      AppCompatTextView tvCommandRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandRelation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      AppCompatTextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_deadline;
      AppCompatTextView tvTimeDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDeadline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView, even when all
      // children exist.
      return new AttendItemMyCommandBinding((CardView) rootView, layoutBottom, tvBtnFinish,
          tvBtnStop, tvCommandRelation, tvContent, tvReportContent, tvStatus, tvTimeDeadline);
    }
    // getResourceName converts the integer id kept from the failed lookup into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
