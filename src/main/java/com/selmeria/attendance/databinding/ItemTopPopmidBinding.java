/*
 * Gives typed access to item_top_popmid: a LinearLayout root, exposed both by getRoot and by the
 * field linRootItemPopMid, with one ImageView child and one TextView child. bind looks up
 * iv_item_pop_mid and tv_item_pop_mid and throws at the first one it cannot find. The root field
 * is obtained by a cast, not a lookup.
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

public final class ItemTopPopmidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPopMid;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout linRootItemPopMid;

  @NonNull
  public final TextView tvItemPopMid;

  /**
   * Receives the root twice, as rootView and as linRootItemPopMid.
   */
  private ItemTopPopmidBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemPopMid,
      @NonNull LinearLayout linRootItemPopMid, @NonNull TextView tvItemPopMid) {
    this.rootView = rootView;
    this.ivItemPopMid = ivItemPopMid;
    this.linRootItemPopMid = linRootItemPopMid;
    this.tvItemPopMid = tvItemPopMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPopmidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPopmidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root; the parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_top_popmid, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPopmidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_pop_mid;
      ImageView ivItemPopMid = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPopMid == null) {
        break missingId;
      }

      // The root is not searched for by id, because findChildViewById looks only at descendants.
      // This cast throws ClassCastException for a non-LinearLayout root before tv_item_pop_mid is
      // checked.
      LinearLayout linRootItemPopMid = (LinearLayout) rootView;

      id = R.id.tv_item_pop_mid;
      TextView tvItemPopMid = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopMid == null) {
        break missingId;
      }

      return new ItemTopPopmidBinding((LinearLayout) rootView, ivItemPopMid, linRootItemPopMid,
          tvItemPopMid);
    }
    // Only the two lookups can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
