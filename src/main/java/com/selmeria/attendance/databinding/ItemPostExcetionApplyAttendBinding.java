/*
 * Wraps a view tree built from the item_post_excetion_apply_attend layout, exposing four
 * AppCompatTextViews and the root LinearLayout as final references. Both inflate overloads build
 * the tree and then call bind, the only caller of the private constructor. bind resolves each text
 * view by id in a fixed order and either returns a complete binding or throws NullPointerException
 * naming the first id it could not find.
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

public final class ItemPostExcetionApplyAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAttendStatus;

  @NonNull
  public final AppCompatTextView tvScheduleAttendMode;

  @NonNull
  public final AppCompatTextView tvScheduleType;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private so a binding exists only after bind has found every view, and the fields are never
   * reassigned afterwards.
   */
  private ItemPostExcetionApplyAttendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAttendStatus,
      @NonNull AppCompatTextView tvScheduleAttendMode,
      @NonNull AppCompatTextView tvScheduleType, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvAttendStatus = tvAttendStatus;
    this.tvScheduleAttendMode = tvScheduleAttendMode;
    this.tvScheduleType = tvScheduleType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostExcetionApplyAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostExcetionApplyAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. Passing parent still lets its layout parameters apply to
    // the root, and the explicit add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_post_excetion_apply_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostExcetionApplyAttendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.tv_attend_status;
      // Searches only beneath rootView. A view with this id that is not an AppCompatTextView fails
      // the assignment with ClassCastException.
      AppCompatTextView tvAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStatus == null) {
        break missingId;
      }

      id = R.id.tv_schedule_attend_mode;
      AppCompatTextView tvScheduleAttendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAttendMode == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      AppCompatTextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, even when every child was
      // found.
      return new ItemPostExcetionApplyAttendBinding((LinearLayout) rootView, tvAttendStatus,
          tvScheduleAttendMode, tvScheduleType, tvTime);
    }
    // If the first three views are found but tv_time is not, id holds R.id.tv_time and the message
    // names that entry as package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
