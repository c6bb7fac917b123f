/*
 * Binds item_stat, a RelativeLayout row with four TextViews: tv_hint, tv_month, tv_now_duration
 * and tv_unused_duration. bind first takes the root itself as footItemLayout, then finds the four
 * text views in order and throws naming the first missing id. The binding therefore exposes the
 * same RelativeLayout twice, once through getRoot and once as footItemLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemStatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footItemLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNowDuration;

  @NonNull
  public final TextView tvUnusedDuration;

  private ItemStatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footItemLayout, @NonNull TextView tvHint,
      @NonNull TextView tvMonth, @NonNull TextView tvNowDuration,
      @NonNull TextView tvUnusedDuration) {
    this.rootView = rootView;
    this.footItemLayout = footItemLayout;
    this.tvHint = tvHint;
    this.tvMonth = tvMonth;
    this.tvNowDuration = tvNowDuration;
    this.tvUnusedDuration = tvUnusedDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails here with
      // ClassCastException even if all four text views exist; no id is set for it because it needs
      // no search.
      RelativeLayout footItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_now_duration;
      TextView tvNowDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNowDuration == null) {
        break missingId;
      }

      id = R.id.tv_unused_duration;
      TextView tvUnusedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusedDuration == null) {
        break missingId;
      }

      // Example: if tv_month is absent, tv_hint is found, id becomes R.id.tv_month, the break
      // skips this line and the message names tv_month; the last two views are never searched.
      return new ItemStatBinding((RelativeLayout) rootView, footItemLayout, tvHint, tvMonth,
          tvNowDuration, tvUnusedDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
