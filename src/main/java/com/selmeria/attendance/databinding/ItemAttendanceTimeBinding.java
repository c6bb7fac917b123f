/*
 * Wraps the item_attendance_time layout, whose root is a RelativeLayout, in a binding with ten
 * typed view fields. The fields include a CircleImageView from a shared view package alongside
 * plain TextViews and an ImageView. The inflate overloads expand the layout and delegate to bind,
 * which resolves each ID below the root in declaration order. bind returns a binding only when all
 * ten are present; otherwise it throws naming the first ID it could not find. Callers fill the row
 * by writing through the public fields after the binding is built.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;

public final class ItemAttendanceTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attenChangeLocation;

  @NonNull
  public final TextView attenEndAddressTv;

  @NonNull
  public final TextView attenHourTv;

  @NonNull
  public final TextView attenPostTv;

  @NonNull
  public final TextView attenStartAddressTv;

  @NonNull
  public final TextView attenStatusTv;

  @NonNull
  public final TextView attenTimeTv;

  @NonNull
  public final TextView attenTypeTv;

  /**
   * Typed as the shared CircleImageView, so the view at iv_company_logo must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView ivCompanyLogo;

  @NonNull
  public final ImageView statusIv;

  private ItemAttendanceTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attenChangeLocation, @NonNull TextView attenEndAddressTv,
      @NonNull TextView attenHourTv, @NonNull TextView attenPostTv,
      @NonNull TextView attenStartAddressTv, @NonNull TextView attenStatusTv,
      @NonNull TextView attenTimeTv, @NonNull TextView attenTypeTv,
      @NonNull CircleImageView ivCompanyLogo, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.attenChangeLocation = attenChangeLocation;
    this.attenEndAddressTv = attenEndAddressTv;
    this.attenHourTv = attenHourTv;
    this.attenPostTv = attenPostTv;
    this.attenStartAddressTv = attenStartAddressTv;
    this.attenStatusTv = attenStatusTv;
    this.attenTimeTv = attenTimeTv;
    this.attenTypeTv = attenTypeTv;
    this.ivCompanyLogo = ivCompanyLogo;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with a null parent and attachToParent false, so the row
    // is neither sized by nor added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly afterwards.
    // Passing attachToParent true without a parent throws at addView.
    View root = inflater.inflate(R.layout.item_attendance_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before looking it up, so when a step breaks out, id names exactly
    // the view that was missing. For example, a layout lacking status_iv passes nine lookups and
    // reports status_iv.
    missingId: {
      id = R.id.atten_change_location;
      TextView attenChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (attenChangeLocation == null) {
        break missingId;
      }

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

      id = R.id.atten_status_tv;
      TextView attenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (attenStatusTv == null) {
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

      id = R.id.iv_company_logo;
      // findChildViewById returns whatever view type the assignment expects, so a view at this ID
      // that is not a CircleImageView throws ClassCastException here rather than returning null.
      CircleImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's declared return type.
      return new ItemAttendanceTimeBinding((RelativeLayout) rootView, attenChangeLocation,
          attenEndAddressTv, attenHourTv, attenPostTv, attenStartAddressTv, attenStatusTv,
          attenTimeTv, attenTypeTv, ivCompanyLogo, statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
