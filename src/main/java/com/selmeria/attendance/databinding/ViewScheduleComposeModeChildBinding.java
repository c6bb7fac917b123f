/*
 * Binds R.layout.view_schedule_compose_mode_child, a LinearLayout root with six required children:
 * two ImageViews and four TextViews. inflate creates the view tree and passes its root to bind.
 * bind looks up each child in field order, stops at the first missing one and throws, and
 * otherwise passes all six to the private constructor. ViewScheduleComposeModeOutChildBinding
 * requires these same six IDs plus four more.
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

public final class ViewScheduleComposeModeChildBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it, and the caller attaches it when inflate was
   * not asked to.
   */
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
   * Called only from bind after every lookup succeeded, so none of these references is null.
   */
  private ViewScheduleComposeModeChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNumBg, @NonNull TextView tvNum,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeLength, @NonNull TextView tvTimeStart) {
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

  /**
   * Without a parent, the root's layout_ attributes produce no LayoutParams, and the caller sets
   * them when adding the view.
   */
  @NonNull
  public static ViewScheduleComposeModeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleComposeModeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own LinearLayout rather than
    // parent. addView below does the attaching.
    View root = inflater.inflate(R.layout.view_schedule_compose_mode_child, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleComposeModeChildBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks to the throw below. Since lookups go in order, a layout missing both
    // iv_close and tv_num reports only iv_close.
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

      // The cast assumes rootView is a LinearLayout, and throws a ClassCastException otherwise.
      return new ViewScheduleComposeModeChildBinding((LinearLayout) rootView, ivClose, ivNumBg,
          tvNum, tvTimeEnd, tvTimeLength, tvTimeStart);
    }
    // id holds the last attempted ID, which is the missing one, and getResourceName converts it to
    // a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
