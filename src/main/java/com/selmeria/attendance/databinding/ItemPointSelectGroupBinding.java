/*
 * Wraps a view tree built from the item_point_select_group layout, holding an AppCompatImageView,
 * a nested LinearLayout and a plain View as final fields beside the root LinearLayout. The inflate
 * overloads end in bind, which finds the three children in order. bind either returns a full
 * binding or throws NullPointerException naming the first absent id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemPointSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckStatus;

  @NonNull
  public final LinearLayout layoutExceptionPoint;

  @NonNull
  public final View viewDivid;

  /**
   * Only bind calls this, so each argument has been found and is non-null.
   */
  private ItemPointSelectGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCheckStatus, @NonNull LinearLayout layoutExceptionPoint,
      @NonNull View viewDivid) {
    this.rootView = rootView;
    this.ivCheckStatus = ivCheckStatus;
    this.layoutExceptionPoint = layoutExceptionPoint;
    this.viewDivid = viewDivid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_point_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointSelectGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_check_status;
      // A view found with this id that is not an AppCompatImageView fails the assignment with
      // ClassCastException.
      AppCompatImageView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      id = R.id.layout_exception_point;
      LinearLayout layoutExceptionPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutExceptionPoint == null) {
        break missingId;
      }

      id = R.id.view_divid;
      // Typed as plain View, so any view class under view_divid satisfies this lookup; only its
      // absence is an error.
      View viewDivid = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid == null) {
        break missingId;
      }

      return new ItemPointSelectGroupBinding((LinearLayout) rootView, ivCheckStatus,
          layoutExceptionPoint, viewDivid);
    }
    // For example, if the first two lookups succeed and view_divid is missing, id holds
    // R.id.view_divid and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
