/*
 * Exposes the seven child views of the item_cancel_attend_schedule layout, a LinearLayout row
 * holding a CheckBox, two nested LinearLayouts and four TextViews. Both inflate overloads expand
 * the layout and hand its root to bind. bind looks up each child by ID, checkbox first, and throws
 * on the first miss. A returned binding therefore always holds all seven views, and its fields
 * never change.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemCancelAttendScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's selection control. The binding only exposes it; its checked state lives in the
   * CheckBox itself and is not tracked here.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llSchedule;

  /**
   * llStartAddress and the two start-address text views are separate fields, so a caller can show
   * or hide the whole group through this container while still setting each text.
   */
  @NonNull
  public final LinearLayout llStartAddress;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTypeNew;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartAddressTip;

  private ItemCancelAttendScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llStartAddress, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTypeNew, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartAddressTip) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llSchedule = llSchedule;
    this.llStartAddress = llStartAddress;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTypeNew = tvScheduleTypeNew;
    this.tvStartAddress = tvStartAddress;
    this.tvStartAddressTip = tvStartAddressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelAttendScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, which suits building a row before it is placed in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelAttendScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here without attaching lets the root read the parent's layout params; the
    // attach, if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_attend_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelAttendScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow field order; if, say, ll_start_address is absent, checkbox and
    // ll_schedule are found first, and the error names ll_start_address.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_start_address;
      LinearLayout llStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (llStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type_new;
      TextView tvScheduleTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTypeNew == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_address_tip;
      TextView tvStartAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddressTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the LinearLayout cast must match the layout's
      // root type or it throws ClassCastException.
      return new ItemCancelAttendScheduleBinding((LinearLayout) rootView, checkbox, llSchedule,
          llStartAddress, tvScheduleTime, tvScheduleTypeNew, tvStartAddress, tvStartAddressTip);
    }
    // The resource name is resolved only on this failure path, so successful binds do no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
