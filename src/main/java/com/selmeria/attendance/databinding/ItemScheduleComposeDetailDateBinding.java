/*
 * Wraps the item_schedule_compose_detail_date layout, a LinearLayout root holding one TextView, so
 * callers reach that view through a typed field. Callers either inflate the layout, which then
 * calls bind, or bind a root that is already inflated. bind resolves time_tv once and throws if it
 * is absent, so any instance that exists has a non-null field.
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

public final class ItemScheduleComposeDetailDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeTv;

  private ItemScheduleComposeDetailDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleComposeDetailDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleComposeDetailDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters against it. Attaching
    // is left to the next step, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_schedule_compose_detail_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleComposeDetailDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemScheduleComposeDetailDateBinding((LinearLayout) rootView, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
