/*
 * Binds the attend_item_other_org_attend layout, a LinearLayout root with three text views for an
 * attendance time, an organisation name and a post name. Inflate builds the tree and calls bind.
 * Bind looks up the three children in that order and returns a holder only when all of them exist.
 * Otherwise it throws with the name of the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class AttendItemOtherOrgAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAttendTime;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvPostName;

  /**
   * Called only from bind once all three views are known to be non-null; the fields are final, so
   * a holder never points at a different tree.
   */
  private AttendItemOtherOrgAttendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAttendTime, @NonNull AppCompatTextView tvOrgName,
      @NonNull AppCompatTextView tvPostName) {
    this.rootView = rootView;
    this.tvAttendTime = tvAttendTime;
    this.tvOrgName = tvOrgName;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemOtherOrgAttendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemOtherOrgAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the layout's own LinearLayout comes back for
    // bind; the parent's role until addView is only to supply layout params.
    View root = inflater.inflate(R.layout.attend_item_other_org_attend, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemOtherOrgAttendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block and is reported.
    int id;
    // For example, a tree that has tv_attend_time but lacks tv_org_name breaks out at the second
    // check, and the message then names tv_org_name.
    missingId: {
      id = R.id.tv_attend_time;
      AppCompatTextView tvAttendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTime == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      AppCompatTextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new AttendItemOtherOrgAttendBinding((LinearLayout) rootView, tvAttendTime, tvOrgName,
          tvPostName);
    }
    // Runs only after a break, and id then holds the value from the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
