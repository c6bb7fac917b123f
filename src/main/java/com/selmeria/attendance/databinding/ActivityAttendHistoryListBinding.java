/*
 * Binds the activity_attend_history_list layout, a LinearLayout root holding a pull-to-refresh
 * list and three text views, to typed fields. inflate creates the view tree and delegates to bind.
 * bind checks each child id in a fixed order and either builds the binding or throws naming the
 * first absent view, so callers never receive a partly filled binding.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.attendance.R;

public final class ActivityAttendHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list type comes from the pull-to-refresh library, so the layout's list_view element must
   * be that widget type, not a plain ListView.
   */
  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind, after the list and all three text views have been found.
   */
  private ActivityAttendHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView listView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvEmpty, @NonNull TextView tvFilter, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
    this.tvFilter = tvFilter;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the parent's layout
    // params without double-adding; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_attend_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendHistoryListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.list_view;
      PullToRefreshListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast happens between lookups, so a non-LinearLayout root fails with ClassCastException
      // before tv_empty, tv_filter or tv_tips are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityAttendHistoryListBinding((LinearLayout) rootView, listView, rootLayout,
          tvEmpty, tvFilter, tvTips);
    }
    // The message reflects the last id assigned before the break, e.g. if tv_filter is missing the
    // error names tv_filter even when tv_tips is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
