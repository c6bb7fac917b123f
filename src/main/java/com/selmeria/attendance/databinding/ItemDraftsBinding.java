/*
 * Wraps a LinearLayout row whose children are fifteen AppCompatTextView cells, giving callers
 * typed final references so they can fill in text without repeated id lookups. Callers either
 * inflate the item_drafts layout through one of the inflate overloads, which pass the new tree to
 * bind, or call bind on a tree they already hold. bind checks every required id before the private
 * constructor runs, so an instance exists only once all fields have been found. A tree missing any
 * required child ends in a NullPointerException naming that id, never a half-filled binding.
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

public final class ItemDraftsBinding implements ViewBinding {
  /**
   * Root of the bound tree, which getRoot hands out; it is the same object as ll because bind
   * casts the one rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root LinearLayout itself rather than a child, since bind assigns it from the
   * cast rootView and never searches for it by id.
   */
  @NonNull
  public final LinearLayout ll;

  /**
   * Found under the id R.id.tv_, the first lookup bind performs, so if several children are
   * missing this is the one reported.
   */
  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvDeptName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOverdue;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTaskAssessmentMethod;

  @NonNull
  public final AppCompatTextView tvTaskDistribute;

  @NonNull
  public final AppCompatTextView tvTaskEndTime;

  @NonNull
  public final AppCompatTextView tvTaskGrade;

  @NonNull
  public final AppCompatTextView tvTaskManhour;

  @NonNull
  public final AppCompatTextView tvTaskNature;

  @NonNull
  public final AppCompatTextView tvTaskNode;

  @NonNull
  public final AppCompatTextView tvTaskReceivePost;

  @NonNull
  public final AppCompatTextView tvTaskSendPost;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull marks hold for
   * each field; argument order must match the list bind passes in.
   */
  private ItemDraftsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tvDeptName,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrgName,
      @NonNull AppCompatTextView tvOverdue, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTaskAssessmentMethod,
      @NonNull AppCompatTextView tvTaskDistribute, @NonNull AppCompatTextView tvTaskEndTime,
      @NonNull AppCompatTextView tvTaskGrade, @NonNull AppCompatTextView tvTaskManhour,
      @NonNull AppCompatTextView tvTaskNature, @NonNull AppCompatTextView tvTaskNode,
      @NonNull AppCompatTextView tvTaskReceivePost, @NonNull AppCompatTextView tvTaskSendPost) {
    this.rootView = rootView;
    this.ll = ll;
    this.tv = tv;
    this.tvDeptName = tvDeptName;
    this.tvName = tvName;
    this.tvOrgName = tvOrgName;
    this.tvOverdue = tvOverdue;
    this.tvStatus = tvStatus;
    this.tvTaskAssessmentMethod = tvTaskAssessmentMethod;
    this.tvTaskDistribute = tvTaskDistribute;
    this.tvTaskEndTime = tvTaskEndTime;
    this.tvTaskGrade = tvTaskGrade;
    this.tvTaskManhour = tvTaskManhour;
    this.tvTaskNature = tvTaskNature;
    this.tvTaskNode = tvTaskNode;
    this.tvTaskReceivePost = tvTaskReceivePost;
    this.tvTaskSendPost = tvTaskSendPost;
  }

  /**
   * Returns the LinearLayout given to bind, the top of the tree; adding this view to a container
   * is what shows the row.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attach: inflate(inflater) gives a binding whose
   * root has no parent and no layout params from one, so the caller must place it.
   */
  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it directly.
   */
  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params for the root and
    // the addView below does the attaching; inflate then returns the new root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout with all fifteen text children beneath it; the cast
   * comes first, so a root of any other type throws ClassCastException before any id is checked.
   */
  @NonNull
  public static ItemDraftsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the throw while
    // id still names the failing lookup; a full pass returns from inside the block.
    missingId: {
      LinearLayout ll = (LinearLayout) rootView;
      // Ids are checked in this fixed order, so with tv_status and tv_task_node both absent, id
      // ends as tv_status and only it is named.
      id = R.id.tv_;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      AppCompatTextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      AppCompatTextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_assessment_method;
      AppCompatTextView tvTaskAssessmentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAssessmentMethod == null) {
        break missingId;
      }

      id = R.id.tv_task_distribute;
      AppCompatTextView tvTaskDistribute = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDistribute == null) {
        break missingId;
      }

      id = R.id.tv_task_end_time;
      AppCompatTextView tvTaskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEndTime == null) {
        break missingId;
      }

      id = R.id.tv_task_grade;
      AppCompatTextView tvTaskGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskGrade == null) {
        break missingId;
      }

      id = R.id.tv_task_manhour;
      AppCompatTextView tvTaskManhour = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskManhour == null) {
        break missingId;
      }

      id = R.id.tv_task_nature;
      AppCompatTextView tvTaskNature = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNature == null) {
        break missingId;
      }

      id = R.id.tv_task_node;
      AppCompatTextView tvTaskNode = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNode == null) {
        break missingId;
      }

      id = R.id.tv_task_receive_post;
      AppCompatTextView tvTaskReceivePost = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReceivePost == null) {
        break missingId;
      }

      id = R.id.tv_task_send_post;
      AppCompatTextView tvTaskSendPost = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSendPost == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; rootView is cast again for the
      // root field, so ll and the root are one object.
      return new ItemDraftsBinding((LinearLayout) rootView, ll, tv, tvDeptName, tvName, tvOrgName,
          tvOverdue, tvStatus, tvTaskAssessmentMethod, tvTaskDistribute, tvTaskEndTime, tvTaskGrade,
          tvTaskManhour, tvTaskNature, tvTaskNode, tvTaskReceivePost, tvTaskSendPost);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into a "package:type/entry" name, for example
    // "com.selmeria.attendance:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
