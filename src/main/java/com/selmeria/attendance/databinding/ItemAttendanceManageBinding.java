package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAttendanceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attenItemLayout;

  @NonNull
  public final LinearLayout bottomWrapper;

  /**
   * Bound as plain View, so callers get only View methods without a cast; the layout may hold any
   * view class under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View iconTimeView;

  @NonNull
  public final LinearLayout itemAttendanceLayout;

  /**
   * The only CheckBox; its checked state lives in the view, and the binding keeps only the
   * reference.
   */
  @NonNull
  public final CheckBox itemCheck;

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
  public final TextView rightBtnLabel;

  @NonNull
  public final TextView timeTv;

  /**
   * Private; the only caller is bind, after all thirteen lookups succeed.
   */
  private ItemAttendanceManageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attenItemLayout, @NonNull LinearLayout bottomWrapper,
      @NonNull View dividerView, @NonNull View iconTimeView,
      @NonNull LinearLayout itemAttendanceLayout, @NonNull CheckBox itemCheck,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout lineLayout,
      @NonNull View lineView, @NonNull TextView oldChangLabel,
      @NonNull LinearLayout oldItemAttendanceLayout, @NonNull TextView rightBtnLabel,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.attenItemLayout = attenItemLayout;
    this.bottomWrapper = bottomWrapper;
    this.dividerView = dividerView;
    this.iconTimeView = iconTimeView;
    this.itemAttendanceLayout = itemAttendanceLayout;
    this.itemCheck = itemCheck;
    this.itemLayout = itemLayout;
    this.lineLayout = lineLayout;
    this.lineView = lineView;
    this.oldChangLabel = oldChangLabel;
    this.oldItemAttendanceLayout = oldItemAttendanceLayout;
    this.rightBtnLabel = rightBtnLabel;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the returned view is this layout's root, which bind must receive;
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_attendance_manage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, so the reported id is the first missing
      // one in that order.
      id = R.id.atten_item_layout;
      FrameLayout attenItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (attenItemLayout == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Plain View lookups accept any view class under the id, so only absence, never a wrong
      // type, can fail them.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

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

      id = R.id.item_check;
      CheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_layout;
      // A typed lookup: a view of another class under item_layout throws ClassCastException at
      // this assignment instead of reaching the missing-view report.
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

      id = R.id.right_btn_label;
      TextView rightBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnLabel == null) {
        break missingId;
      }

      // Last lookup; the same time_tv id is bound in ItemAttendanceCheckBinding, but here it is
      // searched for only within this root.
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout.
      return new ItemAttendanceManageBinding((LinearLayout) rootView, attenItemLayout, bottomWrapper,
          dividerView, iconTimeView, itemAttendanceLayout, itemCheck, itemLayout, lineLayout,
          lineView, oldChangLabel, oldItemAttendanceLayout, rightBtnLabel, timeTv);
    }
    // Example: if only line_view is absent, eight lookups succeed, the ninth leaves id at
    // line_view, the remaining four are skipped, and the message ends with id/line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
