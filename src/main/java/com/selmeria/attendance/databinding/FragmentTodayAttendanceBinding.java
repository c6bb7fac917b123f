/*
 * Binds the fragment_today_attendance layout, a LinearLayout root that is also exposed as
 * rootLayout, to a TextView under btn_submit, a ListView, two inner LinearLayouts and a TextView
 * under tv_empty. bind resolves the children in a fixed order, casts the root for rootLayout, and
 * throws on the first absent id; inflate builds the layout and passes it to bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class FragmentTodayAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view under btn_submit only needs to be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The view under rl_gps_alert must be a LinearLayout, because bind assigns it to this field's
   * type.
   */
  @NonNull
  public final LinearLayout rlGpsAlert;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentTodayAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ListView listView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout rlGpsAlert, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.listView = listView;
    this.llBottom = llBottom;
    this.rlGpsAlert = rlGpsAlert;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root returned is this layout's own LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_today_attendance, parent, false);
    // Attaching by hand requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayAttendanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_gps_alert;
      LinearLayout rlGpsAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlGpsAlert == null) {
        break missingId;
      }

      // Needs no search because it is the root; id keeps rl_gps_alert's value until the tv_empty
      // lookup resets it, and no break happens in between, so that stale value is never reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Every lookup has succeeded, so all six views and the root are non-null here.
      return new FragmentTodayAttendanceBinding((LinearLayout) rootView, btnSubmit, listView,
          llBottom, rlGpsAlert, rootLayout, tvEmpty);
    }
    // For example, a layout that has btn_submit and list_view but no ll_bottom fails at the third
    // lookup, and the message names ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
