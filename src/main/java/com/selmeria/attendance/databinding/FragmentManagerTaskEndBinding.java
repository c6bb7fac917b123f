/*
 * Binds the fragment_manager_task_end layout, whose root is a SmartRefreshLayout, to typed fields
 * for its filter bar, list and empty-state views. inflate produces the tree and hands it to bind.
 * bind resolves every required child in a fixed order and throws with the name of the first absent
 * id. The result exposes those views as final fields, plus the root through getRoot.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentManagerTaskEndBinding implements ViewBinding {
  /**
   * Holds the same object as srl, since both are taken from the one root view passed to bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivCancelFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RelativeLayout rlNothing;

  @NonNull
  public final RecyclerView rvTaskEnd;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvNothing;

  private FragmentManagerTaskEndBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivCancelFilter, @NonNull LinearLayout llFilter,
      @NonNull RelativeLayout rlNothing, @NonNull RecyclerView rvTaskEnd,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvFilterInfo, @NonNull TextView tvNothing) {
    this.rootView = rootView;
    this.ivCancelFilter = ivCancelFilter;
    this.llFilter = llFilter;
    this.rlNothing = rlNothing;
    this.rvTaskEnd = rvTaskEnd;
    this.srl = srl;
    this.tvFilterInfo = tvFilterInfo;
    this.tvNothing = tvNothing;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerTaskEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must not be null, because the view is added to it
   * explicitly.
   */
  @NonNull
  public static FragmentManagerTaskEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here means inflate returns the SmartRefreshLayout root rather than the parent,
    // so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_manager_task_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerTaskEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six children are checked in the same order as the fields are declared, and the root cast
    // sits between the list lookup and the filter-info lookup.
    missingId: {
      id = R.id.iv_cancel_filter;
      ImageView ivCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rl_nothing;
      RelativeLayout rlNothing = ViewBindings.findChildViewById(rootView, id);
      if (rlNothing == null) {
        break missingId;
      }

      id = R.id.rv_task_end;
      RecyclerView rvTaskEnd = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskEnd == null) {
        break missingId;
      }

      // The root is the refresh layout, so no child lookup is made for it. If the layout root has
      // a different type, this cast throws ClassCastException rather than the missing-view
      // exception.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      id = R.id.tv_filter_info;
      TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      return new FragmentManagerTaskEndBinding((SmartRefreshLayout) rootView, ivCancelFilter,
          llFilter, rlNothing, rvTaskEnd, srl, tvFilterInfo, tvNothing);
    }
    // Example: a layout lacking both ll_filter and tv_nothing reports only ll_filter, since the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
