/*
 * Binds the activity_attend_matter_list layout, a LinearLayout root containing a RecyclerView and
 * a status TextView, to typed fields. inflate creates the views and passes the root to bind. bind
 * looks up the two children in order, constructing the binding only when both exist and otherwise
 * throwing with the missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityAttendMatterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind once rv_list and tv_status have both been found.
   */
  private ActivityAttendMatterListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendMatterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendMatterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens through addView only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_attend_matter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendMatterListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException here if the layout root is some
      // other type, even though both children were found.
      return new ActivityAttendMatterListBinding((LinearLayout) rootView, rvList, tvStatus);
    }
    // If rv_list is missing, tv_status is never looked up and the message names rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
