/*
 * Inflates item_foot_remark, or wraps an existing root, and exposes its EditText and TextView as
 * final fields that bind checks for null before the private constructor runs.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemFootRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvRemarkTip;

  private ItemFootRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull TextView tvRemarkTip) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.tvRemarkTip = tvRemarkTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout_ attributes are ignored, since there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.item_foot_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootRemarkBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Only two lookups, et_remark first and then tv_remark_tip; a missing et_remark is reported
    // even if tv_remark_tip is also absent.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_tip;
      TextView tvRemarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      // The cast is unchecked; a non-LinearLayout root throws ClassCastException here after both
      // lookups have succeeded.
      return new ItemFootRemarkBinding((LinearLayout) rootView, etRemark, tvRemarkTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
