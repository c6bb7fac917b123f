/*
 * Holds the item_apply_attend_matter layout's LinearLayout root and its single AppCompatTextView,
 * produced either by inflating the layout or by bind on an existing view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemApplyAttendMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAttendDesc;

  private ItemApplyAttendMatterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAttendDesc) {
    this.rootView = rootView;
    this.tvAttendDesc = tvAttendDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyAttendMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
    // parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyAttendMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the item root; attaching afterwards needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_apply_attend_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyAttendMatterBinding bind(@NonNull View rootView) {
    // Only one lookup, so the failure path is inline: a missing tv_attend_desc throws a
    // NullPointerException naming that resource.
    int id = R.id.tv_attend_desc;
    AppCompatTextView tvAttendDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvAttendDesc == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout runs last and throws ClassCastException for any other root type.
    return new ItemApplyAttendMatterBinding((LinearLayout) rootView, tvAttendDesc);
  }
}
