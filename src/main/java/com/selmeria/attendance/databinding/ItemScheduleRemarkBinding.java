/*
 * Gives typed access to the two text views of the item_schedule_remark layout. inflate loads the
 * layout and bind finds both views, throwing a NullPointerException that names whichever is
 * missing first.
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

/**
 * Created only by bind, so both text fields are always found views.
 */
public final class ItemScheduleRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemarkAddress;

  @NonNull
  public final TextView tvRemarkSchedule;

  private ItemScheduleRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemarkAddress, @NonNull TextView tvRemarkSchedule) {
    this.rootView = rootView;
    this.tvRemarkAddress = tvRemarkAddress;
    this.tvRemarkSchedule = tvRemarkSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root stays unattached and gets no parent layout parameters.
   */
  @NonNull
  public static ItemScheduleRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is added to by hand.
    View root = inflater.inflate(R.layout.item_schedule_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleRemarkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // tv_remark_address is checked first, so if both views were missing, the message would name
    // only tv_remark_address.
    missingId: {
      id = R.id.tv_remark_address;
      TextView tvRemarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkAddress == null) {
        break missingId;
      }

      id = R.id.tv_remark_schedule;
      TextView tvRemarkSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkSchedule == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemScheduleRemarkBinding((LinearLayout) rootView, tvRemarkAddress,
          tvRemarkSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
