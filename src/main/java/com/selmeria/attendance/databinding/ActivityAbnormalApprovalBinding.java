/*
 * Binds activity_abnormal_approval to typed fields. inflate builds the tree and passes it to bind,
 * which finds four required children by id and casts the root to LinearLayout before the private
 * constructor stores them. A missing child throws a NullPointerException naming its id, and a
 * non-LinearLayout root throws ClassCastException.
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

public final class ActivityAbnormalApprovalBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPeriodContainer;

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityAbnormalApprovalBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefuse,
      @NonNull Button btnSubmit, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPeriodContainer, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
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
  public static ActivityAbnormalApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is inflated against parent for its
   * LayoutParams, then added by hand so that inflate still gets the root back.
   */
  @NonNull
  public static ActivityAbnormalApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_abnormal_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalApprovalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    // Children are searched in field order, and the first one missing leaves the block with id
    // still set to it. So a layout lacking both buttons reports btn_refuse.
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

      // The root is cast rather than searched for; this is where a root of another class fails.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityAbnormalApprovalBinding((LinearLayout) rootView, btnRefuse, btnSubmit,
          llBottom, llPeriodContainer, rootLayout);
    }
    // Only reached by a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
