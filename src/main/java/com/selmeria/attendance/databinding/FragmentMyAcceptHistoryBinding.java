/*
 * Binds the fragment_my_accept_history layout, with a LinearLayout root, to typed fields for a
 * search box, a list inside a refresh layout, and three selector texts, one of them an end-time
 * field. inflate inflates the tree and delegates to bind. bind checks each child in turn and
 * returns the binding only if all six are found; otherwise it throws, naming the first absent id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyAcceptHistoryBinding implements ViewBinding {
  /**
   * The LinearLayout root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a child by id, so it differs from the root, unlike the bindings whose root is the
   * refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvSelectOrg;

  @NonNull
  public final AppCompatTextView tvSelectTaskType;

  private FragmentMyAcceptHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchName, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvSelectOrg, @NonNull AppCompatTextView tvSelectTaskType) {
    this.rootView = rootView;
    this.etSearchName = etSearchName;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvEndTime = tvEndTime;
    this.tvSelectOrg = tvSelectOrg;
    this.tvSelectTaskType = tvSelectTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAcceptHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView; pass a container whenever attaching.
   */
  @NonNull
  public static FragmentMyAcceptHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, which bind later
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_my_accept_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAcceptHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is et_search_name, recycler_view, srl, tv_end_time, tv_select_org,
    // tv_select_task_type. The first null in that sequence decides the reported id.
    missingId: {
      id = R.id.et_search_name;
      EditText etSearchName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_org;
      AppCompatTextView tvSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOrg == null) {
        break missingId;
      }

      id = R.id.tv_select_task_type;
      AppCompatTextView tvSelectTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTaskType == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of the wrong type raises ClassCastException
      // only after every child is found.
      return new FragmentMyAcceptHistoryBinding((LinearLayout) rootView, etSearchName, recyclerView,
          srl, tvEndTime, tvSelectOrg, tvSelectTaskType);
    }
    // Example: with tv_end_time absent, the three earlier lookups pass and id is set to
    // R.id.tv_end_time. The loop breaks, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
