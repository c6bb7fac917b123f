/*
 * Binds the location-address layout, pairing its LinearLayout root with a single AppCompatTextView
 * child. inflate creates the tree and bind finds that child, throwing NullPointerException if it
 * is absent.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemLocationAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvLocation;

  private ItemLocationAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment, when requested, is done by addView below, and the
    // inflated root is what bind receives.
    View root = inflater.inflate(R.layout.item_location_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationAddressBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    // With only one child, the labeled block has a single exit. A null tvLocation breaks out with
    // id equal to R.id.tv_location, so the exception always names that ID.
    missingId: {
      id = R.id.tv_location;
      // findChildViewById is generic, so the result is cast to AppCompatTextView at this
      // assignment. A view with this ID of another type fails here with ClassCastException.
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ItemLocationAddressBinding((LinearLayout) rootView, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
