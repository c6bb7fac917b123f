/*
 * Holds typed references to the views of a schedule-detail layout: a LinearLayout root with title,
 * content, create-time and schedule-time text and an alert container. inflate creates the root and
 * passes it to bind. bind finds five children by id and uses the root itself as llDetailRoot. It
 * throws on the first absent id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout that callers can fill with their own child views; bind only checks that it
   * exists.
   */
  @NonNull
  public final LinearLayout llDetailAlertContainer;

  @NonNull
  public final LinearLayout llDetailRoot;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailCreateTime;

  @NonNull
  public final TextView tvDetailScheduleTime;

  @NonNull
  public final TextView tvDetailTitle;

  private LayoutScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetailAlertContainer, @NonNull LinearLayout llDetailRoot,
      @NonNull TextView tvDetailContent, @NonNull TextView tvDetailCreateTime,
      @NonNull TextView tvDetailScheduleTime, @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.llDetailAlertContainer = llDetailAlertContainer;
    this.llDetailRoot = llDetailRoot;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailCreateTime = tvDetailCreateTime;
    this.tvDetailScheduleTime = tvDetailScheduleTime;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays outside the inflater call; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if it and later views are all absent, the message names
      // ll_detail_alert_container.
      id = R.id.ll_detail_alert_container;
      LinearLayout llDetailAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailAlertContainer == null) {
        break missingId;
      }

      // The root is cast inside the block, after the first lookup. A non-LinearLayout root is
      // therefore reported only once ll_detail_alert_container has been found, and then as a
      // ClassCastException.
      LinearLayout llDetailRoot = (LinearLayout) rootView;

      id = R.id.tv_detail_content;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_detail_create_time;
      TextView tvDetailCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_schedule_time;
      TextView tvDetailScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      return new LayoutScheduleDetailBinding((LinearLayout) rootView, llDetailAlertContainer,
          llDetailRoot, tvDetailContent, tvDetailCreateTime, tvDetailScheduleTime, tvDetailTitle);
    }
    // The message carries the full resource name, so the missing view can be found in the layout
    // without decoding an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
