/*
 * Gives typed access to the views of the activity_tack_detail layout: a ConstraintLayout root, a
 * Baidu map MapView, and the containers and text views around them. inflate builds the view tree
 * and hands the root to bind. bind resolves seven required children by ID in order and wraps them
 * in one immutable holder. The first missing ID stops binding with an exception naming it.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.selmeria.attendance.R;

public final class ActivityTackDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomCtn;

  @NonNull
  public final ConstraintLayout clTimeDs;

  @NonNull
  public final ImageView ivBack;

  /**
   * The map widget from the Baidu map SDK; this class only finds it and leaves its setup to
   * callers.
   */
  @NonNull
  public final MapView tackMap;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvTrackDistance;

  @NonNull
  public final TextView tvTrackDuration;

  private ActivityTackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomCtn, @NonNull ConstraintLayout clTimeDs,
      @NonNull ImageView ivBack, @NonNull MapView tackMap, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvTrackDistance, @NonNull TextView tvTrackDuration) {
    this.rootView = rootView;
    this.clBottomCtn = clBottomCtn;
    this.clTimeDs = clTimeDs;
    this.ivBack = ivBack;
    this.tackMap = tackMap;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvTrackDistance = tvTrackDistance;
    this.tvTrackDuration = tvTrackDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters from it. Attaching happens
    // below, so bind always sees the inflated root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tack_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out here with id holding that lookup's ID, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.cl_bottom_ctn;
      // findChildViewById returns null when no view under the root has this ID. A view with the ID
      // but of a different class throws ClassCastException on assignment.
      ConstraintLayout clBottomCtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomCtn == null) {
        break missingId;
      }

      id = R.id.cl_time_ds;
      ConstraintLayout clTimeDs = ViewBindings.findChildViewById(rootView, id);
      if (clTimeDs == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tack_map;
      MapView tackMap = ViewBindings.findChildViewById(rootView, id);
      if (tackMap == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_track_distance;
      TextView tvTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDistance == null) {
        break missingId;
      }

      id = R.id.tv_track_duration;
      TextView tvTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDuration == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTackDetailBinding((ConstraintLayout) rootView, clBottomCtn, clTimeDs,
          ivBack, tackMap, tvDistanceLabel, tvTrackDistance, tvTrackDuration);
    }
    // Builds the full package:id/entry resource name. If cl_bottom_ctn, cl_time_ds and iv_back are
    // found but tack_map is not, it ends in id/tack_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
