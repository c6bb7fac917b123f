/*
 * Holds typed references to the views of the activity_detail_for_instruction layout, so callers
 * reach its buttons, text views, RecyclerView and containers without repeated lookups. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or pass an
 * already inflated root straight to bind. bind resolves twenty-one child ids in a fixed order and
 * builds the instance only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id that failed. The resulting object never changes, and getRoot hands back the
 * LinearLayout the caller must place on screen.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Every public field is final and set once in the private constructor, so an instance always
 * reflects the one view tree it was bound to; a new tree needs a new call to bind.
 */
public final class ActivityDetailForInstructionBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot; its LinearLayout type
   * relies on the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the view fields can be null once an instance exists, because bind constructs only
   * after every lookup has succeeded.
   */
  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btComplete;

  @NonNull
  public final Button btStop;

  @NonNull
  public final Button btStopOnly;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final AppCompatImageView ivPc;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Nothing here sets an adapter or layout manager on rv; the caller must supply both before the
   * list shows anything.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvBackTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final AppCompatTextView tvInformation;

  @NonNull
  public final TextView tvReportContent;

  @NonNull
  public final TextView tvReportContentTittle;

  @NonNull
  public final TextView tvReportReason;

  @NonNull
  public final TextView tvReportReasonTittle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityDetailForInstructionBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull Button btComplete, @NonNull Button btStop, @NonNull Button btStopOnly,
      @NonNull FrameLayout flReport, @NonNull AppCompatImageView ivPc,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llSingle,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvBackTime, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvContentTime, @NonNull TextView tvId,
      @NonNull AppCompatTextView tvInformation, @NonNull TextView tvReportContent,
      @NonNull TextView tvReportContentTittle, @NonNull TextView tvReportReason,
      @NonNull TextView tvReportReasonTittle, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btComplete = btComplete;
    this.btStop = btStop;
    this.btStopOnly = btStopOnly;
    this.flReport = flReport;
    this.ivPc = ivPc;
    this.llBottom = llBottom;
    this.llSingle = llSingle;
    this.rlBottom = rlBottom;
    this.rv = rv;
    this.tvBackTime = tvBackTime;
    this.tvContent = tvContent;
    this.tvContentTime = tvContentTime;
    this.tvId = tvId;
    this.tvInformation = tvInformation;
    this.tvReportContent = tvReportContent;
    this.tvReportContentTittle = tvReportContentTittle;
    this.tvReportReason = tvReportReason;
    this.tvReportReasonTittle = tvReportReasonTittle;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same LinearLayout on every call; adding it to a window or parent is the caller's
   * job unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root element are not resolved against any
   * container, and the view stays detached.
   */
  @NonNull
  public static ActivityDetailForInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityDetailForInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater build layout parameters for the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_detail_for_instruction, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailForInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Every failed lookup breaks out of this labelled block, while the success path returns from
    // inside it, so reaching the lines after the block always means a lookup returned null.
    missingId: {
      // Lookups run in declaration order, so with both bt_back and tv_time missing, the exception
      // names bt_back.
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_complete;
      Button btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.bt_stop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.bt_stop_only;
      Button btStopOnly = ViewBindings.findChildViewById(rootView, id);
      if (btStopOnly == null) {
        break missingId;
      }

      id = R.id.fl_report;
      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = R.id.iv_pc;
      AppCompatImageView ivPc = ViewBindings.findChildViewById(rootView, id);
      if (ivPc == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_single;
      LinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, and the assignment casts the
      // result to the variable's type. A view of another class under this id therefore fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_back_time;
      AppCompatTextView tvBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_time;
      AppCompatTextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_information;
      AppCompatTextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      id = R.id.tv_report_content_tittle;
      TextView tvReportContentTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContentTittle == null) {
        break missingId;
      }

      id = R.id.tv_report_reason;
      TextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_tittle;
      TextView tvReportReasonTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonTittle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups, so a root of another type
      // passes every lookup and then fails with ClassCastException.
      return new ActivityDetailForInstructionBinding((LinearLayout) rootView, btBack, btComplete,
          btStop, btStopOnly, flReport, ivPc, llBottom, llSingle, rlBottom, rv, tvBackTime,
          tvContent, tvContentTime, tvId, tvInformation, tvReportContent, tvReportContentTittle,
          tvReportReason, tvReportReasonTittle, tvStatus, tvTime);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into a
    // package-qualified name ending in id/tv_status when, for example, the tv_status lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
