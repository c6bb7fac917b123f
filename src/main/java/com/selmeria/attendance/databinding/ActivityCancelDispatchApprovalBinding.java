/*
 * Binds the activity_cancel_dispatch_approval layout, a LinearLayout root holding a single list
 * view, to typed fields. inflate builds the views and passes the root to bind, which needs only
 * my_list_view and throws if it is absent. rootLayout and getRoot return the same object.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityCancelDispatchApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView myListView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only bind constructs instances, after my_list_view has been found.
   */
  private ActivityCancelDispatchApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull ListView myListView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.myListView = myListView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelDispatchApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelDispatchApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView after inflation instead of by the inflater; a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_cancel_dispatch_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelDispatchApprovalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.my_list_view;
      ListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityCancelDispatchApprovalBinding((LinearLayout) rootView, myListView,
          rootLayout);
    }
    // With only one lookup, the id reported is always my_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
