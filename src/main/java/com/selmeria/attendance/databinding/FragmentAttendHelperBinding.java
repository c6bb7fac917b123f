/*
 * Binds a layout whose root is a LinearLayout to typed references for its five required children.
 * inflate builds the view tree from R.layout.fragment_attend_helper and passes the root to bind.
 * bind finds each child beneath that root and throws a NullPointerException naming the first
 * absent ID. Otherwise it wraps the root and the children in an instance whose fields never
 * change. Callers that already hold an inflated tree can call bind directly, as long as its root
 * is a LinearLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class FragmentAttendHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutDept;

  @NonNull
  public final FrameLayout layoutSchedule;

  @NonNull
  public final FrameLayout layoutUser;

  @NonNull
  public final LinearLayout llTop;

  private FragmentAttendHelperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutDept, @NonNull FrameLayout layoutSchedule,
      @NonNull FrameLayout layoutUser, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutDept = layoutDept;
    this.layoutSchedule = layoutSchedule;
    this.layoutUser = layoutUser;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so attaching happens through the addView call below, and
    // attachToParent true with a null parent throws NullPointerException there. The parent is
    // still passed so the inflater can build matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_attend_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendHelperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so if layout_user and ll_top are both
      // absent, layout_user is the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_dept;
      FrameLayout layoutDept = ViewBindings.findChildViewById(rootView, id);
      if (layoutDept == null) {
        break missingId;
      }

      id = R.id.layout_schedule;
      FrameLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      id = R.id.layout_user;
      FrameLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a LinearLayout
      // fails with ClassCastException only when no child is missing.
      return new FragmentAttendHelperBinding((LinearLayout) rootView, ivClose, layoutDept,
          layoutSchedule, layoutUser, llTop);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it package-qualified,
    // so a missing ll_top gives a message ending in :id/ll_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
