/*
 * Binds the include_ll_bottom_button layout to its two buttons, btn_refuse and btn_submit, plus
 * the root LinearLayout, which is exposed both by getRoot and as llBottom. inflate creates the
 * root unattached, and bind looks up the two buttons, throwing with the first missing id.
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

public final class IncludeLlBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnSubmit;

  /**
   * llBottom is not looked up: it is the root view itself, so llBottom and getRoot always return
   * the same object.
   */
  @NonNull
  public final LinearLayout llBottom;

  private IncludeLlBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefuse, @NonNull Button btnSubmit, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLlBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLlBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_ll_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLlBottomButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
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

      // Uses the root as llBottom, so no lookup is made and this view can never appear in the
      // missing-id message.
      LinearLayout llBottom = (LinearLayout) rootView;

      return new IncludeLlBottomButtonBinding((LinearLayout) rootView, btnRefuse, btnSubmit,
          llBottom);
    }
    // Only btn_refuse or btn_submit can reach here, with btn_refuse reported first when both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
