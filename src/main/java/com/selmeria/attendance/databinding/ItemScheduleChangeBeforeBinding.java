/*
 * Binds the item_schedule_change_before layout under a LinearLayout root to eight typed children:
 * a CheckBox, an ImageView, a LinearLayout, four TextViews and one plain View. inflate inflates
 * the layout and passes the root to bind, so both paths share one lookup. bind resolves the ids in
 * field order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemScheduleChangeBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvAttendType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLength;

  /**
   * Declared as plain View, so any widget class at view_notify passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewNotify;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private ItemScheduleChangeBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivDelete, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvAttendType, @NonNull TextView tvLocation, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLength, @NonNull View viewNotify) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivDelete = ivDelete;
    this.layoutContent = layoutContent;
    this.tvAttendType = tvAttendType;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTimeLength = tvTimeLength;
    this.viewNotify = viewNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrower than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemScheduleChangeBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container LayoutParams are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleChangeBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build the root's LayoutParams; attachToRoot is false and attaching
    // happens below on request.
    View root = inflater.inflate(R.layout.item_schedule_change_before, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleChangeBeforeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // The order of checks fixes which id is reported. For example, with check_box and iv_delete
    // found but layout_content missing, the third break fires and the message names
    // layout_content.
    missingId: {
      id = R.id.check_box;
      // A view of another class at this id throws a ClassCastException on assignment rather than
      // breaking out as missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_attend_type;
      TextView tvAttendType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendType == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.view_notify;
      View viewNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewNotify == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemScheduleChangeBeforeBinding((LinearLayout) rootView, checkBox, ivDelete,
          layoutContent, tvAttendType, tvLocation, tvTime, tvTimeLength, viewNotify);
    }
    // Converts the numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
