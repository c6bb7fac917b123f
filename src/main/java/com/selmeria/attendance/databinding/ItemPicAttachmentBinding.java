/*
 * Wraps a view tree built from the item_pic_attachment layout, exposing its single ImageView and
 * the root LinearLayout. inflate builds the tree and bind resolves the one required child or
 * throws with its id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemPicAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachIv;

  private ItemPicAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView attachIv) {
    this.rootView = rootView;
    this.attachIv = attachIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pic_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.attach_iv;
      // Searches below rootView only. A view with this id of another type fails the assignment
      // with ClassCastException.
      ImageView attachIv = ViewBindings.findChildViewById(rootView, id);
      if (attachIv == null) {
        break missingId;
      }

      return new ItemPicAttachmentBinding((LinearLayout) rootView, attachIv);
    }
    // With one lookup, id can only be R.id.attach_iv here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
