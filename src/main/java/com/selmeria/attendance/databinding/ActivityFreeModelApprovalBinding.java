/*
 * Binds the free-model approval layout, which has a FrameLayout root, to three typed views: a
 * RecyclerView and two TextViews. inflate loads R.layout.activity_free_model_approval and hands
 * its root to bind. bind finds each view by id in turn and throws on the first that is missing.
 * Only after all are found does the private constructor fill the final fields.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityFreeModelApprovalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvInfoFreeModel;

  @NonNull
  public final TextView tvAgreeFreeModel;

  @NonNull
  public final TextView tvCancelFreeModel;

  private ActivityFreeModelApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvInfoFreeModel, @NonNull TextView tvAgreeFreeModel,
      @NonNull TextView tvCancelFreeModel) {
    this.rootView = rootView;
    this.rvInfoFreeModel = rvInfoFreeModel;
    this.tvAgreeFreeModel = tvAgreeFreeModel;
    this.tvCancelFreeModel = tvCancelFreeModel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeModelApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeModelApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, so bind
    // works on the right tree; attaching, when asked, happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_free_model_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeModelApprovalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in declaration order, so if both TextViews were absent the error would name
    // tv_agree_free_model.
    missingId: {
      id = R.id.rv_info_free_model;
      RecyclerView rvInfoFreeModel = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoFreeModel == null) {
        break missingId;
      }

      id = R.id.tv_agree_free_model;
      TextView tvAgreeFreeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeFreeModel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_free_model;
      TextView tvCancelFreeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFreeModel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root class fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityFreeModelApprovalBinding((FrameLayout) rootView, rvInfoFreeModel,
          tvAgreeFreeModel, tvCancelFreeModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
