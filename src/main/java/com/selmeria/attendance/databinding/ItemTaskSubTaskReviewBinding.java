/*
 * Gives typed access to item_task_sub_task_review: a LinearLayout root holding one LinearLayout
 * child and three TextViews. inflate builds the tree and defers to bind. bind finds ll_attachment,
 * tv_content, tv_name and tv_time in order, then either returns a binding with all four set or
 * throws a NullPointerException naming the first id not found.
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

public final class ItemTaskSubTaskReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found by id, a different object from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, and reached only through bind after every view is confirmed non-null.
   */
  private ItemTaskSubTaskReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttachment, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llAttachment = llAttachment;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSubTaskReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSubTaskReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes inflate return the item root instead of the
    // parent, while still giving the root LayoutParams.
    View root = inflater.inflate(R.layout.item_task_sub_task_review, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSubTaskReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For instance, if ll_attachment and tv_content resolve but tv_name does not, id holds
    // R.id.tv_name at the break and tv_time is never looked up.
    missingId: {
      id = R.id.ll_attachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemTaskSubTaskReviewBinding((LinearLayout) rootView, llAttachment, tvContent,
          tvName, tvTime);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
