/*
 * Binds the leave-request info layout: a LinearLayout root and eight TextView children located by
 * ID. inflate builds the view tree and hands it to bind. bind resolves the children in a fixed
 * order and throws as soon as one is absent, so an instance exists only when all eight are
 * present. The fields are public and final, so callers write to the views directly but cannot
 * replace them.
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

public final class ItemLeaveRequestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCumRequest;

  @NonNull
  public final TextView tvEnjoyBalance;

  /**
   * Bound from R.id.tv_enjoy_balance_2, an ID separate from the R.id.tv_enjoy_balance used for
   * tvEnjoyBalance.
   */
  @NonNull
  public final TextView tvEnjoyBalance2;

  @NonNull
  public final TextView tvLeaveAdd;

  @NonNull
  public final TextView tvLeaveReduce;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvVacationType;

  @NonNull
  public final TextView tvVacationTypeEnable;

  /**
   * Private, so bind is the only path to an instance. It stores the eight views in its parameter
   * order and does no checks of its own.
   */
  private ItemLeaveRequestInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCumRequest, @NonNull TextView tvEnjoyBalance,
      @NonNull TextView tvEnjoyBalance2, @NonNull TextView tvLeaveAdd,
      @NonNull TextView tvLeaveReduce, @NonNull TextView tvLeaveType,
      @NonNull TextView tvVacationType, @NonNull TextView tvVacationTypeEnable) {
    this.rootView = rootView;
    this.tvCumRequest = tvCumRequest;
    this.tvEnjoyBalance = tvEnjoyBalance;
    this.tvEnjoyBalance2 = tvEnjoyBalance2;
    this.tvLeaveAdd = tvLeaveAdd;
    this.tvLeaveReduce = tvLeaveReduce;
    this.tvLeaveType = tvLeaveType;
    this.tvVacationType = tvVacationType;
    this.tvVacationTypeEnable = tvVacationTypeEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveRequestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveRequestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the layout's
    // root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.item_leave_request_info, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and it throws NullPointerException when parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveRequestInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_leave_type is the absent child, five lookups succeed and the sixth breaks out with id
    // set to R.id.tv_leave_type. tv_vacation_type and tv_vacation_type_enable are then never
    // searched.
    missingId: {
      id = R.id.tv_cum_request;
      TextView tvCumRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvCumRequest == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_balance;
      TextView tvEnjoyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyBalance == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_balance_2;
      TextView tvEnjoyBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyBalance2 == null) {
        break missingId;
      }

      id = R.id.tv_leave_add;
      TextView tvLeaveAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAdd == null) {
        break missingId;
      }

      id = R.id.tv_leave_reduce;
      TextView tvLeaveReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReduce == null) {
        break missingId;
      }

      id = R.id.tv_leave_type;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      id = R.id.tv_vacation_type;
      TextView tvVacationType = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationType == null) {
        break missingId;
      }

      id = R.id.tv_vacation_type_enable;
      TextView tvVacationTypeEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationTypeEnable == null) {
        break missingId;
      }

      // Every local is non-null here. The cast requires the root to be a LinearLayout.
      return new ItemLeaveRequestInfoBinding((LinearLayout) rootView, tvCumRequest, tvEnjoyBalance,
          tvEnjoyBalance2, tvLeaveAdd, tvLeaveReduce, tvLeaveType, tvVacationType,
          tvVacationTypeEnable);
    }
    // Runs only after a break. id holds the failing lookup's ID, which getResourceName maps to a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
