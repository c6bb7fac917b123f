/*
 * Binds the dialog_tip_view_apply_abnormal layout, a single AppCompatTextView under a LinearLayout
 * root. inflate creates the tree and calls bind. bind looks up tv_confirm and either throws with
 * its name or returns a binding holding the root and that view.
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

public final class DialogTipViewApplyAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private DialogTipViewApplyAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipViewApplyAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipViewApplyAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the new root instead of parent, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.dialog_tip_view_apply_abnormal, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipViewApplyAbnormalBinding bind(@NonNull View rootView) {
    // With one required view, a plain check replaces the labelled block, and tv_confirm is the
    // only ID that can appear in the message.
    int id = R.id.tv_confirm;
    AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
    if (tvConfirm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new DialogTipViewApplyAbnormalBinding((LinearLayout) rootView, tvConfirm);
  }
}
