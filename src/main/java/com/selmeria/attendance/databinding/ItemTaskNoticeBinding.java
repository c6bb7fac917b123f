/*
 * Gives typed access to the LinearLayout root and three TextView children of the item_task_notice
 * layout. The inflate overloads create the tree and hand it to bind, which resolves
 * tv_task_content, tv_task_time and tv_task_title in that order and throws at the first one it
 * cannot find, so a returned binding never holds a null field.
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

public final class ItemTaskNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemTaskNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTaskContent,
      @NonNull TextView tvTaskTime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned View is the layout
    // root and not the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.item_task_notice, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if tv_task_content is found but tv_task_time is not, id is left as
    // R.id.tv_task_time, the exception names it, and tv_task_title is never looked up.
    missingId: {
      id = R.id.tv_task_content;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTaskNoticeBinding((LinearLayout) rootView, tvTaskContent, tvTaskTime,
          tvTaskTitle);
    }
    // Resolves the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
