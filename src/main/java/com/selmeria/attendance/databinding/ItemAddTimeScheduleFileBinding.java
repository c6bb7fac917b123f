/*
 * Wraps the item_add_time_schedule_file layout, a LinearLayout root whose only bound child is the
 * ll_attachment LinearLayout, obtained by inflate or by bind on an existing view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAddTimeScheduleFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAttachment;

  private ItemAddTimeScheduleFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttachment) {
    this.rootView = rootView;
    this.llAttachment = llAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTimeScheduleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTimeScheduleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually so the inflater returns the item root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_time_schedule_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTimeScheduleFileBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed: the lookup either succeeds or
    // throws at once with ll_attachment's resource name.
    int id = R.id.ll_attachment;
    LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
    if (llAttachment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAddTimeScheduleFileBinding((LinearLayout) rootView, llAttachment);
  }
}
