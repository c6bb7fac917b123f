/*
 * Binds the item_extra_line layout and exposes a footer LinearLayout, a ProgressMultiView from the
 * common view package and two TextViews. Each inflate path funnels into bind, which checks the
 * four child ids in order and builds the binding only if all are present. The root RelativeLayout
 * is kept privately and handed out through getRoot.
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
import com.selmeria.common.view.ProgressMultiView;

public final class ItemExtraLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footItemLayout;

  @NonNull
  public final ProgressMultiView pmvLine;

  @NonNull
  public final TextView tvLineUndo;

  @NonNull
  public final TextView tvLineUsername;

  /**
   * Called only from bind, after every argument was found to be non-null.
   */
  private ItemExtraLineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footItemLayout, @NonNull ProgressMultiView pmvLine,
      @NonNull TextView tvLineUndo, @NonNull TextView tvLineUsername) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.pmvLine = pmvLine;
    this.tvLineUndo = tvLineUndo;
    this.tvLineUsername = tvLineUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.item_extra_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraLineBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run foot_item_layout, pmv_line, tv_line_undo, tv_line_username, and only the first
      // absent one is reported. For example, tv_line_undo is named when both it and
      // tv_line_username are missing.
      id = R.id.foot_item_layout;
      LinearLayout footItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (footItemLayout == null) {
        break missingId;
      }

      id = R.id.pmv_line;
      ProgressMultiView pmvLine = ViewBindings.findChildViewById(rootView, id);
      if (pmvLine == null) {
        break missingId;
      }

      id = R.id.tv_line_undo;
      TextView tvLineUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineUndo == null) {
        break missingId;
      }

      id = R.id.tv_line_username;
      TextView tvLineUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvLineUsername == null) {
        break missingId;
      }

      return new ItemExtraLineBinding((RelativeLayout) rootView, footItemLayout, pmvLine,
          tvLineUndo, tvLineUsername);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
