/*
 * Holds references to the views of the schedule approval refuse layout: a submit button, a
 * select-all check box, a bottom bar and a ListView. inflate builds the layout and hands its root
 * to bind. bind looks up the four child ids in order and throws a NullPointerException naming the
 * first one it does not find, so any returned binding holds no null view.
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

public final class ActivityScheduleApprovalRefuseBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityScheduleApprovalRefuseBinding(@NonNull LinearLayout rootView,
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
  public static ActivityScheduleApprovalRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleApprovalRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout's own root rather than the
    // parent, so bind works on the right view. Calling addView with attachToParent true and a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule_approval_refuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleApprovalRefuseBinding bind(@NonNull View rootView) {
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

      // The my_list_view id is read here as a ListView. If the layout puts another view type under
      // that id, the assignment throws a ClassCastException instead of breaking.
      id = R.id.my_list_view;
      ListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      // rootLayout is the root cast to LinearLayout rather than a child that is looked up, so it
      // is never reported as missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityScheduleApprovalRefuseBinding((LinearLayout) rootView, btnSubmit,
          cbAllSelect, llBottom, myListView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
