/*
 * Gives typed access to the views of one item_report_list layout. inflate builds the tree and
 * passes its root to bind. bind finds eight children by ID, reuses the root itself as llTotal, and
 * passes everything to the private constructor. If a child is missing, bind stops and throws an
 * exception that names the missing ID.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line2;

  /**
   * This is the same object as rootView, because bind assigns the cast root to it. Changes made
   * through either field affect one view.
   */
  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final AppCompatTextView tvBackTime;

  @NonNull
  public final AppCompatTextView tvContentTime;

  @NonNull
  public final TextView tvReportContent;

  @NonNull
  public final TextView tvReportContentTittle;

  @NonNull
  public final TextView tvReportReason;

  @NonNull
  public final TextView tvReportReasonTittle;

  @NonNull
  public final AppCompatTextView tvSequence;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ItemReportListBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull LinearLayout llTotal, @NonNull AppCompatTextView tvBackTime,
      @NonNull AppCompatTextView tvContentTime, @NonNull TextView tvReportContent,
      @NonNull TextView tvReportContentTittle, @NonNull TextView tvReportReason,
      @NonNull TextView tvReportReasonTittle, @NonNull AppCompatTextView tvSequence) {
    this.rootView = rootView;
    this.line2 = line2;
    this.llTotal = llTotal;
    this.tvBackTime = tvBackTime;
    this.tvContentTime = tvContentTime;
    this.tvReportContent = tvReportContent;
    this.tvReportContentTittle = tvReportContentTittle;
    this.tvReportReason = tvReportReason;
    this.tvReportReasonTittle = tvReportReasonTittle;
    this.tvSequence = tvSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached, with no parent layout params. The caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so root is always the layout's own root, which bind
    // needs to search.
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // llTotal takes the root view instead of a lookup, so this step cannot fail and does not
      // change id. A missing view reported after this point is always one of the lookups that
      // follow.
      LinearLayout llTotal = (LinearLayout) rootView;

      id = R.id.tv_back_time;
      AppCompatTextView tvBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTime == null) {
        break missingId;
      }

      id = R.id.tv_content_time;
      AppCompatTextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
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

      id = R.id.tv_sequence;
      AppCompatTextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      // rootView is cast again here, so llTotal and the binding's root refer to the same instance.
      return new ItemReportListBinding((LinearLayout) rootView, line2, llTotal, tvBackTime,
          tvContentTime, tvReportContent, tvReportContentTittle, tvReportReason,
          tvReportReasonTittle, tvSequence);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
