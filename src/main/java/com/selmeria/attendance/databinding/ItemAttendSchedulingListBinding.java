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

public final class ItemAttendSchedulingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttendRecordPost;

  @NonNull
  public final TextView tvAttendRecordStatus;

  @NonNull
  public final TextView tvAttendRecordTime;

  @NonNull
  public final TextView tvAttendRecordType;

  private ItemAttendSchedulingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttendRecordPost, @NonNull TextView tvAttendRecordStatus,
      @NonNull TextView tvAttendRecordTime, @NonNull TextView tvAttendRecordType) {
    this.rootView = rootView;
    this.tvAttendRecordPost = tvAttendRecordPost;
    this.tvAttendRecordStatus = tvAttendRecordStatus;
    this.tvAttendRecordTime = tvAttendRecordTime;
    this.tvAttendRecordType = tvAttendRecordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendSchedulingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendSchedulingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.item_attend_scheduling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendSchedulingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first, here
      // tv_attend_record_post, is reported.
      id = R.id.tv_attend_record_post;
      TextView tvAttendRecordPost = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordPost == null) {
        break missingId;
      }

      id = R.id.tv_attend_record_status;
      TextView tvAttendRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordStatus == null) {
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

      // Reached only when all four lookups found a view, so every field of the binding is
      // non-null.
      return new ItemAttendSchedulingListBinding((LinearLayout) rootView, tvAttendRecordPost,
          tvAttendRecordStatus, tvAttendRecordTime, tvAttendRecordType);
    }
    // The name comes from the id left in place at the break, not from any view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
