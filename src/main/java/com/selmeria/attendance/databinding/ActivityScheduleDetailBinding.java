/*
 * Keeps references to the schedule detail layout's submit button, bottom LinearLayout and
 * ListView, plus the LinearLayout root, which is exposed both by getRoot and as rootLayout.
 * inflate builds the layout and calls bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first missing one, so a returned binding holds no null view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView myListView;

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityScheduleDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBottom, @NonNull ListView myListView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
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
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the new root instead of the parent, and
    // addView attaches the root only when asked. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_submit is present but ll_bottom is not, the break leaves id at R.id.ll_bottom, and
      // that name goes into the exception message.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      // The root, cast to LinearLayout, also serves as rootLayout without a lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityScheduleDetailBinding((LinearLayout) rootView, btnSubmit, llBottom,
          myListView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
