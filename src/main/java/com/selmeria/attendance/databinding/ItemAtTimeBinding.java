/*
 * Inflates or wraps the item_at_time layout, whose root is a RelativeLayout holding one required
 * text view. The inflate overloads pass the new root to bind, which finds that view and builds the
 * instance.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAtTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemAsType;

  private ItemAtTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemAsType) {
    this.rootView = rootView;
    this.tvItemAsType = tvItemAsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's root, not parent, so bind gets the view
    // it expects; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_at_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtTimeBinding bind(@NonNull View rootView) {
    // With a single child to find there is nothing to skip, so the error is thrown directly
    // instead of through a labelled block.
    int id = R.id.tv_item_as_type;
    TextView tvItemAsType = ViewBindings.findChildViewById(rootView, id);
    if (tvItemAsType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, unlike most items here whose roots are LinearLayouts; any
    // other type fails this cast.
    return new ItemAtTimeBinding((RelativeLayout) rootView, tvItemAsType);
  }
}
