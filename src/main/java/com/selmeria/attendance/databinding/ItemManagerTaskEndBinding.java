/*
 * Binds a manager's finished-task row: a LinearLayout root and nine TextView children. They are
 * the same seven IDs the in-progress row binds, plus tv_grade and tv_grade_label. bind resolves
 * them in order and stops at the first absent one. A completed instance therefore holds a non-null
 * reference in each field, and getRoot returns the root that bind received.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemManagerTaskEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeLabel;

  /**
   * Bound from R.id.tv_grade. Its caption is the separate tvGradeLabel view, looked up right after
   * it.
   */
  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeLabel;

  @NonNull
  public final TextView tvPostAndName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTypeManhour;

  /**
   * Private, so every instance comes from bind. It stores the nine views in parameter order and
   * checks nothing itself.
   */
  private ItemManagerTaskEndBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvGrade,
      @NonNull TextView tvGradeLabel, @NonNull TextView tvPostAndName,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTypeManhour) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvGrade = tvGrade;
    this.tvGradeLabel = tvGradeLabel;
    this.tvPostAndName = tvPostAndName;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTypeManhour = tvTypeManhour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerTaskEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent-derived layout params, and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerTaskEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_manager_task_end, parent, false);
    if (attachToParent) {
      // Attachment is done here and only when requested. A null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerTaskEndBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order. If tv_grade_label is absent, for example, four views are
    // found, id stays at R.id.tv_grade_label, and the remaining five are skipped.
    missingId: {
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_label;
      TextView tvGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_post_and_name;
      TextView tvPostAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAndName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_manhour;
      TextView tvTypeManhour = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeManhour == null) {
        break missingId;
      }

      // Every one of the nine locals is non-null here. The cast requires rootView to be a
      // LinearLayout.
      return new ItemManagerTaskEndBinding((LinearLayout) rootView, tvEndTime, tvEndTimeLabel,
          tvGrade, tvGradeLabel, tvPostAndName, tvStartTime, tvStatus, tvTaskTitle, tvTypeManhour);
    }
    // Reached only through a break, with id naming the child that failed. getResourceName maps it
    // to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
