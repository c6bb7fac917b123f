/*
 * Binds the activity_set_gps layout, whose only required child is layoutContent. inflate builds
 * the view tree from the layout, and bind finds that child under the root and keeps both in an
 * immutable holder. A missing child ends in an exception naming its ID.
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

public final class ActivitySetGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ActivitySetGpsBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySetGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_set_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGpsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means layout_content was not found.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySetGpsBinding((LinearLayout) rootView, layoutContent);
    }
    // The resource name has the form package:id/entry; here it ends in id/layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
