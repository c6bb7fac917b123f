/*
 * Gives typed access to the item_extra_holiday layout, which holds a status LinearLayout, four
 * TextViews for date, start time, end time and user, and a RoundImageView. Views flow from inflate
 * into bind, which fetches all six children by id and passes them together to the private
 * constructor. getRoot returns the RelativeLayout passed to bind. A missing child ends binding
 * with an exception that names that child's id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.RoundImageView;

public final class ItemExtraHolidayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final RoundImageView typeImg;

  /**
   * Parameter order follows the lookups in bind, which run alphabetically by id name; each
   * argument has already passed a null check there.
   */
  private ItemExtraHolidayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutStatus, @NonNull TextView tvDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvUser, @NonNull RoundImageView typeImg) {
    this.rootView = rootView;
    this.layoutStatus = layoutStatus;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvUser = tvUser;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so nothing is attached and the caller is
    // responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_extra_holiday, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraHolidayBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // If tv_end_time and tv_start_time are both absent, the exception names tv_end_time because
      // it is searched first.
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.type_img;
      RoundImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemExtraHolidayBinding((RelativeLayout) rootView, layoutStatus, tvDate, tvEndTime,
          tvStartTime, tvUser, typeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
