/*
 * Binds the item_foot_attend_overview layout and exposes tvAttendMode, tvLocation, tvLocationDesc
 * and tvTime under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed sequence and constructs the binding once all four are found. A missing
 * child stops binding with an exception naming its id, so callers never see a null field.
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

public final class ItemFootAttendOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttendMode;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after non-null checks on all four views.
   */
  private ItemFootAttendOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttendMode, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAttendMode = tvAttendMode;
    this.tvLocation = tvLocation;
    this.tvLocationDesc = tvLocationDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootAttendOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootAttendOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true value would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_foot_attend_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootAttendOverviewBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_attend_mode;
      TextView tvAttendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendMode == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // tv_location and tv_location_desc are separate ids. If only the description is absent,
      // binding fails here after tv_location was found.
      id = R.id.tv_location_desc;
      TextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFootAttendOverviewBinding((LinearLayout) rootView, tvAttendMode, tvLocation,
          tvLocationDesc, tvTime);
    }
    // id keeps the value of the lookup that broke out, for example tv_time when the first three
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
