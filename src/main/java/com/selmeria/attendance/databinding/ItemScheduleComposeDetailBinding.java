/*
 * Binds the item_schedule_compose_detail layout's two LinearLayouts and two TextViews to typed
 * fields under a LinearLayout root. inflate inflates the layout and hands the root to bind. bind
 * builds the binding only if all four ids resolve, and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class ItemScheduleComposeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind with every child already null-checked.
   */
  private ItemScheduleComposeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llTime, @NonNull TextView tvAddress,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llTime = llTime;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleComposeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's LayoutParams are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleComposeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed; the parent only supplies LayoutParams,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.item_schedule_compose_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleComposeDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Ids are checked as ll_address, ll_time, tv_address, tv_time. If only tv_time is absent, the
    // fourth break fires with id at R.id.tv_time.
    missingId: {
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemScheduleComposeDetailBinding((LinearLayout) rootView, llAddress, llTime,
          tvAddress, tvTime);
    }
    // Turns the failing id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
