/*
 * Binds the attendance_item_free_apply_attend layout, a LinearLayout root holding a FlowLayout and
 * three AppCompatTextView children, to typed final fields. Both inflate methods end in bind, which
 * looks up the four ids in order and either builds the binding or throws, naming the first id that
 * is absent.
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
import com.selmeria.common.view.FlowLayout;

public final class AttendanceItemFreeApplyAttendBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found at fl_image must be a FlowLayout or a subclass of it, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flImage;

  @NonNull
  public final AppCompatTextView tvApplyLocation;

  @NonNull
  public final AppCompatTextView tvApplyMember;

  @NonNull
  public final AppCompatTextView tvApplyRemark;

  private AttendanceItemFreeApplyAttendBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flImage, @NonNull AppCompatTextView tvApplyLocation,
      @NonNull AppCompatTextView tvApplyMember, @NonNull AppCompatTextView tvApplyRemark) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.tvApplyLocation = tvApplyLocation;
    this.tvApplyMember = tvApplyMember;
    this.tvApplyRemark = tvApplyRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemFreeApplyAttendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemFreeApplyAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot stays false so the returned root is
    // the item view, and attaching happens below only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.attendance_item_free_apply_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemFreeApplyAttendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last looked-up id across each break, and the code after the block turns it into
    // a resource name.
    missingId: {
      id = R.id.fl_image;
      FlowLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.tv_apply_location;
      AppCompatTextView tvApplyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyLocation == null) {
        break missingId;
      }

      id = R.id.tv_apply_member;
      AppCompatTextView tvApplyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMember == null) {
        break missingId;
      }

      id = R.id.tv_apply_remark;
      AppCompatTextView tvApplyRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRemark == null) {
        break missingId;
      }

      // Built only after all four lookups return non-null; the root must be a LinearLayout or this
      // cast throws.
      return new AttendanceItemFreeApplyAttendBinding((LinearLayout) rootView, flImage,
          tvApplyLocation, tvApplyMember, tvApplyRemark);
    }
    // Example: if tv_apply_member is absent, id is R.id.tv_apply_member here and the message ends
    // with its resource name, while tv_apply_remark is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
