/*
 * Binds a LinearLayout task row of eight TextViews, including grade and end-time pairs, to typed
 * final fields, either by inflating item_executor_task_end or by calling bind on an existing tree.
 * Unlike the doing row, it has no buttons or divider. bind finds each child in a fixed order,
 * constructs the binding only when all eight exist, and otherwise throws a NullPointerException
 * naming the first absent id.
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

public final class ItemExecutorTaskEndBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout at construction; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTypeManhour;

  /**
   * Only bind reaches this, after all eight lookups succeed, so none of the fields is null.
   */
  private ItemExecutorTaskEndBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeLabel, @NonNull TextView tvGrade, @NonNull TextView tvGradeLabel,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTypeManhour) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvGrade = tvGrade;
    this.tvGradeLabel = tvGradeLabel;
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

  /**
   * Delegates with no parent and no attach, leaving the caller to add the returned root.
   */
  @NonNull
  public static ItemExecutorTaskEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecutorTaskEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root for bind; a non-null parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.item_executor_task_end, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes every lookup and then fails the cast in the
   * constructor call with ClassCastException.
   */
  @NonNull
  public static ItemExecutorTaskEndBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Any failed lookup leaves this block by break, so the return is skipped and id holds that
    // lookup's resource id.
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

      // Order matters for the report: if tv_grade and tv_status are both missing, tv_grade is
      // named because it is checked earlier.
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

      return new ItemExecutorTaskEndBinding((LinearLayout) rootView, tvEndTime, tvEndTimeLabel,
          tvGrade, tvGradeLabel, tvStartTime, tvStatus, tvTaskTitle, tvTypeManhour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to a package:type/entry name, for example one ending
    // in id/tv_grade.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
