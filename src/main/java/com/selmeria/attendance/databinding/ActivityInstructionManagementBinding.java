/*
 * Binds the instruction management layout, which has a LinearLayout root, to its frame, radio
 * tabs, text views and a ViewPagerFixed pager. inflate loads
 * R.layout.activity_instruction_management and hands the root to bind. bind looks up each child id
 * in a fixed order and throws naming the first one missing. Only when all lookups succeed does the
 * private constructor set the final fields, and the root appears twice, as getRoot and as
 * rootLayout.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public final class ActivityInstructionManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RadioButton rbTabOrder;

  @NonNull
  public final RadioButton rbTabRecevicer;

  @NonNull
  public final RadioGroup rgTabs;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final ViewPagerFixed vpList;

  private ActivityInstructionManagementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull LinearLayout llTwo,
      @NonNull RadioButton rbTabOrder, @NonNull RadioButton rbTabRecevicer,
      @NonNull RadioGroup rgTabs, @NonNull LinearLayout rootLayout, @NonNull TextView tvBack,
      @NonNull AppCompatTextView tvOne, @NonNull ViewPagerFixed vpList) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.llTwo = llTwo;
    this.rbTabOrder = rbTabOrder;
    this.rbTabRecevicer = rbTabRecevicer;
    this.rgTabs = rgTabs;
    this.rootLayout = rootLayout;
    this.tvBack = tvBack;
    this.tvOne = tvOne;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout's own root; parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_instruction_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionManagementBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The order of checks decides which id is reported: with rg_tabs and tv_back both absent, the
    // four checks before rg_tabs pass and rg_tabs is the one named.
    missingId: {
      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rb_tab_order;
      RadioButton rbTabOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbTabOrder == null) {
        break missingId;
      }

      id = R.id.rb_tab_recevicer;
      RadioButton rbTabRecevicer = ViewBindings.findChildViewById(rootView, id);
      if (rbTabRecevicer == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      // Cast instead of looked up, so it leaves id unchanged, and a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_one;
      // The generic lookup casts to AppCompatTextView, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException here instead of taking the missing-view path.
      AppCompatTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.vp_list;
      ViewPagerFixed vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as rootLayout; this LinearLayout cast
      // repeats the one already done for rootLayout, so it cannot fail here.
      return new ActivityInstructionManagementBinding((LinearLayout) rootView, layoutFrame, llTwo,
          rbTabOrder, rbTabRecevicer, rgTabs, rootLayout, tvBack, tvOne, vpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
