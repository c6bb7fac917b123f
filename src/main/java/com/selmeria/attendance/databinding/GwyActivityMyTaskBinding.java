/*
 * Collects the views of the gwy_activity_my_task layout into one holder with seventeen public
 * fields and a private LinearLayout root. Creation goes through inflate, which builds the tree
 * unattached, optionally adds it to a parent and then calls bind; bind resolves sixteen children
 * by id in declaration order and takes rootLayout straight from the root. A missing child ends
 * binding with a NullPointerException naming that id, and a root of the wrong type ends it with
 * ClassCastException.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class GwyActivityMyTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same view as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCreateTask;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llExecutorNav;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioButton rbTab3;

  @NonNull
  public final RadioGroup rgTaskBox;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CommonTabLayout tlTaskType;

  @NonNull
  public final TextView tvAssignToMe;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTaskPool;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private, so instances exist only through bind, which passes it only views it actually found.
   */
  private GwyActivityMyTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCreateTask, @NonNull ImageView ivSearch, @NonNull ImageView ivTitleLeft,
      @NonNull LinearLayout llExecutorNav, @NonNull LinearLayout llPost,
      @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2, @NonNull RadioButton rbTab3,
      @NonNull RadioGroup rgTaskBox, @NonNull LinearLayout rootLayout,
      @NonNull CommonTabLayout tlTaskType, @NonNull TextView tvAssignToMe, @NonNull TextView tvPost,
      @NonNull TextView tvScore, @NonNull TextView tvTaskPool, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCreateTask = ivCreateTask;
    this.ivSearch = ivSearch;
    this.ivTitleLeft = ivTitleLeft;
    this.llExecutorNav = llExecutorNav;
    this.llPost = llPost;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rbTab3 = rbTab3;
    this.rgTaskBox = rgTaskBox;
    this.rootLayout = rootLayout;
    this.tlTaskType = tlTaskType;
    this.tvAssignToMe = tvAssignToMe;
    this.tvPost = tvPost;
    this.tvScore = tvScore;
    this.tvTaskPool = tvTaskPool;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; use the three-argument form when
    // layout params from a container are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false so the inflater returns the layout root, not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.gwy_activity_my_task, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityMyTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup; after a break it still identifies the view that was
      // not found, and lookups after the first miss never run.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_create_task;
      ImageView ivCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTask == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_executor_nav;
      LinearLayout llExecutorNav = ViewBindings.findChildViewById(rootView, id);
      if (llExecutorNav == null) {
        break missingId;
      }

      id = R.id.ll_post;
      LinearLayout llPost = ViewBindings.findChildViewById(rootView, id);
      if (llPost == null) {
        break missingId;
      }

      // These radio ids share names with ids in other layouts; the search covers only rootView's
      // descendants, so each binds within this layout.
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

      id = R.id.rb_tab_3;
      RadioButton rbTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab3 == null) {
        break missingId;
      }

      id = R.id.rg_task_box;
      RadioGroup rgTaskBox = ViewBindings.findChildViewById(rootView, id);
      if (rgTaskBox == null) {
        break missingId;
      }

      // rootLayout is the root view, obtained by cast because the lookup helper only searches
      // children; its position in the sequence does not affect which id a failure reports, since
      // it sets no id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tl_task_type;
      // CommonTabLayout comes from the flyco tablayout library; the layout must use that class
      // under this id.
      CommonTabLayout tlTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskType == null) {
        break missingId;
      }

      id = R.id.tv_assign_to_me;
      TextView tvAssignToMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignToMe == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_task_pool;
      TextView tvTaskPool = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPool == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is passed both as the root and as
      // rootLayout.
      return new GwyActivityMyTaskBinding((LinearLayout) rootView, ivAvatar, ivCreateTask, ivSearch,
          ivTitleLeft, llExecutorNav, llPost, rbTab1, rbTab2, rbTab3, rgTaskBox, rootLayout,
          tlTaskType, tvAssignToMe, tvPost, tvScore, tvTaskPool, viewPager);
    }
    // getResourceName converts the failing int id to a readable name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
