/*
 * Binds the leave record list layout, R.layout.activity_leave_record, whose root is a
 * LinearLayout, to eight typed child fields. The inflate overloads create the tree and hand it to
 * bind. bind looks up each child in field order and builds the binding only when all eight are
 * found. The first child that is missing ends the lookup with a NullPointerException naming its
 * resource ID.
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
import com.selmeria.widget.gwyrefresh.GWYRefreshLayout;

/**
 * 我的请假记录
 */
@SuppressWarnings("all")
public final class ActivityLeaveRecordBinding implements ViewBinding {
  /**
   * Private root, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GWYRefreshLayout, so the view found under gwy_leave_refresh must be that class, or
   * the assignment inside bind fails with ClassCastException.
   */
  @NonNull
  public final GWYRefreshLayout gwyLeaveRefresh;

  @NonNull
  public final LinearLayout linChooseLeaveStyle;

  @NonNull
  public final LinearLayout linChooseLeaveType;

  @NonNull
  public final LinearLayout linEmptyData;

  @NonNull
  public final LinearLayout linRootPop;

  @NonNull
  public final RecyclerView rvLeaveInfo;

  @NonNull
  public final TextView tvChooseLeaveStyle;

  @NonNull
  public final TextView tvChooseLeaveType;

  /**
   * Reachable only from bind, which passes views it has already found, so every field is non-null.
   */
  private ActivityLeaveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull GWYRefreshLayout gwyLeaveRefresh, @NonNull LinearLayout linChooseLeaveStyle,
      @NonNull LinearLayout linChooseLeaveType, @NonNull LinearLayout linEmptyData,
      @NonNull LinearLayout linRootPop, @NonNull RecyclerView rvLeaveInfo,
      @NonNull TextView tvChooseLeaveStyle, @NonNull TextView tvChooseLeaveType) {
    this.rootView = rootView;
    this.gwyLeaveRefresh = gwyLeaveRefresh;
    this.linChooseLeaveStyle = linChooseLeaveStyle;
    this.linChooseLeaveType = linChooseLeaveType;
    this.linEmptyData = linEmptyData;
    this.linRootPop = linRootPop;
    this.rvLeaveInfo = rvLeaveInfo;
    this.tvChooseLeaveStyle = tvChooseLeaveStyle;
    this.tvChooseLeaveType = tvChooseLeaveType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent layout params applied, so the caller must place
   * getRoot() itself.
   */
  @NonNull
  public static ActivityLeaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the next step
    // so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_leave_record, parent, false);
    // This branch calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which ID is reported when more than one view is missing. If the
   * root is not a LinearLayout, the final cast throws ClassCastException instead.
   */
  @NonNull
  public static ActivityLeaveRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.gwy_leave_refresh;
      GWYRefreshLayout gwyLeaveRefresh = ViewBindings.findChildViewById(rootView, id);
      if (gwyLeaveRefresh == null) {
        break missingId;
      }

      id = R.id.lin_choose_leave_style;
      LinearLayout linChooseLeaveStyle = ViewBindings.findChildViewById(rootView, id);
      if (linChooseLeaveStyle == null) {
        break missingId;
      }

      id = R.id.lin_choose_leave_type;
      LinearLayout linChooseLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (linChooseLeaveType == null) {
        break missingId;
      }

      id = R.id.lin_empty_data;
      LinearLayout linEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (linEmptyData == null) {
        break missingId;
      }

      id = R.id.lin_root_pop;
      LinearLayout linRootPop = ViewBindings.findChildViewById(rootView, id);
      if (linRootPop == null) {
        break missingId;
      }

      id = R.id.rv_leave_info;
      RecyclerView rvLeaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveInfo == null) {
        break missingId;
      }

      id = R.id.tv_choose_leave_style;
      TextView tvChooseLeaveStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLeaveStyle == null) {
        break missingId;
      }

      id = R.id.tv_choose_leave_type;
      TextView tvChooseLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLeaveType == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, and the root is cast to match the type of the
      // root field.
      return new ActivityLeaveRecordBinding((LinearLayout) rootView, gwyLeaveRefresh,
          linChooseLeaveStyle, linChooseLeaveType, linEmptyData, linRootPop, rvLeaveInfo,
          tvChooseLeaveStyle, tvChooseLeaveType);
    }
    // For example, if lin_empty_data were absent, the first three lookups would pass, and id would
    // hold R.id.lin_empty_data when the block exits, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
