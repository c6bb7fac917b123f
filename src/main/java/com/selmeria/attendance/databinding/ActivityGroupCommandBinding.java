/*
 * Binds the group command layout, whose root is a LinearLayout, to four typed children: two
 * LinearLayouts, a RecyclerView and a TextView. inflate loads R.layout.activity_group_command,
 * attaches it to a parent only on request, and calls bind. bind checks each id in order and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityGroupCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEmptyData;

  @NonNull
  public final LinearLayout linHasContain;

  @NonNull
  public final RecyclerView rvGroupCommandInfo;

  @NonNull
  public final TextView tvCommandNum;

  private ActivityGroupCommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEmptyData, @NonNull LinearLayout linHasContain,
      @NonNull RecyclerView rvGroupCommandInfo, @NonNull TextView tvCommandNum) {
    this.rootView = rootView;
    this.linEmptyData = linEmptyData;
    this.linHasContain = linHasContain;
    this.rvGroupCommandInfo = rvGroupCommandInfo;
    this.tvCommandNum = tvCommandNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's root, not parent; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_group_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCommandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Every break leaves id at the lookup that failed; for example, a layout lacking
    // lin_has_contain passes lin_empty_data, breaks at the second check, and reports
    // lin_has_contain.
    missingId: {
      id = R.id.lin_empty_data;
      LinearLayout linEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (linEmptyData == null) {
        break missingId;
      }

      id = R.id.lin_has_contain;
      LinearLayout linHasContain = ViewBindings.findChildViewById(rootView, id);
      if (linHasContain == null) {
        break missingId;
      }

      id = R.id.rv_group_command_info;
      RecyclerView rvGroupCommandInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupCommandInfo == null) {
        break missingId;
      }

      id = R.id.tv_command_num;
      TextView tvCommandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandNum == null) {
        break missingId;
      }

      return new ActivityGroupCommandBinding((LinearLayout) rootView, linEmptyData, linHasContain,
          rvGroupCommandInfo, tvCommandNum);
    }
    // getResourceName converts the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
