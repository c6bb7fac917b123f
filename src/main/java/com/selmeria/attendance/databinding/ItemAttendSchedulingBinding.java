/*
 * Binds the four text views of the item_attend_scheduling layout to typed fields so a row can be
 * filled without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which finds each child by id and either wraps them all or throws for the first one absent.
 * ItemAttendSchedulingListBinding and ItemAttendSendBinding bind these same four ids from their
 * own layouts.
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

public final class ItemAttendSchedulingBinding implements ViewBinding {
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

  private ItemAttendSchedulingBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttendSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with attachment it would return the parent rather
    // than this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_attend_scheduling, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendSchedulingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ItemAttendSchedulingBinding((LinearLayout) rootView, tvAttendRecordPost,
          tvAttendRecordStatus, tvAttendRecordTime, tvAttendRecordType);
    }
    // Example: if tv_attend_record_status is absent, id still holds that id at the break, the
    // later lookups are skipped, and the message ends with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
