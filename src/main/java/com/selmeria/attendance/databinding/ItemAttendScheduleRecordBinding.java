/*
 * Binds item_attend_schedule_record, a LinearLayout root holding three text views. inflate builds
 * the tree and calls bind, which finds the post, time and type views by id in that order. It
 * creates the binding through the private constructor only when all three exist, and otherwise
 * throws with the missing id's name.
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

public final class ItemAttendScheduleRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttendRecordPost;

  @NonNull
  public final TextView tvAttendRecordTime;

  @NonNull
  public final TextView tvAttendRecordType;

  /**
   * All three view parameters are TextView, so their order must match the call in bind; a swap
   * would compile and quietly mislabel the fields.
   */
  private ItemAttendScheduleRecordBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttendScheduleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendScheduleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_attend_schedule_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendScheduleRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out here with id naming that view. If both the
    // time and the type views are missing, only tv_attend_record_time is reported.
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

      return new ItemAttendScheduleRecordBinding((LinearLayout) rootView, tvAttendRecordPost,
          tvAttendRecordTime, tvAttendRecordType);
    }
    // Reached only by a break. The message appends the missing id's resource name, such as one
    // ending in id/tv_attend_record_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
