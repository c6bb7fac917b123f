/*
 * Binds the item_dispatch_item_detail layout, a LinearLayout root with a content container and six
 * text views for attendance type, locations, time and time length. Callers inflate through either
 * overload or call bind on an existing view. bind resolves the seven children by ID one after
 * another, and any miss stops the sequence and throws. A returned binding therefore holds non-null
 * references to every view. The references stay valid for as long as the inflated view does.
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

public final class ItemDispatchItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvAttendType;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLocationEnd;

  @NonNull
  public final AppCompatTextView tvLocationMiddle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeLength;

  private ItemDispatchItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView tvAttendType,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvLocationEnd,
      @NonNull AppCompatTextView tvLocationMiddle, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeLength) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvAttendType = tvAttendType;
    this.tvLocation = tvLocation;
    this.tvLocationEnd = tvLocationEnd;
    this.tvLocationMiddle = tvLocationMiddle;
    this.tvTime = tvTime;
    this.tvTimeLength = tvTimeLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created without a parent and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps inflate's return value as the layout root, which
    // bind needs. Attachment, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_dispatch_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes every lookup failure jump to the same error path. The last assigned
    // id then identifies which view was missing.
    missingId: {
      // Lookups run in alphabetical order of ID name, so when several views are absent, the
      // exception names the first in that order. For example, if both tv_location and tv_time are
      // missing, the message reports tv_location.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_attend_type;
      AppCompatTextView tvAttendType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendType == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_end;
      AppCompatTextView tvLocationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationEnd == null) {
        break missingId;
      }

      id = R.id.tv_location_middle;
      AppCompatTextView tvLocationMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMiddle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      AppCompatTextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. A different root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemDispatchItemDetailBinding((LinearLayout) rootView, layoutContent,
          tvAttendType, tvLocation, tvLocationEnd, tvLocationMiddle, tvTime, tvTimeLength);
    }
    // Reached only through a break, so id is always one of the seven IDs above, never left unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
