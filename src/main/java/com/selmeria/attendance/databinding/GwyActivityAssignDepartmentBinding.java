/*
 * Holds typed references for the gwy_activity_assign_department layout: an ImageView under
 * iv_search, a CommonTabLayout and a ViewPagerFixed under a LinearLayout root, which is exposed
 * twice, as rootView and as rootLayout. bind fills the fields by id lookup and throws an error
 * naming the first missing id; inflate builds the tree and then calls bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class GwyActivityAssignDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound on its own like every other field; nothing here connects the tab layout to viewPager.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private GwyActivityAssignDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearch, @NonNull LinearLayout rootLayout,
      @NonNull CommonTabLayout tabLayout, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityAssignDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityAssignDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is always this layout's root; attaching, when asked
    // for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.gwy_activity_assign_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityAssignDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Filled from the root with a cast rather than a search, so a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after iv_search, tab_layout and view_pager were all found.
      return new GwyActivityAssignDepartmentBinding((LinearLayout) rootView, ivSearch, rootLayout,
          tabLayout, viewPager);
    }
    // id still holds the failed lookup; for example, a layout without view_pager produces a
    // message ending in view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
