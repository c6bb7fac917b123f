/*
 * Holds typed references to the views of the item_ns_alert_time layout: an ImageButton and two
 * TextViews under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the
 * three ids in order, throws naming the first missing one, and otherwise builds the instance.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemNsAlertTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibItemNsDelete;

  @NonNull
  public final TextView tvItemNsTime;

  @NonNull
  public final TextView tvItemNsTimeName;

  private ItemNsAlertTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibItemNsDelete, @NonNull TextView tvItemNsTime,
      @NonNull TextView tvItemNsTimeName) {
    this.rootView = rootView;
    this.ibItemNsDelete = ibItemNsDelete;
    this.tvItemNsTime = tvItemNsTime;
    this.tvItemNsTimeName = tvItemNsTimeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNsAlertTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNsAlertTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and parent only shapes the root's layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ns_alert_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNsAlertTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.ib_item_ns_delete;
      // The lookup's generic result is cast to ImageButton here, so a view of another class under
      // this id throws ClassCastException.
      ImageButton ibItemNsDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibItemNsDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_ns_time;
      TextView tvItemNsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNsTime == null) {
        break missingId;
      }

      id = R.id.tv_item_ns_time_name;
      TextView tvItemNsTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNsTimeName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails here.
      return new ItemNsAlertTimeBinding((LinearLayout) rootView, ibItemNsDelete, tvItemNsTime,
          tvItemNsTimeName);
    }
    // Example: if only tv_item_ns_time_name is absent, the first two lookups succeed, the third
    // breaks, and the message names tv_item_ns_time_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
