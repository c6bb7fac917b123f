/*
 * Binds the fragment_duty_main layout, rooted at a LinearLayout, to a FrameLayout, an ImageView,
 * three RadioButtons, a RadioGroup, a ViewPagerFixed, and the root again as rootLayout. inflate
 * creates the tree and calls bind. bind finds seven children by ID in order and either returns a
 * complete instance or throws, naming the first one missing.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentDutyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAttendContainer;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioButton rbTab3;

  @NonNull
  public final RadioGroup rgAffairBox;

  /**
   * This is the same LinearLayout object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The class comes from com.selmeria.photo_picker.widget, and the view with ID vp_affair must be
   * an instance of it or bind throws ClassCastException.
   */
  @NonNull
  public final ViewPagerFixed vpAffair;

  /**
   * Only bind calls this, after all lookups succeed, so no field is ever null.
   */
  private FragmentDutyMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAttendContainer, @NonNull ImageView ivTitleRight,
      @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2, @NonNull RadioButton rbTab3,
      @NonNull RadioGroup rgAffairBox, @NonNull LinearLayout rootLayout,
      @NonNull ViewPagerFixed vpAffair) {
    this.rootView = rootView;
    this.flAttendContainer = flAttendContainer;
    this.ivTitleRight = ivTitleRight;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rbTab3 = rbTab3;
    this.rgAffairBox = rgAffairBox;
    this.rootLayout = rootLayout;
    this.vpAffair = vpAffair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDutyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDutyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root. The parent, if any, only
    // provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_duty_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDutyMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_attend_container;
      FrameLayout flAttendContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAttendContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      // The three RadioButtons are looked up independently by their own IDs; this binding does not
      // check that they sit inside rg_affair_box.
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

      id = R.id.rg_affair_box;
      RadioGroup rgAffairBox = ViewBindings.findChildViewById(rootView, id);
      if (rgAffairBox == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps R.id.rg_affair_box here. That does no harm, because the
      // next break can only follow the assignment of R.id.vp_affair.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.vp_affair;
      ViewPagerFixed vpAffair = ViewBindings.findChildViewById(rootView, id);
      if (vpAffair == null) {
        break missingId;
      }

      return new FragmentDutyMainBinding((LinearLayout) rootView, flAttendContainer, ivTitleRight,
          rbTab1, rbTab2, rbTab3, rgAffairBox, rootLayout, vpAffair);
    }
    // For example, a layout missing rb_tab_3 leaves id set to R.id.rb_tab_3, and that resource's
    // name appears at the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
