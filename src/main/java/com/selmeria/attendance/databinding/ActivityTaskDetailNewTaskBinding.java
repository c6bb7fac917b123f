/*
 * Holds typed references to the views of the activity_task_detail_new_task layout, so callers
 * reach them through fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up fifteen child views by id in a fixed order
 * and calls the private constructor only after all of them are found. If any lookup comes back
 * null, bind throws before an instance exists, so every public field of a constructed binding is
 * non-null. The root must be a LinearLayout, and rootLayout and getRoot both give that same root
 * object.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityTaskDetailNewTaskBinding implements ViewBinding {

  /**
   * Root of the inflated tree, exposed only through getRoot; bind passes this same object again as
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNodes;

  @NonNull
  public final LinearLayout llTaskDynamics;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioGroup rgTabs;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPostSelect;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskDifficulty;

  @NonNull
  public final TextView tvTaskMode;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReportTime;

  @NonNull
  public final TextView tvTaskTimes;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what makes the
   * NonNull marks hold for each argument.
   */
  private ActivityTaskDetailNewTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNodes, @NonNull LinearLayout llTaskDynamics,
      @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2, @NonNull RadioGroup rgTabs,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvPostSelect,
      @NonNull TextView tvTaskContent, @NonNull TextView tvTaskDifficulty,
      @NonNull TextView tvTaskMode, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskReportTime, @NonNull TextView tvTaskTimes,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.llBottom = llBottom;
    this.llNodes = llNodes;
    this.llTaskDynamics = llTaskDynamics;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rgTabs = rgTabs;
    this.rootLayout = rootLayout;
    this.tvPostSelect = tvPostSelect;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskDifficulty = tvTaskDifficulty;
    this.tvTaskMode = tvTaskMode;
    this.tvTaskName = tvTaskName;
    this.tvTaskReportTime = tvTaskReportTime;
    this.tvTaskTimes = tvTaskTimes;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. The parent only
    // supplies layout params here, and bind receives this layout's own root rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_task_detail_new_task, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree already inflated from this layout; it inflates nothing itself.
   */
  @NonNull
  public static ActivityTaskDetailNewTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so if several views are absent only
    // the earliest in this order is ever reported.
    missingId: {
      id = R.id.attachment_layout;
      // The generic lookup is cast to the local's type. A view that exists under this id but has
      // another class fails with ClassCastException, not the missing-view message.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_nodes;
      LinearLayout llNodes = ViewBindings.findChildViewById(rootView, id);
      if (llNodes == null) {
        break missingId;
      }

      id = R.id.ll_task_dynamics;
      LinearLayout llTaskDynamics = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDynamics == null) {
        break missingId;
      }

      id = R.id.rb_tab_1;
      RadioButton rbTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab1 == null) {
        break missingId;
      }

      id = R.id.rb_tab_2;
      RadioButton rbTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab2 == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      // Cast rather than looked up, so it needs no null check and can never be the reported
      // missing view. A root that is not a LinearLayout throws ClassCastException here, after the
      // first seven lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_post_select;
      TextView tvPostSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPostSelect == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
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

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_report_time;
      TextView tvTaskReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReportTime == null) {
        break missingId;
      }

      id = R.id.tv_task_times;
      TextView tvTaskTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTimes == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, once as rootView and
      // once as rootLayout.
      return new ActivityTaskDetailNewTaskBinding((LinearLayout) rootView, attachmentLayout,
          llBottom, llNodes, llTaskDynamics, rbTab1, rbTab2, rgTabs, rootLayout, tvPostSelect,
          tvTaskContent, tvTaskDifficulty, tvTaskMode, tvTaskName, tvTaskReportTime, tvTaskTimes,
          tvTaskType);
    }
    // Only reached by a break. getResourceName turns the stored int id into its package:type/entry
    // name, e.g. a missing tv_task_mode gives a message ending in id/tv_task_mode once the first
    // ten lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
