/*
 * Gives typed access to the views of the activity_task_create_new_task layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads end in bind, which finds every
 * required id under the root in a fixed order and passes the results to the private constructor. A
 * binding object therefore exists only when all thirteen child views were found and the root is a
 * LinearLayout. The root is exposed through getRoot and again as the rootLayout field. If any
 * lookup fails, bind throws rather than returning a partial binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Instances are immutable after construction: every reference is a final field assigned once by
 * the constructor.
 */
public final class ActivityTaskCreateNewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnSubmitOutline;

  @NonNull
  public final EditText edtTaskContent;

  @NonNull
  public final EditText edtTaskName;

  @NonNull
  public final EditText edtTaskTimes;

  @NonNull
  public final ImageView ivAddNode;

  @NonNull
  public final LinearLayout llNodes;

  /**
   * Points at the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPostSelect;

  @NonNull
  public final TextView tvTaskDifficulty;

  @NonNull
  public final TextView tvTaskMode;

  @NonNull
  public final TextView tvTaskReportTime;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityTaskCreateNewTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btnSubmit,
      @NonNull TextView btnSubmitOutline, @NonNull EditText edtTaskContent,
      @NonNull EditText edtTaskName, @NonNull EditText edtTaskTimes, @NonNull ImageView ivAddNode,
      @NonNull LinearLayout llNodes, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvPostSelect, @NonNull TextView tvTaskDifficulty,
      @NonNull TextView tvTaskMode, @NonNull TextView tvTaskReportTime,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.btnSubmitOutline = btnSubmitOutline;
    this.edtTaskContent = edtTaskContent;
    this.edtTaskName = edtTaskName;
    this.edtTaskTimes = edtTaskTimes;
    this.ivAddNode = ivAddNode;
    this.llNodes = llNodes;
    this.rootLayout = rootLayout;
    this.tvPostSelect = tvPostSelect;
    this.tvTaskDifficulty = tvTaskDifficulty;
    this.tvTaskMode = tvTaskMode;
    this.tvTaskReportTime = tvTaskReportTime;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityTaskCreateNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityTaskCreateNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build layout params; attaching is
    // done separately below and only on request.
    View root = inflater.inflate(R.layout.activity_task_create_new_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that has already been inflated; reads only, and never changes the view tree.
   */
  @NonNull
  public static ActivityTaskCreateNewTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the return and falls through to the throw below, with id
    // still holding the id that failed, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit_outline;
      TextView btnSubmitOutline = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOutline == null) {
        break missingId;
      }

      id = R.id.edt_task_content;
      EditText edtTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskContent == null) {
        break missingId;
      }

      id = R.id.edt_task_name;
      EditText edtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskName == null) {
        break missingId;
      }

      id = R.id.edt_task_times;
      EditText edtTaskTimes = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskTimes == null) {
        break missingId;
      }

      id = R.id.iv_add_node;
      ImageView ivAddNode = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNode == null) {
        break missingId;
      }

      id = R.id.ll_nodes;
      LinearLayout llNodes = ViewBindings.findChildViewById(rootView, id);
      if (llNodes == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even if later views are missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_post_select;
      TextView tvPostSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPostSelect == null) {
        break missingId;
      }

      id = R.id.tv_task_difficulty;
      TextView tvTaskDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_task_mode;
      TextView tvTaskMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMode == null) {
        break missingId;
      }

      id = R.id.tv_task_report_time;
      TextView tvTaskReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReportTime == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is why the constructor can
      // take them all as non-null.
      return new ActivityTaskCreateNewTaskBinding((LinearLayout) rootView, attachmentLayout,
          btnSubmit, btnSubmitOutline, edtTaskContent, edtTaskName, edtTaskTimes, ivAddNode,
          llNodes, rootLayout, tvPostSelect, tvTaskDifficulty, tvTaskMode, tvTaskReportTime,
          tvTaskType);
    }
    // getResourceName gives the full resource name, such as package:id/entry, which makes the
    // message more useful than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
