/*
 * Holds typed references to the views of the dialog_identity_change layout, a RecyclerView and a
 * TextView under a LinearLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each child by ID and throws if one is absent, so callers reach the views
 * through the public final fields and getRoot.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class DialogIdentityChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIdentityList;

  @NonNull
  public final TextView tvCancelDialog;

  private DialogIdentityChangeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIdentityList, @NonNull TextView tvCancelDialog) {
    this.rootView = rootView;
    this.rvIdentityList = rvIdentityList;
    this.tvCancelDialog = tvCancelDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; with true the inflater
    // would return parent instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_identity_change, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentityChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the first ID not found; if
      // rv_identity_list is found but tv_cancel_dialog is not, the message names tv_cancel_dialog.
      id = R.id.rv_identity_list;
      RecyclerView rvIdentityList = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentityList == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogIdentityChangeBinding((LinearLayout) rootView, rvIdentityList,
          tvCancelDialog);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
