/*
 * Binds a LinearLayout row with two TextViews, delete_tv and top_tv, to typed final fields, either
 * by inflating item_edit_delete or by binding an existing tree; bind checks delete_tv first and
 * throws a NullPointerException naming whichever child is absent.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemEditDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView topTv;

  private ItemEditDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTv,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root for bind; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_edit_delete, parent, false);
    // Attaching with a null parent throws here, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast waits until here, so a root that is not a LinearLayout passes both lookups and
      // then throws ClassCastException.
      return new ItemEditDeleteBinding((LinearLayout) rootView, deleteTv, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
