/*
 * Inflates item_free_apply_remark, or binds an existing root, and exposes a FlowLayout, four
 * TextViews and one plain View as public final fields. Unlike the LinearLayout-rooted bindings,
 * the root here must be a FrameLayout, and getRoot returns it with that type. bind checks six ids
 * in order and only then calls the private constructor.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.FlowLayout;

public final class ItemFreeApplyRemarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowLayout flImage;

  @NonNull
  public final TextView tvAttendAddress;

  @NonNull
  public final TextView tvAttendInterviewee;

  @NonNull
  public final TextView tvAttendMatter;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View viewDividBottom;

  private ItemFreeApplyRemarkBinding(@NonNull FrameLayout rootView, @NonNull FlowLayout flImage,
      @NonNull TextView tvAttendAddress, @NonNull TextView tvAttendInterviewee,
      @NonNull TextView tvAttendMatter, @NonNull TextView tvStartTime,
      @NonNull View viewDividBottom) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.tvAttendAddress = tvAttendAddress;
    this.tvAttendInterviewee = tvAttendInterviewee;
    this.tvAttendMatter = tvAttendMatter;
    this.tvStartTime = tvStartTime;
    this.viewDividBottom = viewDividBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeApplyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_ attributes are not applied and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeApplyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added by addView, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.item_free_apply_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeApplyRemarkBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Checks run fl_image, tv_attend_address, tv_attend_interviewee, tv_attend_matter,
    // tv_start_time, view_divid_bottom; for example, with tv_attend_matter absent, the first three
    // succeed and id is left at R.id.tv_attend_matter.
    missingId: {
      id = R.id.fl_image;
      // Generic lookup: an fl_image that exists but is not a FlowLayout throws ClassCastException
      // here.
      FlowLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.tv_attend_address;
      TextView tvAttendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendAddress == null) {
        break missingId;
      }

      id = R.id.tv_attend_interviewee;
      TextView tvAttendInterviewee = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendInterviewee == null) {
        break missingId;
      }

      id = R.id.tv_attend_matter;
      TextView tvAttendMatter = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendMatter == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view_divid_bottom;
      View viewDividBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is a LinearLayout or any other non-FrameLayout view,
      // even after all six lookups succeed.
      return new ItemFreeApplyRemarkBinding((FrameLayout) rootView, flImage, tvAttendAddress,
          tvAttendInterviewee, tvAttendMatter, tvStartTime, viewDividBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
