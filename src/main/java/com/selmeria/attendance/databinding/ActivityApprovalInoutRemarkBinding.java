/*
 * Binds activity_approval_inout_remark, a LinearLayout root with one required EditText. inflate
 * builds the tree, and bind checks for the input before wrapping both.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityApprovalInoutRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Takes the root and its single input; only bind calls it, after the lookup succeeds.
   */
  private ActivityApprovalInoutRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalInoutRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityApprovalInoutRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_approval_inout_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalInoutRemarkBinding bind(@NonNull View rootView) {
    // A missing et_input throws a NullPointerException straight away with its resource name.
    int id = R.id.et_input;
    EditText etInput = ViewBindings.findChildViewById(rootView, id);
    if (etInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup, so a missing input is reported before a wrong root
    // class fails here.
    return new ActivityApprovalInoutRemarkBinding((LinearLayout) rootView, etInput);
  }
}
