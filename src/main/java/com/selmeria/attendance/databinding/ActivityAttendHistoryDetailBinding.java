/*
 * Wraps the activity_attend_history_detail layout, whose root is a LinearLayout, in an object that
 * holds typed references to its submit button, bottom bar and list view. An instance comes either
 * from inflate, which builds the view tree and passes it straight to bind, or from bind on a tree
 * the caller already has. bind looks up each required child, stops at the first one that is
 * absent, and only then constructs the binding.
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

public final class ActivityAttendHistoryDetailBinding implements ViewBinding {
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

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * finished instance is null.
   */
  private ActivityAttendHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout llBottom, @NonNull ListView myListView,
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
  public static ActivityAttendHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent can supply layout params while
    // attachment is left to the flag below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_attend_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendHistoryDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // rootLayout is the root view itself under a second name; a root that is not a LinearLayout
      // throws ClassCastException here instead of a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityAttendHistoryDetailBinding((LinearLayout) rootView, btnSubmit, llBottom,
          myListView, rootLayout);
    }
    // Only the first missing id in lookup order is reported: if both ll_bottom and my_list_view
    // are absent, the message names ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
