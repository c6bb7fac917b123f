/*
 * Binds the fragment_assist_abnormal layout, an ExpandableListView, an ImageView and a TextView
 * beneath a LinearLayout root. inflate creates the tree and hands it to bind. bind looks up
 * elv_foot, iv_head_indicator and tv_title in that order and stops at the first one absent,
 * throwing a NullPointerException that names it. Once all three are found they go to the private
 * constructor, and the public final fields keep them for the binding's lifetime.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class FragmentAssistAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform ExpandableListView; the view under elv_foot must be assignable to it or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView elvFoot;

  @NonNull
  public final ImageView ivHeadIndicator;

  @NonNull
  public final TextView tvTitle;

  private FragmentAssistAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvFoot, @NonNull ImageView ivHeadIndicator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.elvFoot = elvFoot;
    this.ivHeadIndicator = ivHeadIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value as this layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_assist_abnormal, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistAbnormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // If elv_foot and iv_head_indicator are found but tv_title is not, id ends as R.id.tv_title
      // and the message names it.
      id = R.id.elv_foot;
      ExpandableListView elvFoot = ViewBindings.findChildViewById(rootView, id);
      if (elvFoot == null) {
        break missingId;
      }

      id = R.id.iv_head_indicator;
      ImageView ivHeadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new FragmentAssistAbnormalBinding((LinearLayout) rootView, elvFoot, ivHeadIndicator,
          tvTitle);
    }
    // getResourceName converts the ID of the first missing view into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
