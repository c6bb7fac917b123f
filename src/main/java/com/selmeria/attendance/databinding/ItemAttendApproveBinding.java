/*
 * Inflates or wraps the item_attend_approve layout and keeps its LinearLayout root with three text
 * views for a record's post, time and type. Both inflate overloads inflate the layout, optionally
 * add it to a parent, then pass the item root to bind. bind checks each child under that root
 * before building the instance, so no instance exists with a null field.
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

public final class ItemAttendApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttendRecordPost;

  @NonNull
  public final TextView tvAttendRecordTime;

  @NonNull
  public final TextView tvAttendRecordType;

  /**
   * Private so every instance comes from bind, which passes only views it has found.
   */
  private ItemAttendApproveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttendRecordPost, @NonNull TextView tvAttendRecordTime,
      @NonNull TextView tvAttendRecordType) {
    this.rootView = rootView;
    this.tvAttendRecordPost = tvAttendRecordPost;
    this.tvAttendRecordTime = tvAttendRecordTime;
    this.tvAttendRecordType = tvAttendRecordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root suitable layout params and still returns the
    // item root for bind; attaching is done by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_attend_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendApproveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Order matters for the error only: post, then time, then type; if post and type are both
    // missing, the message names tv_attend_record_post and the later lookups never run.
    missingId: {
      id = R.id.tv_attend_record_post;
      TextView tvAttendRecordPost = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordPost == null) {
        break missingId;
      }

      id = R.id.tv_attend_record_time;
      TextView tvAttendRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_attend_record_type;
      TextView tvAttendRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordType == null) {
        break missingId;
      }

      return new ItemAttendApproveBinding((LinearLayout) rootView, tvAttendRecordPost,
          tvAttendRecordTime, tvAttendRecordType);
    }
    // id is still the value set just before the failed lookup, so the resource name here is that
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
