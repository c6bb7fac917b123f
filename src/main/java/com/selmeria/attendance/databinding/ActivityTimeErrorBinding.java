/*
 * Binds the activity_time_error layout, exposing its LinearLayout root and one child LinearLayout,
 * layoutContent. inflate builds the tree and passes the root to bind. bind constructs the binding
 * only when layout_content is found, and otherwise throws with that id's name.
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

public final class ActivityTimeErrorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, since bind constructs the binding only after finding it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  private ActivityTimeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; any attaching happens on the
    // next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a break here can only mean layout_content is missing, so the message
    // ends in id/layout_content.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the child was found.
      return new ActivityTimeErrorBinding((LinearLayout) rootView, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
