/*
 * Binds the layout for refusing a schedule cancellation, exposing a submit button, a select-all
 * CheckBox, a bottom bar and a ListView. Calls run in one direction: inflate creates the view tree
 * and bind checks the four children in order. bind constructs the binding only when none of them
 * is missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityCancelScheduleApprovalRefuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView myListView;

  /**
   * Holds the same object as rootView; both point at the root LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityCancelScheduleApprovalRefuseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbAllSelect, @NonNull LinearLayout llBottom,
      @NonNull ListView myListView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAllSelect = cbAllSelect;
    this.llBottom = llBottom;
    this.myListView = myListView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelScheduleApprovalRefuseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelScheduleApprovalRefuseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that this call returns the new layout and not parent. The
    // optional attach below then works the same way for both paths.
    View root = inflater.inflate(R.layout.activity_cancel_schedule_approval_refuse, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelScheduleApprovalRefuseBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      CheckBox cbAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.my_list_view;
      ListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is checked only after
      // all four children are found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityCancelScheduleApprovalRefuseBinding((LinearLayout) rootView, btnSubmit,
          cbAllSelect, llBottom, myListView, rootLayout);
    }
    // If btn_submit and cb_all_select are found but ll_bottom is not, the exception names
    // ll_bottom and my_list_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
