/*
 * Holds the FrameLayout root of one item_common_selection layout together with its nameTv TextView
 * and its selectedView child. inflate builds the view, and bind confirms that both children exist
 * before returning the holder.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Fields are set once by the private constructor through bind, so both child references are
 * non-null.
 */
public final class ItemCommonSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View selectedView;

  private ItemCommonSelectionBinding(@NonNull FrameLayout rootView, @NonNull TextView nameTv,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the result as this row; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_common_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      // Declared as View, so any widget class under selected_view passes; only its absence fails.
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemCommonSelectionBinding((FrameLayout) rootView, nameTv, selectedView);
    }
    // If name_tv is absent, id still holds it, so the message names name_tv and selected_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
