/*
 * Binds the fragment_dispatch_period_manager layout, rooted at a LinearLayout, to fields for an
 * EditText, two inner LinearLayouts and two TextViews. inflate builds the tree and calls bind.
 * bind looks up each child by ID in declaration order and either returns a complete instance or
 * throws for the first child that is absent.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class FragmentDispatchPeriodManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout layoutAddPeriod;

  @NonNull
  public final LinearLayout layoutCreateContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemarkLabel;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a view; none of the arguments is null.
   */
  private FragmentDispatchPeriodManagerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull LinearLayout layoutAddPeriod,
      @NonNull LinearLayout layoutCreateContent, @NonNull TextView tvHint,
      @NonNull TextView tvRemarkLabel) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutAddPeriod = layoutAddPeriod;
    this.layoutCreateContent = layoutCreateContent;
    this.tvHint = tvHint;
    this.tvRemarkLabel = tvRemarkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchPeriodManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchPeriodManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, when asked, happens through addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_dispatch_period_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchPeriodManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both et_remark and tv_hint are absent, the
      // exception reports et_remark.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_add_period;
      LinearLayout layoutAddPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPeriod == null) {
        break missingId;
      }

      id = R.id.layout_create_content;
      LinearLayout layoutCreateContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentDispatchPeriodManagerBinding((LinearLayout) rootView, etRemark,
          layoutAddPeriod, layoutCreateContent, tvHint, tvRemarkLabel);
    }
    // Example: with tv_remark_label absent, the block breaks with id equal to
    // R.id.tv_remark_label, and getResourceName turns it into a readable name ending in
    // id/tv_remark_label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
