/*
 * Binds the info_win_foot_trace layout, a LinearLayout root, to four TextViews under the
 * atten_address, atten_address_label, atten_time and atten_time_label ids. The inflate overloads
 * create the root and pass it to bind. bind fetches the four children in that order and either
 * builds the binding or throws with the name of the first absent id.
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

/**
 * Constructed only by bind through the private constructor; callers reach the views through the
 * four public final fields and getRoot.
 */
public final class InfoWinFootTraceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attenAddress;

  @NonNull
  public final TextView attenAddressLabel;

  @NonNull
  public final TextView attenTime;

  @NonNull
  public final TextView attenTimeLabel;

  private InfoWinFootTraceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attenAddress, @NonNull TextView attenAddressLabel,
      @NonNull TextView attenTime, @NonNull TextView attenTimeLabel) {
    this.rootView = rootView;
    this.attenAddress = attenAddress;
    this.attenAddressLabel = attenAddressLabel;
    this.attenTime = attenTime;
    this.attenTimeLabel = attenTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWinFootTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWinFootTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root. The attachToParent flag is honored by
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.info_win_foot_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWinFootTraceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // atten_address is looked up before its label, so its absence is reported even when
      // atten_address_label is missing too.
      id = R.id.atten_address;
      TextView attenAddress = ViewBindings.findChildViewById(rootView, id);
      if (attenAddress == null) {
        break missingId;
      }

      id = R.id.atten_address_label;
      TextView attenAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (attenAddressLabel == null) {
        break missingId;
      }

      id = R.id.atten_time;
      TextView attenTime = ViewBindings.findChildViewById(rootView, id);
      if (attenTime == null) {
        break missingId;
      }

      id = R.id.atten_time_label;
      TextView attenTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (attenTimeLabel == null) {
        break missingId;
      }

      return new InfoWinFootTraceBinding((LinearLayout) rootView, attenAddress, attenAddressLabel,
          attenTime, attenTimeLabel);
    }
    // id holds whichever of the four lookups failed, and getResourceName converts it to a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
