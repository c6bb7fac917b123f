/*
 * Holds typed references to the views of the item_my_task layout, whose root is a LinearLayout.
 * Callers get an instance from an inflate overload, or from bind with a view tree they already
 * have. Either way, bind resolves eighteen child ids in a fixed order, and the first one it fails
 * to find ends the search with an exception naming that id. The private constructor runs only when
 * all of them are found, so every public field of an instance is non-null and final.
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

public final class ItemMyTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineBottom;

  /**
   * This is not a child of the root but the root itself, assigned in bind by a cast, so ll and
   * getRoot() are one object.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llOpertion;

  @NonNull
  public final LinearLayout llTaskTime;

  @NonNull
  public final AppCompatTextView taskOverdue;

  @NonNull
  public final AppCompatTextView tvChangge;

  @NonNull
  public final AppCompatTextView tvDistributeType;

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
  public final AppCompatTextView tvTaskTime;

  @NonNull
  public final AppCompatTextView tvUseDept;

  @NonNull
  public final AppCompatTextView tvUseOrg;

  @NonNull
  public final AppCompatTextView tvUsePost;

  @NonNull
  public final AppCompatTextView tvUseStyle;

  /**
   * Private: bind is the only caller, and it reaches this point only after all eighteen lookups
   * have returned a view.
   */
  private ItemMyTaskBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
      @NonNull LinearLayout ll, @NonNull LinearLayout llOpertion, @NonNull LinearLayout llTaskTime,
      @NonNull AppCompatTextView taskOverdue, @NonNull AppCompatTextView tvChangge,
      @NonNull AppCompatTextView tvDistributeType, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOverdue,
      @NonNull AppCompatTextView tvScoreWay, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTaskNode, @NonNull AppCompatTextView tvTaskScore,
      @NonNull AppCompatTextView tvTaskTime, @NonNull AppCompatTextView tvUseDept,
      @NonNull AppCompatTextView tvUseOrg, @NonNull AppCompatTextView tvUsePost,
      @NonNull AppCompatTextView tvUseStyle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.ll = ll;
    this.llOpertion = llOpertion;
    this.llTaskTime = llTaskTime;
    this.taskOverdue = taskOverdue;
    this.tvChangge = tvChangge;
    this.tvDistributeType = tvDistributeType;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvOverdue = tvOverdue;
    this.tvScoreWay = tvScoreWay;
    this.tvStatus = tvStatus;
    this.tvTaskNode = tvTaskNode;
    this.tvTaskScore = tvTaskScore;
    this.tvTaskTime = tvTaskTime;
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
  public static ItemMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params and stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asked for. parent is passed so the root's layout
    // params fit it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_my_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Every break below follows an assignment to id, which keeps id definitely assigned at
    // getResourceName after the block. A new lookup must set id before its null check, or a
    // failure would be reported under the previous lookup's id.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // The root cast sits after the line_bottom lookup, so a missing line_bottom is reported
      // before a root of the wrong type shows up as ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ll_opertion;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException instead of being treated
      // as missing.
      LinearLayout llOpertion = ViewBindings.findChildViewById(rootView, id);
      if (llOpertion == null) {
        break missingId;
      }

      id = R.id.ll_task_time;
      LinearLayout llTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTime == null) {
        break missingId;
      }

      id = R.id.task_overdue;
      AppCompatTextView taskOverdue = ViewBindings.findChildViewById(rootView, id);
      if (taskOverdue == null) {
        break missingId;
      }

      id = R.id.tv_changge;
      AppCompatTextView tvChangge = ViewBindings.findChildViewById(rootView, id);
      if (tvChangge == null) {
        break missingId;
      }

      id = R.id.tv_distribute_type;
      AppCompatTextView tvDistributeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributeType == null) {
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

      id = R.id.tv_task_time;
      AppCompatTextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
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

      // Reached only if no lookup broke out. rootView is cast again for the root field, giving the
      // same reference already held in ll.
      return new ItemMyTaskBinding((LinearLayout) rootView, lineBottom, ll, llOpertion, llTaskTime,
          taskOverdue, tvChangge, tvDistributeType, tvGrade, tvName, tvOverdue, tvScoreWay,
          tvStatus, tvTaskNode, tvTaskScore, tvTaskTime, tvUseDept, tvUseOrg, tvUsePost, tvUseStyle);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message can
    // show it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.selmeria.attendance:id/tv_status"
    // if tv_status was the missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
