/*
 * Binds the map selection layout, R.layout.activity_map_select, to its LinearLayout root and four
 * typed children: a city text view, a point image, a list and a search box. inflate creates the
 * tree and passes it to bind. bind builds the binding only after finding all four, and otherwise
 * throws a NullPointerException with the missing ID's name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 地图选择器
 */
@SuppressWarnings("all")
public final class ActivityMapSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView citySelect;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ListView mapList;

  /**
   * The search box whose text callers read directly. The binding stores only the view reference.
   */
  @NonNull
  public final EditText searchkey;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityMapSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView citySelect,
      @NonNull ImageView ivPoint, @NonNull ListView mapList, @NonNull EditText searchkey) {
    this.rootView = rootView;
    this.citySelect = citySelect;
    this.ivPoint = ivPoint;
    this.mapList = mapList;
    this.searchkey = searchkey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root comes back unattached.
   */
  @NonNull
  public static ActivityMapSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_map_select, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast. Views are checked in the order
   * city_select, iv_point, map_list, then searchkey.
   */
  @NonNull
  public static ActivityMapSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.city_select;
      TextView citySelect = ViewBindings.findChildViewById(rootView, id);
      if (citySelect == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.map_list;
      ListView mapList = ViewBindings.findChildViewById(rootView, id);
      if (mapList == null) {
        break missingId;
      }

      id = R.id.searchkey;
      EditText searchkey = ViewBindings.findChildViewById(rootView, id);
      if (searchkey == null) {
        break missingId;
      }

      return new ActivityMapSelectBinding((LinearLayout) rootView, citySelect, ivPoint, mapList,
          searchkey);
    }
    // id still names the failed lookup. If map_list were missing, the first two checks pass and
    // the message carries map_list's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
