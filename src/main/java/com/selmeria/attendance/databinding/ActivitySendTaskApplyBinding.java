/*
 * Gives typed access to the ten required child views of the activity_send_task_apply layout plus
 * its root. inflate builds the tree from that layout and passes the root to bind. bind resolves
 * each child by ID in a fixed order and, on success, builds one immutable holder whose public
 * final fields callers use directly. Binding stops at the first missing ID with an exception
 * naming it, so callers either get every view or none.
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

public final class ActivitySendTaskApplyBinding implements ViewBinding {
  /**
   * The root view handed to bind; getRoot returns it for use as the screen's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final TextView btnSubmit;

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
   * Not looked up: bind stores the root itself here, so this is the same LinearLayout as getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPostSelect;

  @NonNull
  public final TextView tvTaskMode;

  @NonNull
  public final TextView tvTaskReportTime;

  private ActivitySendTaskApplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btnSubmit,
      @NonNull EditText edtTaskContent, @NonNull EditText edtTaskName,
      @NonNull EditText edtTaskTimes, @NonNull ImageView ivAddNode, @NonNull LinearLayout llNodes,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvPostSelect,
      @NonNull TextView tvTaskMode, @NonNull TextView tvTaskReportTime) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.edtTaskContent = edtTaskContent;
    this.edtTaskName = edtTaskName;
    this.edtTaskTimes = edtTaskTimes;
    this.ivAddNode = ivAddNode;
    this.llNodes = llNodes;
    this.rootLayout = rootLayout;
    this.tvPostSelect = tvPostSelect;
    this.tvTaskMode = tvTaskMode;
    this.tvTaskReportTime = tvTaskReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendTaskApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendTaskApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout parameters taken from it. The inflater never
    // attaches, so the View here is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_send_task_apply, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate sends null with
    // false and never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendTaskApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id is assigned
    // before every lookup, so after a break it holds exactly the ID that was not found.
    missingId: {
      id = R.id.attachment_layout;
      // findChildViewById returns null when no view under the root has this ID. The result is cast
      // to the variable's type, so a view of a different class with the ID throws
      // ClassCastException instead.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      // The cast fails with ClassCastException when the bound root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_post_select;
      TextView tvPostSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPostSelect == null) {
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

      // Runs only when all ten lookups succeeded.
      return new ActivitySendTaskApplyBinding((LinearLayout) rootView, attachmentLayout, btnSubmit,
          edtTaskContent, edtTaskName, edtTaskTimes, ivAddNode, llNodes, rootLayout, tvPostSelect,
          tvTaskMode, tvTaskReportTime);
    }
    // Builds the package:id/entry name of the failing ID. If attachment_layout through
    // edt_task_times are found but iv_add_node is not, the name ends in id/iv_add_node, and
    // ll_nodes and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a binding object always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
