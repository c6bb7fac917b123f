/*
 * Provides typed access to the gwy_activity_my_task_list layout: inflate creates the tree and
 * passes it to bind, which finds five children by id and adds the root itself as rootLayout. The
 * holder is only built when every lookup succeeds; otherwise binding throws with the missing id's
 * name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class GwyActivityMyTaskListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; holds the same view as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddNewTask;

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

  private GwyActivityMyTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddNewTask, @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2,
      @NonNull RadioGroup rgTabs, @NonNull LinearLayout rootLayout,
      @NonNull ViewPagerFixed vpList) {
    this.rootView = rootView;
    this.ivAddNewTask = ivAddNewTask;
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
  public static GwyActivityMyTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the layout root, so bind receives the
    // right view even when a parent is given.
    View root = inflater.inflate(R.layout.gwy_activity_my_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityMyTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup that returns null decides the reported id, because id is set just before
      // each search.
      id = R.id.iv_add_new_task;
      ImageView ivAddNewTask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewTask == null) {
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

      // Taken by cast rather than lookup since the helper searches only below rootView; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.vp_list;
      ViewPagerFixed vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // Runs only when all five children were found.
      return new GwyActivityMyTaskListBinding((LinearLayout) rootView, ivAddNewTask, rbTab1, rbTab2,
          rgTabs, rootLayout, vpList);
    }
    // Builds the message from the resource name of the id left by the failed step, such as a name
    // ending in id/vp_list when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
