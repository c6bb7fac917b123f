/*
 * Gives typed access to the views of one item_report_node layout. inflate builds the tree from
 * that layout and hands its root to bind, which finds nine children by ID and passes them with the
 * root to the private constructor. A binding holds final references only, so it stays tied to the
 * tree it was built from. A missing child makes bind throw an exception naming that ID instead of
 * returning a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemReportNodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied view to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llRepeatDate;

  @NonNull
  public final LinearLayout llRepeatGui;

  @NonNull
  public final LinearLayout llRepeatTime;

  @NonNull
  public final TextView tvNodeTime;

  @NonNull
  public final TextView tvRepeatDate;

  @NonNull
  public final TextView tvRepeatGui;

  @NonNull
  public final TextView tvRepeatTime;

  @NonNull
  public final TextView tvTimeTitle;

  private ItemReportNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llRepeatDate, @NonNull LinearLayout llRepeatGui,
      @NonNull LinearLayout llRepeatTime, @NonNull TextView tvNodeTime,
      @NonNull TextView tvRepeatDate, @NonNull TextView tvRepeatGui, @NonNull TextView tvRepeatTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llRepeatDate = llRepeatDate;
    this.llRepeatGui = llRepeatGui;
    this.llRepeatTime = llRepeatTime;
    this.tvNodeTime = tvNodeTime;
    this.tvRepeatDate = tvRepeatDate;
    this.tvRepeatGui = tvRepeatGui;
    this.tvRepeatTime = tvRepeatTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no parent layout params and the caller must attach it.
   */
  @NonNull
  public static ItemReportNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so root stays the layout's own root even when attaching.
    // With true, inflate would return the parent.
    View root = inflater.inflate(R.layout.item_report_node, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to the missing ID, and success returns from inside
    // the block. For example, if tv_node_time is absent, the break happens with id equal to
    // R.id.tv_node_time, and the four views already found are dropped.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_repeat_date;
      LinearLayout llRepeatDate = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatDate == null) {
        break missingId;
      }

      id = R.id.ll_repeat_gui;
      LinearLayout llRepeatGui = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatGui == null) {
        break missingId;
      }

      id = R.id.ll_repeat_time;
      LinearLayout llRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_node_time;
      TextView tvNodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_date;
      TextView tvRepeatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDate == null) {
        break missingId;
      }

      id = R.id.tv_repeat_gui;
      TextView tvRepeatGui = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatGui == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time;
      TextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups have passed.
      return new ItemReportNodeBinding((LinearLayout) rootView, ivDelete, llRepeatDate, llRepeatGui,
          llRepeatTime, tvNodeTime, tvRepeatDate, tvRepeatGui, tvRepeatTime, tvTimeTitle);
    }
    // Converts the numeric ID to its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
