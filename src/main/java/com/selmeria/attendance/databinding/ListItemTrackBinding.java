/*
 * Holds typed references to the views of a track list row: a ConstraintLayout root with duration,
 * time and distance text and a badge-style number view. Both inflate overloads go through bind.
 * bind finds four children by id in order and throws NullPointerException with the full name of
 * the first one missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.widget.MaterialBadgeTextView;

public final class ListItemTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDuration;

  /**
   * Declared as MaterialBadgeTextView, so the view with this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final MaterialBadgeTextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrackDistance;

  private ListItemTrackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDuration,
      @NonNull MaterialBadgeTextView tvNumber, @NonNull TextView tvTime,
      @NonNull TextView tvTrackDistance) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTrackDistance = tvTrackDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. List adapters usually pass false and leave
    // attaching to the list.
    View root = inflater.inflate(R.layout.list_item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which missing id is reported first, for example tv_duration ahead of
      // tv_time.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // findChildViewById is generic, so the assignment enforces the type. A plain TextView with
      // this id throws ClassCastException instead of returning null.
      MaterialBadgeTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_track_distance;
      TextView tvTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDistance == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ListItemTrackBinding((ConstraintLayout) rootView, tvDuration, tvNumber, tvTime,
          tvTrackDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
