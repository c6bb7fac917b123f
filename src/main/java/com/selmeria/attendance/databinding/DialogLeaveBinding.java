/*
 * Gives typed access to the three TextViews of the dialog_leave layout beneath a LinearLayout
 * root. Callers get an instance from an inflate overload, which inflates the layout and then calls
 * bind, or by calling bind directly on an existing view. bind checks all three children before
 * constructing, so a returned binding has every field set.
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

public final class DialogLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills the three TextView fields in the order cancel, content, sure, and that order
   * decides which missing ID is reported.
   */
  @NonNull
  public final TextView tvDialogLeaveCancel;

  @NonNull
  public final TextView tvDialogLeaveContent;

  @NonNull
  public final TextView tvDialogLeaveSure;

  private DialogLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogLeaveCancel, @NonNull TextView tvDialogLeaveContent,
      @NonNull TextView tvDialogLeaveSure) {
    this.rootView = rootView;
    this.tvDialogLeaveCancel = tvDialogLeaveCancel;
    this.tvDialogLeaveContent = tvDialogLeaveContent;
    this.tvDialogLeaveSure = tvDialogLeaveSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.dialog_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // If the content view is missing, cancel is found, id becomes tv_dialog_leave_content, and
      // the break skips the sure lookup. The exception after the block then names
      // tv_dialog_leave_content.
      id = R.id.tv_dialog_leave_cancel;
      TextView tvDialogLeaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeaveCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_leave_content;
      TextView tvDialogLeaveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeaveContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_leave_sure;
      TextView tvDialogLeaveSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeaveSure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new DialogLeaveBinding((LinearLayout) rootView, tvDialogLeaveCancel,
          tvDialogLeaveContent, tvDialogLeaveSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
