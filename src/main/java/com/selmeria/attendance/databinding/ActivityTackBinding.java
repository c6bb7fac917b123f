/*
 * Gives typed access to the views of the activity_tack layout, which has a ConstraintLayout root
 * and a Baidu map MapView. inflate builds the view tree and passes the root to bind. bind looks up
 * ten required children by ID in a fixed order. On success, bind returns one immutable holder; on
 * the first missing ID, it throws an exception naming that ID. Callers install getRoot and reach
 * each widget through its public final field.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.selmeria.attendance.R;

public final class ActivityTackBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartTrack;

  @NonNull
  public final TextView btnStopTrack;

  @NonNull
  public final ConstraintLayout clBottomCtn;

  @NonNull
  public final ConstraintLayout clTimeDs;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * The map widget from the Baidu map SDK; bind only finds it and does not touch its lifecycle.
   */
  @NonNull
  public final MapView tackMap;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvTrackDistance;

  @NonNull
  public final TextView tvTrackDuration;

  private ActivityTackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStartTrack,
      @NonNull TextView btnStopTrack, @NonNull ConstraintLayout clBottomCtn,
      @NonNull ConstraintLayout clTimeDs, @NonNull ImageView ivBack, @NonNull LinearLayout llBtn,
      @NonNull MapView tackMap, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvTrackDistance, @NonNull TextView tvTrackDuration) {
    this.rootView = rootView;
    this.btnStartTrack = btnStartTrack;
    this.btnStopTrack = btnStopTrack;
    this.clBottomCtn = clBottomCtn;
    this.clTimeDs = clTimeDs;
    this.ivBack = ivBack;
    this.llBtn = llBtn;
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
  public static ActivityTackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root, while attaching is deferred so the
    // inflated root, not the parent, goes to bind. Calling with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_tack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the code after this block. id is set before each lookup, so
    // after a break it holds the first ID that was not found, and later IDs go unchecked.
    missingId: {
      id = R.id.btn_start_track;
      // findChildViewById returns null when no view under the root has the ID. A view with the ID
      // but of another class throws ClassCastException at this assignment.
      TextView btnStartTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrack == null) {
        break missingId;
      }

      id = R.id.btn_stop_track;
      TextView btnStopTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnStopTrack == null) {
        break missingId;
      }

      id = R.id.cl_bottom_ctn;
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

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tack_map;
      // This is the only lookup whose type comes from a third-party SDK; a plain View with this ID
      // in the layout would fail the cast here.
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

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTackBinding((ConstraintLayout) rootView, btnStartTrack, btnStopTrack,
          clBottomCtn, clTimeDs, ivBack, llBtn, tackMap, tvDistanceLabel, tvTrackDistance,
          tvTrackDuration);
    }
    // Gives the package:id/entry name of the failing ID. For example, if btn_start_track and
    // btn_stop_track are found but cl_bottom_ctn is not, it ends in id/cl_bottom_ctn.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
