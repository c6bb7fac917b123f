/*
 * Binds the activity_duty_attendance_rule layout: a RelativeLayout title bar with back and title
 * text views, a RecyclerView list, and the root LinearLayout. bind checks four child ids in order,
 * reuses the root as rootLayout, and throws a NullPointerException naming the first id it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityDutyAttendanceRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitleContent;

  /**
   * Same object as rootView, so getRoot and rootLayout return identical references.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies every argument only after each lookup has passed.
   */
  private ActivityDutyAttendanceRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTitleContent, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTitleContent = layoutTitleContent;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDutyAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDutyAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_duty_attendance_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDutyAttendanceRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title_content;
      RelativeLayout layoutTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContent == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id is unchanged. A ClassCastException here happens
      // after layout_title_content was found and before rv_list is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // tvBack is typed as TextView, so any TextView subclass under tv_back binds, while a view of
      // another kind fails the cast.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root is cast again to the same
      // LinearLayout.
      return new ActivityDutyAttendanceRuleBinding((LinearLayout) rootView, layoutTitleContent,
          rootLayout, rvList, tvBack, tvTitle);
    }
    // id names the lookup that returned null, e.g. tv_title when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
