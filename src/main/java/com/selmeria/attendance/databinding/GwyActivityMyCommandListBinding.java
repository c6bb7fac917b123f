/*
 * Wraps the gwy_activity_my_command_list layout: inflate builds it, optionally adds it to a
 * parent, and hands the root to bind, which resolves six children by id and treats the root itself
 * as a seventh reference. Any absent child stops binding with an exception carrying that child's
 * resource name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class GwyActivityMyCommandListBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept separately so getRoot can satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llViewpager;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioGroup rgTabs;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPagerFixed vpList;

  private GwyActivityMyCommandListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llViewpager,
      @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2, @NonNull RadioGroup rgTabs,
      @NonNull LinearLayout rootLayout, @NonNull ViewPagerFixed vpList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llViewpager = llViewpager;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rgTabs = rgTabs;
    this.rootLayout = rootLayout;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityMyCommandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMyCommandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; the optional attach is done by
    // hand just below.
    View root = inflater.inflate(R.layout.gwy_activity_my_command_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityMyCommandListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared error path can report which one failed.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_viewpager;
      LinearLayout llViewpager = ViewBindings.findChildViewById(rootView, id);
      if (llViewpager == null) {
        break missingId;
      }

      id = R.id.rb_tab_1;
      RadioButton rbTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab1 == null) {
        break missingId;
      }

      id = R.id.rb_tab_2;
      RadioButton rbTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab2 == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by cast instead of lookup because findChildViewById
      // only searches below rootView and would not find it; a non-LinearLayout root fails here
      // with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.vp_list;
      // ViewPagerFixed comes from the photo_picker module; the layout must declare that exact
      // class or a subclass for this assignment to succeed.
      ViewPagerFixed vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout, so both fields hold the
      // same view.
      return new GwyActivityMyCommandListBinding((LinearLayout) rootView, fragmentContainer,
          llViewpager, rbTab1, rbTab2, rgTabs, rootLayout, vpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
