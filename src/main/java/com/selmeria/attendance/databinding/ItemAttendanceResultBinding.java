/*
 * Binds the item_attendance_result layout, whose root is a LinearLayout, to eight typed view
 * fields. Inflating and binding are split so a caller can either inflate a fresh row or wrap an
 * already inflated view with bind alone. Construction succeeds only when all eight IDs resolve
 * under the root, so a maintainer adding a view to the layout must also add its lookup in bind and
 * its field here.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Each public field is final and set once in the private constructor, so a binding always refers
 * to the same view objects it found at bind time.
 */
public final class ItemAttendanceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View iconTimeView;

  @NonNull
  public final LinearLayout itemAttendanceLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView oldChangLabel;

  @NonNull
  public final LinearLayout oldItemAttendanceLayout;

  @NonNull
  public final TextView timeTv;

  private ItemAttendanceResultBinding(@NonNull LinearLayout rootView,
      @NonNull View iconTimeView, @NonNull LinearLayout itemAttendanceLayout,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout lineLayout,
      @NonNull View lineView, @NonNull TextView oldChangLabel,
      @NonNull LinearLayout oldItemAttendanceLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.iconTimeView = iconTimeView;
    this.itemAttendanceLayout = itemAttendanceLayout;
    this.itemLayout = itemLayout;
    this.lineLayout = lineLayout;
    this.lineView = lineView;
    this.oldChangLabel = oldChangLabel;
    this.oldItemAttendanceLayout = oldItemAttendanceLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone row: there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to size the root; attaching is decided separately
    // below, so a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_attendance_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared and stop at the first miss, so later views
    // are never searched once one is absent.
    missingId: {
      id = R.id.icon_time_view;
      View iconTimeView = ViewBindings.findChildViewById(rootView, id);
      if (iconTimeView == null) {
        break missingId;
      }

      id = R.id.item_attendance_layout;
      LinearLayout itemAttendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAttendanceLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      // itemLayout is a RelativeLayout nested inside the LinearLayout root, so it is found as a
      // child rather than taken from the root.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_layout;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.old_chang_label;
      TextView oldChangLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldChangLabel == null) {
        break missingId;
      }

      id = R.id.old_item_attendance_layout;
      LinearLayout oldItemAttendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldItemAttendanceLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // All eight references are non-null here, which is what the @NonNull annotations on the
      // fields rely on.
      return new ItemAttendanceResultBinding((LinearLayout) rootView, iconTimeView,
          itemAttendanceLayout, itemLayout, lineLayout, lineView, oldChangLabel,
          oldItemAttendanceLayout, timeTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; if the ID
    // were not a known resource this call would itself throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
