/*
 * Binds the activity_cancel_dispatch_apply layout, a LinearLayout root with a submit button, a
 * select-all CheckBox, a bottom bar and a list view, to typed fields. inflate produces the views
 * and passes the root to bind. bind finds the four children in a fixed order and throws on the
 * first absent one, so a returned binding has every reference set.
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

public final class ActivityCancelDispatchApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * This is a CheckBox, while the pending layout's select-all control is a CheckedTextView; the
   * layout element must match this type for the cast in bind to succeed.
   */
  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView myListView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * bind is the only caller, and it passes the root twice: as the private root and as rootLayout.
   */
  private ActivityCancelDispatchApplyBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCancelDispatchApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelDispatchApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and addView runs only when the flag is set; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_dispatch_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelDispatchApplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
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

      // Casting after all four lookups means a non-LinearLayout root throws ClassCastException
      // only once every child is known to exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityCancelDispatchApplyBinding((LinearLayout) rootView, btnSubmit, cbAllSelect,
          llBottom, myListView, rootLayout);
    }
    // If cb_all_select is missing, ll_bottom and my_list_view are never checked, and the message
    // names cb_all_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
