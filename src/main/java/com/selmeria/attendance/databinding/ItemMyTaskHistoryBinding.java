/*
 * Holds typed references to the views of the item_my_task_history layout, whose root is a
 * LinearLayout. inflate builds the tree and defers to bind. bind resolves fourteen child ids one
 * by one and keeps the id of the current lookup, so the first failure can be named in a
 * NullPointerException. The fields overlap those of ItemMyTaskBinding, but this class adds
 * tvEndTime and has no llOpertion, llTaskTime, taskOverdue, tvChangge or tvTaskTime.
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

public final class ItemMyTaskHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineBottom;

  /**
   * Set in bind by casting the root rather than by a lookup, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView tvDistributeType;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOverdue;

  @NonNull
  public final AppCompatTextView tvScoreWay;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTaskNode;

  @NonNull
  public final AppCompatTextView tvTaskScore;

  @NonNull
  public final AppCompatTextView tvUseDept;

  @NonNull
  public final AppCompatTextView tvUseOrg;

  @NonNull
  public final AppCompatTextView tvUsePost;

  @NonNull
  public final AppCompatTextView tvUseStyle;

  /**
   * Only bind calls this, after each of its fourteen lookups has returned a view.
   */
  private ItemMyTaskHistoryBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
      @NonNull LinearLayout ll, @NonNull AppCompatTextView tvDistributeType,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOverdue,
      @NonNull AppCompatTextView tvScoreWay, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTaskNode, @NonNull AppCompatTextView tvTaskScore,
      @NonNull AppCompatTextView tvUseDept, @NonNull AppCompatTextView tvUseOrg,
      @NonNull AppCompatTextView tvUsePost, @NonNull AppCompatTextView tvUseStyle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.ll = ll;
    this.tvDistributeType = tvDistributeType;
    this.tvEndTime = tvEndTime;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvOverdue = tvOverdue;
    this.tvScoreWay = tvScoreWay;
    this.tvStatus = tvStatus;
    this.tvTaskNode = tvTaskNode;
    this.tvTaskScore = tvTaskScore;
    this.tvUseDept = tvUseDept;
    this.tvUseOrg = tvUseOrg;
    this.tvUsePost = tvUsePost;
    this.tvUseStyle = tvUseStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root. The
    // branch below attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_task_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTaskHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Labeled block: any break skips the return and falls through to the throw after the block,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // A missing line_bottom is caught before this cast runs. If line_bottom is present, a root
      // that is not a LinearLayout then throws ClassCastException here.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_distribute_type;
      // The generic lookup is cast to AppCompatTextView on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-view path.
      AppCompatTextView tvDistributeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributeType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      AppCompatTextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_score_way;
      AppCompatTextView tvScoreWay = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreWay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_node;
      AppCompatTextView tvTaskNode = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNode == null) {
        break missingId;
      }

      id = R.id.tv_task_score;
      AppCompatTextView tvTaskScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScore == null) {
        break missingId;
      }

      id = R.id.tv_use_dept;
      AppCompatTextView tvUseDept = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDept == null) {
        break missingId;
      }

      id = R.id.tv_use_org;
      AppCompatTextView tvUseOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOrg == null) {
        break missingId;
      }

      id = R.id.tv_use_post;
      AppCompatTextView tvUsePost = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePost == null) {
        break missingId;
      }

      id = R.id.tv_use_style;
      AppCompatTextView tvUseStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStyle == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out; the root is cast once more for
      // the rootView field.
      return new ItemMyTaskHistoryBinding((LinearLayout) rootView, lineBottom, ll,
          tvDistributeType, tvEndTime, tvGrade, tvName, tvOverdue, tvScoreWay, tvStatus, tvTaskNode,
          tvTaskScore, tvUseDept, tvUseOrg, tvUsePost, tvUseStyle);
    }
    // getResourceName is given only R.id constants here, because every value id can hold at this
    // point was assigned from one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
