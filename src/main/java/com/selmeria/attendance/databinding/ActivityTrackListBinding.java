/*
 * Binds the activity_track_list layout: a LinearLayout root containing one ListView, lvTrackList.
 * inflate passes the inflated root to bind. bind returns a binding only if lv_track_list is found,
 * and otherwise throws a NullPointerException naming it.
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

public final class ActivityTrackListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTrackList;

  private ActivityTrackListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvTrackList) {
    this.rootView = rootView;
    this.lvTrackList = lvTrackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees this layout's root, not a parent returned by inflate.
    View root = inflater.inflate(R.layout.activity_track_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_track_list;
      // The view under lv_track_list must be a ListView; another class fails the implicit cast
      // with ClassCastException.
      ListView lvTrackList = ViewBindings.findChildViewById(rootView, id);
      if (lvTrackList == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException only when the list view was found.
      return new ActivityTrackListBinding((LinearLayout) rootView, lvTrackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
