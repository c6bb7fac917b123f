/*
 * Binds the item_schedule_compose_record layout, a LinearLayout root, to fifteen typed view
 * fields: text views, nested layouts, a plain View and a CircleImageView. inflate creates the view
 * tree and hands it to bind. bind resolves every child by id in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws, naming the missing id. An
 * instance keeps the same views for its whole life and exposes the root through getRoot.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;

public final class ItemScheduleComposeRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attenEndAddressTv;

  @NonNull
  public final TextView attenHourTv;

  @NonNull
  public final FrameLayout attenItemLayout;

  @NonNull
  public final TextView attenPostTv;

  @NonNull
  public final TextView attenStartAddressTv;

  @NonNull
  public final TextView attenTimeTv;

  @NonNull
  public final TextView attenTypeTv;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final View iconTimeView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final CircleImageView ivCompanyLogo;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final LinearLayout memberLl;

  @NonNull
  public final TextView rightBtnLabel;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemScheduleComposeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attenEndAddressTv, @NonNull TextView attenHourTv,
      @NonNull FrameLayout attenItemLayout, @NonNull TextView attenPostTv,
      @NonNull TextView attenStartAddressTv, @NonNull TextView attenTimeTv,
      @NonNull TextView attenTypeTv, @NonNull LinearLayout bottomWrapper,
      @NonNull View iconTimeView, @NonNull RelativeLayout itemLayout,
      @NonNull CircleImageView ivCompanyLogo, @NonNull LinearLayout lineLayout,
      @NonNull LinearLayout memberLl, @NonNull TextView rightBtnLabel, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.attenEndAddressTv = attenEndAddressTv;
    this.attenHourTv = attenHourTv;
    this.attenItemLayout = attenItemLayout;
    this.attenPostTv = attenPostTv;
    this.attenStartAddressTv = attenStartAddressTv;
    this.attenTimeTv = attenTimeTv;
    this.attenTypeTv = attenTypeTv;
    this.bottomWrapper = bottomWrapper;
    this.iconTimeView = iconTimeView;
    this.itemLayout = itemLayout;
    this.ivCompanyLogo = ivCompanyLogo;
    this.lineLayout = lineLayout;
    this.memberLl = memberLl;
    this.rightBtnLabel = rightBtnLabel;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleComposeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleComposeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the item's own root, which bind needs,
    // rather than the parent. Passing the parent still lets the inflater derive layout parameters.
    // Attaching happens below only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_schedule_compose_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleComposeRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the first child
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor. Reaching the return means all fifteen children were found.
    missingId: {
      id = R.id.atten_end_address_tv;
      TextView attenEndAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (attenEndAddressTv == null) {
        break missingId;
      }

      id = R.id.atten_hour_tv;
      TextView attenHourTv = ViewBindings.findChildViewById(rootView, id);
      if (attenHourTv == null) {
        break missingId;
      }

      id = R.id.atten_item_layout;
      FrameLayout attenItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (attenItemLayout == null) {
        break missingId;
      }

      id = R.id.atten_post_tv;
      TextView attenPostTv = ViewBindings.findChildViewById(rootView, id);
      if (attenPostTv == null) {
        break missingId;
      }

      id = R.id.atten_start_address_tv;
      TextView attenStartAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (attenStartAddressTv == null) {
        break missingId;
      }

      id = R.id.atten_time_tv;
      TextView attenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (attenTimeTv == null) {
        break missingId;
      }

      id = R.id.atten_type_tv;
      TextView attenTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (attenTypeTv == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.icon_time_view;
      // Declared as a plain View, so a view of any type carrying this id satisfies the lookup.
      View iconTimeView = ViewBindings.findChildViewById(rootView, id);
      if (iconTimeView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      CircleImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.line_layout;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.member_ll;
      LinearLayout memberLl = ViewBindings.findChildViewById(rootView, id);
      if (memberLl == null) {
        break missingId;
      }

      id = R.id.right_btn_label;
      TextView rightBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnLabel == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child was found.
      return new ItemScheduleComposeRecordBinding((LinearLayout) rootView, attenEndAddressTv,
          attenHourTv, attenItemLayout, attenPostTv, attenStartAddressTv, attenTimeTv, attenTypeTv,
          bottomWrapper, iconTimeView, itemLayout, ivCompanyLogo, lineLayout, memberLl, rightBtnLabel,
          timeTv);
    }
    // Turns the numeric id into its resource name, in package:id/entry form. A missing time_tv is
    // therefore reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
