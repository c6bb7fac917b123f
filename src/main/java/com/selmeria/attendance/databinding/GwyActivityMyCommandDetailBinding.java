/*
 * Binds the gwy_activity_my_command_detail layout to fourteen typed fields plus its LinearLayout
 * root. inflate creates the view tree without attaching it, adds it to the parent only on request,
 * then calls bind; bind looks up each child by id in a fixed order and builds the holder only when
 * all are found. Because the constructor is private, every instance comes from bind and so has no
 * null field.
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

public final class GwyActivityMyCommandDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its declared type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineNotify;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvBtn3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvReportContent;

  @NonNull
  public final TextView tvReportTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvUserName;

  private GwyActivityMyCommandDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View lineNotify, @NonNull LinearLayout llBottom, @NonNull LinearLayout llRemark,
      @NonNull TextView tvBtn1, @NonNull TextView tvBtn2, @NonNull TextView tvBtn3,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle, @NonNull TextView tvNameTips,
      @NonNull TextView tvReportContent, @NonNull TextView tvReportTime, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.lineNotify = lineNotify;
    this.llBottom = llBottom;
    this.llRemark = llRemark;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvBtn3 = tvBtn3;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvNameTips = tvNameTips;
    this.tvReportContent = tvReportContent;
    this.tvReportTime = tvReportTime;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityMyCommandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMyCommandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False for attachToRoot keeps the return value the inflated root; with true the inflater
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.gwy_activity_my_command_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when attachToParent is true the returned holder refers to
    // views already in the parent.
    return bind(root);
  }

  @NonNull
  public static GwyActivityMyCommandDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw fourteen times.
    missingId: {
      id = R.id.line_notify;
      // Held as a plain View, so any widget type with this id is accepted; the typed locals below
      // depend on an unchecked cast inside findChildViewById and throw ClassCastException if the
      // layout puts a different type under their id.
      View lineNotify = ViewBindings.findChildViewById(rootView, id);
      if (lineNotify == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_btn3;
      TextView tvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // Lookups are limited to views below rootView, so the same id name used in other layouts
      // does not collide here.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups found a view; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new GwyActivityMyCommandDetailBinding((LinearLayout) rootView, lineNotify, llBottom,
          llRemark, tvBtn1, tvBtn2, tvBtn3, tvContent, tvContentTitle, tvNameTips, tvReportContent,
          tvReportTime, tvTime, tvTimeTitle, tvUserName);
    }
    // id still holds the value from the failed step, so the message names the first missing view
    // in lookup order; for example, a missing lineNotify yields its line_notify name even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
