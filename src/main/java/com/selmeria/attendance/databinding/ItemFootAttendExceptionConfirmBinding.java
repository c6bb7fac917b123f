/*
 * Binds the item_foot_attend_exception_confirm layout, whose only required child is one TextView.
 * inflate creates the LinearLayout root, optionally attaches it and passes it to bind. bind throws
 * an exception naming tv_remark_tip if that view is absent.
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

public final class ItemFootAttendExceptionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemarkTip;

  /**
   * Reached only from bind, once tvRemarkTip was found.
   */
  private ItemFootAttendExceptionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemarkTip) {
    this.rootView = rootView;
    this.tvRemarkTip = tvRemarkTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootAttendExceptionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foot_attend_exception_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootAttendExceptionConfirmBinding bind(@NonNull View rootView) {
    // A child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_remark_tip;
      TextView tvRemarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; other types throw ClassCastException.
      return new ItemFootAttendExceptionConfirmBinding((LinearLayout) rootView, tvRemarkTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
