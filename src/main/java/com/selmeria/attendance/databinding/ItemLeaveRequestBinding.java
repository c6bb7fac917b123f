/*
 * Wraps the leave-request row layout, whose only bound view is its LinearLayout root, so the
 * binding offers getRoot and nothing more. Both inflate overloads end in bind, which only checks
 * and casts the root.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class ItemLeaveRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLeaveRequestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leave_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveRequestBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null rootView is the only failure bind reports itself. A
    // root that is not a LinearLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLeaveRequestBinding((LinearLayout) rootView);
  }
}
