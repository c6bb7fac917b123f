/*
 * Gives typed access to the item_task_sub_task layout: a LinearLayout root with five TextView
 * children reached through public final fields. Either inflate overload builds the tree and passes
 * it to bind. bind checks tv_deadline, tv_desc, tv_name, tv_see_more and tv_status in that order
 * and constructs the binding only when all five are present; otherwise it throws a
 * NullPointerException naming the first id not found.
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

public final class ItemTaskSubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvStatus;

  /**
   * Every argument has already been null-checked in bind before this private constructor runs.
   */
  private ItemTaskSubTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeadline,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvSeeMore,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvDeadline = tvDeadline;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSeeMore = tvSeeMore;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the same root object for the whole life of the binding, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root is left
    // without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; passing parent still lets it
    // supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_task_sub_task, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSubTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups short-circuit: once one returns null, the break skips the rest, so only the
    // first absent id is reported even when several are absent.
    missingId: {
      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout for this cast
      // to pass.
      return new ItemTaskSubTaskBinding((LinearLayout) rootView, tvDeadline, tvDesc, tvName,
          tvSeeMore, tvStatus);
    }
    // getResourceName gives the readable resource name of whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
