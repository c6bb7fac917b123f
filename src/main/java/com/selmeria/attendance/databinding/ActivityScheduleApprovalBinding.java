/*
 * Holds direct references to the views of the schedule approval layout: three buttons, a
 * select-all check box, two bottom bars, a RecyclerView and a cancel text. A caller gets an
 * instance from inflate, which builds the layout and passes its root to bind, or from bind on a
 * root that is already inflated. bind resolves the child ids one after another and turns the first
 * id with no matching child into a NullPointerException. The constructor is private, so a returned
 * binding has no null view, and rootView and rootLayout are the same LinearLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityScheduleApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomCheckState;

  @NonNull
  public final RecyclerView myListView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancel;

  private ActivityScheduleApprovalBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefuse,
      @NonNull Button btnSubmit, @NonNull Button btnSure, @NonNull CheckBox cbAllSelect,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomCheckState,
      @NonNull RecyclerView myListView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.btnSubmit = btnSubmit;
    this.btnSure = btnSure;
    this.cbAllSelect = cbAllSelect;
    this.llBottom = llBottom;
    this.llBottomCheckState = llBottomCheckState;
    this.myListView = myListView;
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the new root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters, and addView
    // attaches the root by hand when asked. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_schedule_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleApprovalBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so a break leaves it at the first missing view. For
    // example, if btn_refuse and btn_submit are found but btn_sure is not, the message names
    // btn_sure.
    int id;
    missingId: {
      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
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

      id = R.id.ll_bottom_check_state;
      LinearLayout llBottomCheckState = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCheckState == null) {
        break missingId;
      }

      id = R.id.my_list_view;
      RecyclerView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it needs no lookup and can never be the missing view.
      // The cast throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityScheduleApprovalBinding((LinearLayout) rootView, btnRefuse, btnSubmit,
          btnSure, cbAllSelect, llBottom, llBottomCheckState, myListView, rootLayout, tvCancel);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
