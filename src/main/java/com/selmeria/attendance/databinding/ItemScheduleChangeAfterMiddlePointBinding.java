/*
 * Binds the three children of the item_schedule_change_after_middle_point layout, an ImageView, an
 * AppCompatTextView and a TextView, under a LinearLayout root. inflate inflates the layout and
 * passes the root to bind. bind builds the binding only when all three ids resolve, and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemScheduleChangeAfterMiddlePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteAddress;

  /**
   * Typed as AppCompatTextView, so the view at tv_address must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind with non-null children.
   */
  private ItemScheduleChangeAfterMiddlePointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteAddress, @NonNull AppCompatTextView tvAddress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeleteAddress = ivDeleteAddress;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleChangeAfterMiddlePointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's LayoutParams are not built from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleChangeAfterMiddlePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added only below, and only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.item_schedule_change_after_middle_point, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleChangeAfterMiddlePointBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Lookups run in order: iv_delete_address, then tv_address, then tv_title. If
    // iv_delete_address is present but tv_address is not, id stays at R.id.tv_address and that
    // name is reported.
    missingId: {
      id = R.id.iv_delete_address;
      ImageView ivDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ItemScheduleChangeAfterMiddlePointBinding((LinearLayout) rootView,
          ivDeleteAddress, tvAddress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
