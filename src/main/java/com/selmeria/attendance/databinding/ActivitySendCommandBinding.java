/*
 * Gives typed access to the views of the activity_send_command layout. inflate builds the view
 * tree from that layout and passes its root to bind, which finds each required child by ID and
 * stores them, with the root, in one immutable holder. Callers show getRoot and work with the
 * public final fields. bind throws as soon as one required ID is absent, so a half-filled holder
 * is never returned.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.MyGridView;
import com.selmeria.common.view.flowlayout.TagFlowLayout;

public final class ActivitySendCommandBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, so it is what a caller
   * installs as the screen's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final MyGridView gridViewUsers;

  @NonNull
  public final ImageView ivExtraAdd;

  /**
   * Not found by ID: bind reuses the root view itself, so this field and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsersNum;

  private ActivitySendCommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull Button btnSubmit, @NonNull EditText etRemark,
      @NonNull TagFlowLayout flowLayout, @NonNull MyGridView gridViewUsers,
      @NonNull ImageView ivExtraAdd, @NonNull LinearLayout rootLayout, @NonNull TextView tvTime,
      @NonNull TextView tvUsersNum) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.flowLayout = flowLayout;
    this.gridViewUsers = gridViewUsers;
    this.ivExtraAdd = ivExtraAdd;
    this.rootLayout = rootLayout;
    this.tvTime = tvTime;
    this.tvUsersNum = tvUsersNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attaching is left to the next step so the returned View is the layout root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_send_command, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate passes null
    // and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. id always holds
    // the ID tried last, so the message names the first missing view, and later lookups are
    // skipped.
    missingId: {
      id = R.id.bottom_panel;
      // findChildViewById returns null when nothing under rootView has the ID. Its generic result
      // is cast to the local variable's type, so a view of another class with this ID throws
      // ClassCastException.
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.grid_view_users;
      MyGridView gridViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (gridViewUsers == null) {
        break missingId;
      }

      id = R.id.iv_extra_add;
      ImageView ivExtraAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_users_num;
      TextView tvUsersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersNum == null) {
        break missingId;
      }

      // Reached only after all eight ID lookups have found a view.
      return new ActivitySendCommandBinding((LinearLayout) rootView, bottomPanel, btnSubmit,
          etRemark, flowLayout, gridViewUsers, ivExtraAdd, rootLayout, tvTime, tvUsersNum);
    }
    // Converts the failing ID to its full resource name, of the form package:id/entry. For
    // example, if bottom_panel and btn_submit are found but et_remark is not, the name ends in
    // id/et_remark.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception, never as a null return, so callers can use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
