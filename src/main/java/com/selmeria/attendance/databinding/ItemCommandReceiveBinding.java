/*
 * Wraps one inflated item_command_receive layout: a ConstraintLayout root holding two Buttons, one
 * HeadView, a nested ConstraintLayout, two LinearLayouts, six TextViews and two plain Views. The
 * inflate overloads create the view and hand it to bind. bind checks all fourteen children in
 * field order and stops at the first absent one. The holder keeps no other state; callers reach
 * the views through its public final fields and getRoot.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;

/**
 * Constructed only by bind after every lookup succeeds, so none of the fifteen fields is null.
 */
public final class ItemCommandReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCmdLeft;

  @NonNull
  public final Button btnCmdRight;

  @NonNull
  public final HeadView chatHeadIv;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBtnCmd;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvCmdTarget;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewCmdBtnSplit;

  private ItemCommandReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCmdLeft, @NonNull Button btnCmdRight, @NonNull HeadView chatHeadIv,
      @NonNull ConstraintLayout clContent, @NonNull View line, @NonNull LinearLayout llBtnCmd,
      @NonNull LinearLayout llReport, @NonNull TextView tvCmdTarget, @NonNull TextView tvCommand,
      @NonNull TextView tvDeadline, @NonNull TextView tvName, @NonNull TextView tvReport,
      @NonNull TextView tvStatus, @NonNull View viewCmdBtnSplit) {
    this.rootView = rootView;
    this.btnCmdLeft = btnCmdLeft;
    this.btnCmdRight = btnCmdRight;
    this.chatHeadIv = chatHeadIv;
    this.clContent = clContent;
    this.line = line;
    this.llBtnCmd = llBtnCmd;
    this.llReport = llReport;
    this.tvCmdTarget = tvCmdTarget;
    this.tvCommand = tvCommand;
    this.tvDeadline = tvDeadline;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvStatus = tvStatus;
    this.viewCmdBtnSplit = viewCmdBtnSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommandReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the item root; a true flag is honoured
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_command_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block to the shared throw; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.btn_cmd_left;
      Button btnCmdLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnCmdLeft == null) {
        break missingId;
      }

      id = R.id.btn_cmd_right;
      Button btnCmdRight = ViewBindings.findChildViewById(rootView, id);
      if (btnCmdRight == null) {
        break missingId;
      }

      id = R.id.chat_head_iv;
      // The result is cast to HeadView on assignment, so a chat_head_iv of another class throws
      // ClassCastException instead of reaching the null check.
      HeadView chatHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (chatHeadIv == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // The lookup searches rootView's descendants, not only its direct children, so nested IDs
      // such as this one are found.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_btn_cmd;
      LinearLayout llBtnCmd = ViewBindings.findChildViewById(rootView, id);
      if (llBtnCmd == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tv_cmd_target;
      TextView tvCmdTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvCmdTarget == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      // Lookups follow field order, and that order decides which ID the message names when several
      // are absent.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_cmd_btn_split;
      View viewCmdBtnSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewCmdBtnSplit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when item_command_receive's root is not a
      // ConstraintLayout.
      return new ItemCommandReceiveBinding((ConstraintLayout) rootView, btnCmdLeft, btnCmdRight,
          chatHeadIv, clContent, line, llBtnCmd, llReport, tvCmdTarget, tvCommand, tvDeadline,
          tvName, tvReport, tvStatus, viewCmdBtnSplit);
    }
    // getResourceName expands the saved int into package:type/entry form, for example a name
    // ending in id/view_cmd_btn_split when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
