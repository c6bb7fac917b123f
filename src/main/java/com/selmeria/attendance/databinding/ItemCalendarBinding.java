/*
 * Binds the item_calendar layout, which has a FrameLayout root, to four child views: a container,
 * two text views and a generic view. Callers inflate a cell with either inflate overload or wrap
 * an existing cell view with bind. bind checks all four IDs in order and returns a binding only
 * when every one is found. Otherwise it throws, naming the missing ID.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLunar;

  /**
   * Held as a plain View, so any view type at v_tag satisfies the lookup.
   */
  @NonNull
  public final View vTag;

  private ItemCalendarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvDate, @NonNull TextView tvLunar, @NonNull View vTag) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvLunar = tvLunar;
    this.vTag = vTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached cell with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Once a lookup breaks out of this block, the later IDs are not searched and id keeps the
    // value of the failing one.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.v_tag;
      View vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }

      // The FrameLayout cast must match the layout's root type, or it throws ClassCastException.
      return new ItemCalendarBinding((FrameLayout) rootView, llContent, tvDate, tvLunar, vTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
