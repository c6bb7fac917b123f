/*
 * Gives typed access to the four child views of the item_attendance_stat layout under a
 * LinearLayout root. A caller gets an instance from inflate, which expands the layout first, or
 * from bind on an existing view. bind resolves each ID in turn and throws with the missing ID's
 * name if any lookup returns null, so a returned binding always has every field set.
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

public final class ItemAttendanceStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShowData;

  @NonNull
  public final TextView tvAttendanceType;

  @NonNull
  public final TextView tvDateData;

  @NonNull
  public final View viewLine;

  private ItemAttendanceStatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShowData, @NonNull TextView tvAttendanceType,
      @NonNull TextView tvDateData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivShowData = ivShowData;
    this.tvAttendanceType = tvAttendanceType;
    this.tvDateData = tvDateData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root equal to the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_attendance_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block by break skips the constructor and falls through to the exception,
    // so the normal path returns from inside the block.
    missingId: {
      id = R.id.iv_show_data;
      ImageView ivShowData = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData == null) {
        break missingId;
      }

      id = R.id.tv_attendance_type;
      TextView tvAttendanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceType == null) {
        break missingId;
      }

      id = R.id.tv_date_data;
      TextView tvDateData = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is changed
      // to another type.
      return new ItemAttendanceStatBinding((LinearLayout) rootView, ivShowData, tvAttendanceType,
          tvDateData, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
