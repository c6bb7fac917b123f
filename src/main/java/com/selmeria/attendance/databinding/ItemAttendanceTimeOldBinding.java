/*
 * Binds the item_attendance_time_old layout, whose root is a RelativeLayout, to five child
 * TextViews plus the root itself exposed as itemLayout. The inflate overloads expand the layout
 * and pass its root to bind. bind searches for the five text views in order and stops with an
 * exception naming the first missing ID. itemLayout needs no lookup because it is the root view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAttendanceTimeOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attenEndAddressTv;

  @NonNull
  public final TextView attenHourTv;

  @NonNull
  public final TextView attenPostTv;

  @NonNull
  public final TextView attenStartAddressTv;

  @NonNull
  public final TextView attenTimeTv;

  /**
   * Refers to the same object that getRoot returns; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemAttendanceTimeOldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attenEndAddressTv, @NonNull TextView attenHourTv,
      @NonNull TextView attenPostTv, @NonNull TextView attenStartAddressTv,
      @NonNull TextView attenTimeTv, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.attenEndAddressTv = attenEndAddressTv;
    this.attenHourTv = attenHourTv;
    this.attenPostTv = attenPostTv;
    this.attenStartAddressTv = attenStartAddressTv;
    this.attenTimeTv = attenTimeTv;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceTimeOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceTimeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so a caller asking to attach must supply a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.item_attendance_time_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceTimeOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so the message after the block names the view that was not
    // found; only the five text views can trigger it.
    missingId: {
      id = R.id.atten_end_address_tv;
      TextView attenEndAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (attenEndAddressTv == null) {
        break missingId;
      }

      id = R.id.atten_hour_tv;
      TextView attenHourTv = ViewBindings.findChildViewById(rootView, id);
      if (attenHourTv == null) {
        break missingId;
      }

      id = R.id.atten_post_tv;
      TextView attenPostTv = ViewBindings.findChildViewById(rootView, id);
      if (attenPostTv == null) {
        break missingId;
      }

      id = R.id.atten_start_address_tv;
      TextView attenStartAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (attenStartAddressTv == null) {
        break missingId;
      }

      id = R.id.atten_time_tv;
      TextView attenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (attenTimeTv == null) {
        break missingId;
      }

      // The root is taken directly and cast instead of searched for, since the child lookup above
      // only finds views below the root. Both itemLayout and rootView therefore end up pointing at
      // the same RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ItemAttendanceTimeOldBinding((RelativeLayout) rootView, attenEndAddressTv,
          attenHourTv, attenPostTv, attenStartAddressTv, attenTimeTv, itemLayout);
    }
    // Reached only after a break, so id is always one of the five text view IDs here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
