/*
 * Holds typed references to the views of the activity_ask_leave_detail layout: a submit button,
 * two inner LinearLayouts and the root. The inflate methods inflate the layout and pass its root
 * to bind. bind finds the three children in a fixed order and throws, naming the first one
 * missing, so only a complete set reaches the private constructor.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityAskLeaveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPeriodContainer;

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityAskLeaveDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPeriodContainer,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.llPeriodContainer = llPeriodContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflated root, not the parent, is what bind
    // receives. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_ask_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskLeaveDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_submit, ll_bottom, ll_period_container; a miss breaks out here
    // with id holding that view's id.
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

      id = R.id.ll_period_container;
      LinearLayout llPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodContainer == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than searched for, so it and rootView name one
      // object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityAskLeaveDetailBinding((LinearLayout) rootView, btnSubmit, llBottom,
          llPeriodContainer, rootLayout);
    }
    // Reached only through a break; the message carries the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
