/*
 * Binds the item_select_dialog_attend_filter layout: a RelativeLayout root holding one CheckBox,
 * cb_name, exposed as a public final field. inflate builds the view tree from the layout and hands
 * it to bind. bind can also be used on a view inflated elsewhere, as long as it has the same ids
 * and types.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemSelectDialogAttendFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbName;

  private ItemSelectDialogAttendFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbName) {
    this.rootView = rootView;
    this.cbName = cbName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDialogAttendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDialogAttendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_dialog_attend_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDialogAttendFilterBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_name;
      CheckBox cbName = ViewBindings.findChildViewById(rootView, id);
      if (cbName == null) {
        break missingId;
      }

      return new ItemSelectDialogAttendFilterBinding((RelativeLayout) rootView, cbName);
    }
    // Reached only through break missingId, when id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
