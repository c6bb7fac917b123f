/*
 * Binds the fragment_executor_task_doing layout, whose root is itself a SmartRefreshLayout, to a
 * RelativeLayout, a RecyclerView and a TextView. inflate builds the tree and calls bind. bind
 * finds three children by ID and returns an instance, or throws, naming the first one missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExecutorTaskDoingBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout rlNothing;

  @NonNull
  public final RecyclerView rvTaskGoing;

  /**
   * This is the root SmartRefreshLayout again, the same object that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNothing;

  private FragmentExecutorTaskDoingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout rlNothing, @NonNull RecyclerView rvTaskGoing,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvNothing) {
    this.rootView = rootView;
    this.rlNothing = rlNothing;
    this.rvTaskGoing = rvTaskGoing;
    this.srl = srl;
    this.tvNothing = tvNothing;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExecutorTaskDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExecutorTaskDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than attaching it. attachToParent true then attaches it
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_executor_task_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExecutorTaskDoingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rl_nothing;
      RelativeLayout rlNothing = ViewBindings.findChildViewById(rootView, id);
      if (rlNothing == null) {
        break missingId;
      }

      id = R.id.rv_task_going;
      RecyclerView rvTaskGoing = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskGoing == null) {
        break missingId;
      }

      // srl is the root cast, with no lookup, so id is unchanged and this step cannot reach the
      // missing-view path. A root that is not a SmartRefreshLayout throws ClassCastException here.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      // rootView fills both the root and the srl parameters.
      return new FragmentExecutorTaskDoingBinding((SmartRefreshLayout) rootView, rlNothing,
          rvTaskGoing, srl, tvNothing);
    }
    // Example: with rv_task_going absent, the block breaks after id = R.id.rv_task_going, and the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
