/*
 * Binds activity_alert_time, whose LinearLayout root holds one required ListView. inflate creates
 * the tree, and bind checks for the list, casts the root and builds the binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityAlertTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAtList;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * rootView and rootLayout receive the same LinearLayout from bind.
   */
  private ActivityAlertTimeBinding(@NonNull LinearLayout rootView, @NonNull ListView lvAtList,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.lvAtList = lvAtList;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static ActivityAlertTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alert_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertTimeBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed; a missing lv_at_list throws at once with
    // its resource name in the message.
    int id = R.id.lv_at_list;
    ListView lvAtList = ViewBindings.findChildViewById(rootView, id);
    if (lvAtList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ActivityAlertTimeBinding((LinearLayout) rootView, lvAtList, rootLayout);
  }
}
