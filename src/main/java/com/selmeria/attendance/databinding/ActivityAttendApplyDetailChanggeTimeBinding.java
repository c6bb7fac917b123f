/*
 * Holds typed references to the views of the activity_attend_apply_detail_changge_time layout,
 * which has a MyLinearLayout root. The layout carries two lists, recycler_view and
 * recycler_view_after, plus text views for names, remarks, a date and a status tag. Both inflate
 * methods end in bind, which looks up fourteen children in a fixed order and throws on the first
 * one absent, naming it. Only a full set reaches the private constructor, and getRoot returns the
 * root under its MyLinearLayout type.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.HeadView;
import com.sk.weichat.view.MyLinearLayout;

/**
 * All view fields are final and come from one inflated tree, so they stay tied to the root that
 * bind was given.
 */
public final class ActivityAttendApplyDetailChanggeTimeBinding implements ViewBinding {
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final HeadView ivAvatar;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llChangeRemark;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This list is separate from recyclerView and has its own id, recycler_view_after; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewAfter;

  @NonNull
  public final AppCompatTextView tvApplyName;

  @NonNull
  public final AppCompatTextView tvApplyRemark;

  @NonNull
  public final AppCompatTextView tvChangeName;

  /**
   * Field names follow their ids exactly. This one is tv_changge_remark, while tvChangeName is
   * tv_change_name, so the two must not be confused when editing either.
   */
  @NonNull
  public final AppCompatTextView tvChanggeRemark;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrg;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  /**
   * Takes fifteen parameters in the same order as the fields and stores them without checks,
   * relying on bind having found each one.
   */
  private ActivityAttendApplyDetailChanggeTimeBinding(@NonNull MyLinearLayout rootView,
      @NonNull Button btBack, @NonNull HeadView ivAvatar, @NonNull LinearLayout llApply,
      @NonNull LinearLayout llChangeRemark, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewAfter, @NonNull AppCompatTextView tvApplyName,
      @NonNull AppCompatTextView tvApplyRemark, @NonNull AppCompatTextView tvChangeName,
      @NonNull AppCompatTextView tvChanggeRemark, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrg,
      @NonNull AppCompatTextView tvStatusTag) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.ivAvatar = ivAvatar;
    this.llApply = llApply;
    this.llChangeRemark = llChangeRemark;
    this.recyclerView = recyclerView;
    this.recyclerViewAfter = recyclerViewAfter;
    this.tvApplyName = tvApplyName;
    this.tvApplyRemark = tvApplyRemark;
    this.tvChangeName = tvChangeName;
    this.tvChanggeRemark = tvChanggeRemark;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvStatusTag = tvStatusTag;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendApplyDetailChanggeTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendApplyDetailChanggeTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_attend_apply_detail_changge_time, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendApplyDetailChanggeTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found. If tv_date and tv_org were both absent, the checks stop at tv_date and only tv_date
    // is reported.
    missingId: {
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      HeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.ll_change_remark;
      LinearLayout llChangeRemark = ViewBindings.findChildViewById(rootView, id);
      if (llChangeRemark == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_after;
      RecyclerView recyclerViewAfter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAfter == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      AppCompatTextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_apply_remark;
      AppCompatTextView tvApplyRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRemark == null) {
        break missingId;
      }

      id = R.id.tv_change_name;
      AppCompatTextView tvChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeName == null) {
        break missingId;
      }

      id = R.id.tv_changge_remark;
      AppCompatTextView tvChanggeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvChanggeRemark == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_org;
      AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views. The root is cast to
      // MyLinearLayout without a lookup, so a root of another type throws ClassCastException here.
      return new ActivityAttendApplyDetailChanggeTimeBinding((MyLinearLayout) rootView, btBack,
          ivAvatar, llApply, llChangeRemark, recyclerView, recyclerViewAfter, tvApplyName,
          tvApplyRemark, tvChangeName, tvChanggeRemark, tvDate, tvName, tvOrg, tvStatusTag);
    }
    // Only reachable through a break, with id holding the first missing view's id; getResourceName
    // gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
