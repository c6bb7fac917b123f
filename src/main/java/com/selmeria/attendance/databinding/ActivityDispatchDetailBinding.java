/*
 * Binds the activity_dispatch_detail layout, exposing a person-count row, a MyListView, a
 * RecyclerView of persons, two text views and a separator view. Instances come only from inflate
 * or bind. bind resolves six ids in order and throws a NullPointerException naming the first one
 * that is absent.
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
import com.selmeria.common.view.MyListView;

public final class ActivityDispatchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPersonCount;

  @NonNull
  public final MyListView myListView;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView tvTopInfo;

  /**
   * viewLine is typed as plain View, so whatever view class sits under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityDispatchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPersonCount, @NonNull MyListView myListView,
      @NonNull RecyclerView rvPerson, @NonNull TextView tvPersonCount,
      @NonNull TextView tvTopInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llPersonCount = llPersonCount;
    this.myListView = myListView;
    this.rvPerson = rvPerson;
    this.tvPersonCount = tvPersonCount;
    this.tvTopInfo = tvTopInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dispatch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.ll_person_count;
      LinearLayout llPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (llPersonCount == null) {
        break missingId;
      }

      // MyListView is found like any other view; the element under my_list_view must be of that
      // class, or the assignment fails with ClassCastException.
      id = R.id.my_list_view;
      MyListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      id = R.id.rv_person;
      RecyclerView rvPerson = ViewBindings.findChildViewById(rootView, id);
      if (rvPerson == null) {
        break missingId;
      }

      id = R.id.tv_person_count;
      TextView tvPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCount == null) {
        break missingId;
      }

      id = R.id.tv_top_info;
      TextView tvTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopInfo == null) {
        break missingId;
      }

      // Because the variable's type is View, this lookup can fail only by returning null, never by
      // type.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new ActivityDispatchDetailBinding((LinearLayout) rootView, llPersonCount, myListView,
          rvPerson, tvPersonCount, tvTopInfo, viewLine);
    }
    // id is the one whose lookup returned null, e.g. rv_person when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
