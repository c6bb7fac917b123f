/*
 * Binds the activity_task_history layout, a LinearLayout root holding a TabLayout and a
 * ViewPagerFixed, to typed fields. inflate builds the tree and passes its root to bind. bind finds
 * both children by id and constructs the binding only if both exist; otherwise it throws, naming
 * the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class ActivityTaskHistoryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout ctaTablayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private ActivityTaskHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout ctaTablayout, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.ctaTablayout = ctaTablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that inflate returns this layout's root, not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_task_history, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With both children absent, cta_tablayout is checked first and is the id reported. With only
    // view_pager absent, the message ends in id/view_pager.
    missingId: {
      id = R.id.cta_tablayout;
      TabLayout ctaTablayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaTablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast here, so a root other than a LinearLayout throws ClassCastException only
      // after both lookups succeed.
      return new ActivityTaskHistoryBinding((LinearLayout) rootView, ctaTablayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
