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

public final class ItemAttendSendBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same LinearLayout that bind cast
   * from its argument.
   */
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

  private ItemAttendSendBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttendSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so the inflater returns the layout's own root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.item_attend_send, parent, false);
    if (attachToParent) {
      // Runs only when asked, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_attend_record_post;
      TextView tvAttendRecordPost = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendRecordPost == null) {
        break missingId;
      }

      id = R.id.tv_attend_record_status;
      // Example: with post found but status absent, the break leaves id at tv_attend_record_status
      // and the time and type lookups never run.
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemAttendSendBinding((LinearLayout) rootView, tvAttendRecordPost,
          tvAttendRecordStatus, tvAttendRecordTime, tvAttendRecordType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
