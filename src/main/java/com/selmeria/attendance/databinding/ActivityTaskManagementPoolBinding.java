/*
 * Binds the activity_task_management_pool layout: a LinearLayout root with a TabLayout, an
 * AppCompatTextView and a ViewPagerFixed. The inflate overloads create the tree and pass its root
 * to bind. bind looks up the three children by id in order and constructs the binding only when
 * all are found, so each public field is non-null. A missing child makes bind throw a
 * NullPointerException naming the resource instead of returning.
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

import com.google.android.material.tabs.TabLayout;
import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class ActivityTaskManagementPoolBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout ctaTablayout;

  @NonNull
  public final AppCompatTextView tvTaskSend;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private: instances come only from bind, after all lookups succeed.
   */
  private ActivityTaskManagementPoolBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout ctaTablayout, @NonNull AppCompatTextView tvTaskSend,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.ctaTablayout = ctaTablayout;
    this.tvTaskSend = tvTaskSend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskManagementPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskManagementPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand so that the returned
    // view is this layout's root.
    View root = inflater.inflate(R.layout.activity_task_management_pool, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskManagementPoolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is tab layout, then send view, then pager; the first absent one in that order
    // is the one named.
    missingId: {
      id = R.id.cta_tablayout;
      TabLayout ctaTablayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaTablayout == null) {
        break missingId;
      }

      id = R.id.tv_task_send;
      // A view of another class under this id fails the implicit cast with ClassCastException
      // instead of the missing-view error.
      AppCompatTextView tvTaskSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSend == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTaskManagementPoolBinding((LinearLayout) rootView, ctaTablayout,
          tvTaskSend, viewPager);
    }
    // getResourceName converts the int id stored before the failed lookup into its full name, e.g.
    // a missing tv_task_send gives a message ending in id/tv_task_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
