/*
 * Binds the activity_simple_common_selection layout, whose one required child is the RecyclerView
 * dataRv. inflate builds the tree from the layout and passes the root to bind. bind finds dataRv
 * under the root and wraps both in an immutable holder. If dataRv is absent, binding fails with an
 * exception naming its ID.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivitySimpleCommonSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final RecyclerView dataRv;

  private ActivitySimpleCommonSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataRv) {
    this.rootView = rootView;
    this.dataRv = dataRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleCommonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCommonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attachment, if requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_common_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleCommonSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup means a break out of this block always points at data_rv.
    missingId: {
      id = R.id.data_rv;
      // If a view with this ID is not a RecyclerView, the assignment throws ClassCastException.
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ActivitySimpleCommonSelectionBinding((LinearLayout) rootView, dataRv);
    }
    // The message names the ID by its full package:id/entry resource name, ending in id/data_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
