/*
 * Holds typed references to the views of the activity_attend_apply_detail layout, whose root is a
 * MyLinearLayout rather than a plain LinearLayout. Callers inflate the layout or hand bind an
 * already inflated tree. bind finds eleven children in a fixed order, from bt_back to
 * tv_status_tag, and throws naming the first one absent, so the private constructor only ever
 * receives a full set. getRoot returns the root under its MyLinearLayout type, so callers need no
 * cast of their own.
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
 * Fields are public and final: callers read the views directly, and the references cannot be
 * swapped after bind.
 */
public final class ActivityAttendApplyDetailBinding implements ViewBinding {
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final Button btBack;

  /**
   * Typed as HeadView; bind assigns the found view to this type, so a view of another class under
   * iv_avatar throws ClassCastException.
   */
  @NonNull
  public final HeadView ivAvatar;

  @NonNull
  public final LinearLayout llApplyName;

  @NonNull
  public final LinearLayout llApproveRemark;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvApplyName;

  @NonNull
  public final AppCompatTextView tvApproveRemark;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrg;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  /**
   * Keeps whatever it is given; bind checks that every view exists before calling this.
   */
  private ActivityAttendApplyDetailBinding(@NonNull MyLinearLayout rootView,
      @NonNull Button btBack, @NonNull HeadView ivAvatar, @NonNull LinearLayout llApplyName,
      @NonNull LinearLayout llApproveRemark, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvApplyName, @NonNull AppCompatTextView tvApproveRemark,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrg,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvStatusTag) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.ivAvatar = ivAvatar;
    this.llApplyName = llApplyName;
    this.llApproveRemark = llApproveRemark;
    this.recyclerView = recyclerView;
    this.tvApplyName = tvApplyName;
    this.tvApproveRemark = tvApproveRemark;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvRemark = tvRemark;
    this.tvStatusTag = tvStatusTag;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root. When attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_attend_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendApplyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A miss breaks out with id set to that view's id. For example, if ll_apply_name and tv_org
    // were both absent, the lookups stop at ll_apply_name and the later ones never run.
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

      id = R.id.ll_apply_name;
      LinearLayout llApplyName = ViewBindings.findChildViewById(rootView, id);
      if (llApplyName == null) {
        break missingId;
      }

      id = R.id.ll_approve_remark;
      LinearLayout llApproveRemark = ViewBindings.findChildViewById(rootView, id);
      if (llApproveRemark == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      AppCompatTextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_approve_remark;
      AppCompatTextView tvApproveRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveRemark == null) {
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

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to MyLinearLayout without
      // a lookup, so a root of another type throws ClassCastException here.
      return new ActivityAttendApplyDetailBinding((MyLinearLayout) rootView, btBack, ivAvatar,
          llApplyName, llApproveRemark, recyclerView, tvApplyName, tvApproveRemark, tvName, tvOrg,
          tvRemark, tvStatusTag);
    }
    // Only reached through a break; getResourceName turns id into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
