/*
 * Inflates or wraps the item_assign_work_helper layout and keeps its LinearLayout root with six
 * text views, three named left and three named right. Instances are built only inside bind, after
 * all six children have been found under the given root. The inflate overloads differ only in
 * whether a parent is used for layout params and whether the new root is added to it.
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
 * 指派工作助手
 */
public final class ItemAssignWorkHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLeft1;

  @NonNull
  public final TextView tvLeft2;

  @NonNull
  public final TextView tvLeft3;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight3;

  /**
   * Private so callers must go through bind or inflate; all six views reaching this constructor
   * have already been checked for null.
   */
  private ItemAssignWorkHelperBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLeft1,
      @NonNull TextView tvLeft2, @NonNull TextView tvLeft3, @NonNull TextView tvRight1,
      @NonNull TextView tvRight2, @NonNull TextView tvRight3) {
    this.rootView = rootView;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignWorkHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignWorkHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that match parent's type
    // and returns the item's root; addView below then attaches it, so attachToParent true with a
    // null parent cannot work.
    View root = inflater.inflate(R.layout.item_assign_work_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignWorkHelperBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup leave early with id still set. Lookups run left 1
    // to 3, then right 1 to 3; if tv_left_2 and tv_right_3 are both missing, only tv_left_2 is
    // reported and the remaining lookups are skipped.
    missingId: {
      id = R.id.tv_left_1;
      TextView tvLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_left_2;
      TextView tvLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_left_3;
      TextView tvLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft3 == null) {
        break missingId;
      }

      id = R.id.tv_right_1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_right_3;
      TextView tvRight3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight3 == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a missing view is reported before a
      // wrong root type would be.
      return new ItemAssignWorkHelperBinding((LinearLayout) rootView, tvLeft1, tvLeft2, tvLeft3,
          tvRight1, tvRight2, tvRight3);
    }
    // Turns the numeric id into its resource name so the error shows which layout entry is absent,
    // e.g. one ending in tv_right_1 if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
