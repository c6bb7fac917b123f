/*
 * Gives typed access to six child views of one layout, two images and four text views, plus its
 * LinearLayout root. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, then defer to bind, which can also be called on an existing view. bind
 * resolves the ids in declaration order and throws a NullPointerException naming the first missing
 * one, so it never returns a half-filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ViewAskLeaveModeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNumBg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Only stores references; all checking happens in bind before this is called.
   */
  private ViewAskLeaveModeChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivNumBg, @NonNull TextView tvNum, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeLength, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNumBg = ivNumBg;
    this.tvNum = tvNum;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeLength = tvTimeLength;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskLeaveModeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskLeaveModeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ask_leave_mode_child, parent, false);
    // Attaching by hand after a non-attaching inflate keeps the value handed to bind equal to the
    // layout's own root. Had the inflater attached, it would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskLeaveModeChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Suppose a layout lacks only tv_time_end. Three lookups succeed, the fourth fails and the
    // message names tv_time_end, while tv_time_length and tv_time_start are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_num_bg;
      ImageView ivNumBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNumBg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a wrong root type surfaces here as
      // a ClassCastException.
      return new ViewAskLeaveModeChildBinding((LinearLayout) rootView, ivClose, ivNumBg, tvNum,
          tvTimeEnd, tvTimeLength, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
