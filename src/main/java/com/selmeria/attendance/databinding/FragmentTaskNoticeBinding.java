/*
 * Gives typed access to the fragment_task_notice layout, which is rooted at a SmartRefreshLayout
 * and holds a RecyclerView along with a RelativeLayout and a TextView under the rl_nothing and
 * tv_nothing ids. bind checks each child id in turn, and inflate is a thin wrapper that builds the
 * tree first; both end in one immutable object whose fields are all non-null.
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

public final class FragmentTaskNoticeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout rlNothing;

  @NonNull
  public final RecyclerView rvTaskNotice;

  /**
   * Refers to the same SmartRefreshLayout that rootView holds and getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNothing;

  private FragmentTaskNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout rlNothing, @NonNull RecyclerView rvTaskNotice,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvNothing) {
    this.rootView = rootView;
    this.rlNothing = rlNothing;
    this.rvTaskNotice = rvTaskNotice;
    this.srl = srl;
    this.tvNothing = tvNothing;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and never attaches; see the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_nothing;
      RelativeLayout rlNothing = ViewBindings.findChildViewById(rootView, id);
      if (rlNothing == null) {
        break missingId;
      }

      id = R.id.rv_task_notice;
      RecyclerView rvTaskNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskNotice == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched for; a root of
      // another class throws ClassCastException at this line.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      return new FragmentTaskNoticeBinding((SmartRefreshLayout) rootView, rlNothing, rvTaskNotice,
          srl, tvNothing);
    }
    // Reached only through a break, with id holding whichever of rl_nothing, rv_task_notice or
    // tv_nothing was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
