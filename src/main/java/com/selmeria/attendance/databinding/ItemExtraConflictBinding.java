/*
 * Binds the item_extra_conflict row and exposes a status RelativeLayout, a date LinearLayout, two
 * TextViews and a RoundImageView from the common view package. inflate creates the tree without
 * attaching it, adds it to the parent on request and passes it to bind. bind resolves the five
 * children by id in order. Construction happens only after every lookup has succeeded, so each
 * public field of a returned binding refers to a found view.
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
import com.selmeria.common.view.RoundImageView;

public final class ItemExtraConflictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final LinearLayout llItemConflictDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final RoundImageView typeImg;

  /**
   * Stores the references as given; bind is the sole caller and has already checked each one
   * against null.
   */
  private ItemExtraConflictBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutStatus, @NonNull LinearLayout llItemConflictDate,
      @NonNull TextView tvDate, @NonNull TextView tvUser, @NonNull RoundImageView typeImg) {
    this.rootView = rootView;
    this.layoutStatus = layoutStatus;
    this.llItemConflictDate = llItemConflictDate;
    this.tvDate = tvDate;
    this.tvUser = tvUser;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the caller to add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps a single attach path, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.item_extra_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraConflictBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_status;
      RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.ll_item_conflict_date;
      LinearLayout llItemConflictDate = ViewBindings.findChildViewById(rootView, id);
      if (llItemConflictDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.type_img;
      RoundImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; if bind gets a view of another type, this cast
      // throws ClassCastException.
      return new ItemExtraConflictBinding((RelativeLayout) rootView, layoutStatus,
          llItemConflictDate, tvDate, tvUser, typeImg);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, it names
    // tv_date if layout_status and ll_item_conflict_date were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
