/*
 * Binds the item_add_duty_reason layout to one object whose fields point at its views: a
 * LinearLayout root with an edit text, an image view, a text view and two nested LinearLayouts.
 * Callers inflate through the overloads or bind an existing view; bind checks the five ids in
 * order and throws on the first one it cannot find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAddDutyReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddDuty;

  @NonNull
  public final ImageView ivCancelAddDuty;

  @NonNull
  public final LinearLayout linDutyLocation;

  @NonNull
  public final LinearLayout linRootEt;

  @NonNull
  public final TextView tvDutyLocation;

  private ItemAddDutyReasonBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddDuty,
      @NonNull ImageView ivCancelAddDuty, @NonNull LinearLayout linDutyLocation,
      @NonNull LinearLayout linRootEt, @NonNull TextView tvDutyLocation) {
    this.rootView = rootView;
    this.etAddDuty = etAddDuty;
    this.ivCancelAddDuty = ivCancelAddDuty;
    this.linDutyLocation = linDutyLocation;
    this.linRootEt = linRootEt;
    this.tvDutyLocation = tvDutyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDutyReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDutyReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so the inflater returns the inflated root itself
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_duty_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDutyReasonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from et_add_duty to tv_duty_location. A null from any of them
    // breaks out with id naming that view, so only the first gap is reported.
    missingId: {
      id = R.id.et_add_duty;
      EditText etAddDuty = ViewBindings.findChildViewById(rootView, id);
      if (etAddDuty == null) {
        break missingId;
      }

      id = R.id.iv_cancel_add_duty;
      ImageView ivCancelAddDuty = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAddDuty == null) {
        break missingId;
      }

      id = R.id.lin_duty_location;
      LinearLayout linDutyLocation = ViewBindings.findChildViewById(rootView, id);
      if (linDutyLocation == null) {
        break missingId;
      }

      id = R.id.lin_root_et;
      LinearLayout linRootEt = ViewBindings.findChildViewById(rootView, id);
      if (linRootEt == null) {
        break missingId;
      }

      id = R.id.tv_duty_location;
      TextView tvDutyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyLocation == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must also be a LinearLayout or this
      // cast throws.
      return new ItemAddDutyReasonBinding((LinearLayout) rootView, etAddDuty, ivCancelAddDuty,
          linDutyLocation, linRootEt, tvDutyLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
