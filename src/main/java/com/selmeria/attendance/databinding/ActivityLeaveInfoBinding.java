/*
 * Binds the leave detail layout, R.layout.activity_leave_info, to typed fields for its ten
 * required child views and its FrameLayout root. Either inflate overload inflates the layout and
 * forwards the root to bind. bind resolves each child in turn and calls the private constructor
 * only when every one is present. A missing child stops the lookup and becomes a
 * NullPointerException carrying that child's resource name.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 请假详情
 */
@SuppressWarnings("all")
public final class ActivityLeaveInfoBinding implements ViewBinding {
  /**
   * The FrameLayout root. getRoot returns this field, and the caller attaches it if inflate did
   * not.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final Button btnInputInfo;

  /**
   * The status image view. Like the other fields, it is never null once the binding exists,
   * because bind refuses to build a binding without it.
   */
  @NonNull
  public final ImageView ivLeaveInfoStatus;

  @NonNull
  public final RecyclerView rvLeaveInfoEnclosure;

  @NonNull
  public final RecyclerView rvLeaveInfoProcess;

  @NonNull
  public final TextView tvLeaveInfoEndTime;

  @NonNull
  public final TextView tvLeaveInfoReason;

  @NonNull
  public final TextView tvLeaveInfoStartTime;

  @NonNull
  public final TextView tvLeaveInfoTotalTime;

  @NonNull
  public final TextView tvLeaveInfoType;

  /**
   * Each argument is stored unchanged. The constructor relies on bind having found every view and
   * does no checks of its own.
   */
  private ActivityLeaveInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull Button btnInputInfo,
      @NonNull ImageView ivLeaveInfoStatus, @NonNull RecyclerView rvLeaveInfoEnclosure,
      @NonNull RecyclerView rvLeaveInfoProcess, @NonNull TextView tvLeaveInfoEndTime,
      @NonNull TextView tvLeaveInfoReason, @NonNull TextView tvLeaveInfoStartTime,
      @NonNull TextView tvLeaveInfoTotalTime, @NonNull TextView tvLeaveInfoType) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnInputInfo = btnInputInfo;
    this.ivLeaveInfoStatus = ivLeaveInfoStatus;
    this.rvLeaveInfoEnclosure = rvLeaveInfoEnclosure;
    this.rvLeaveInfoProcess = rvLeaveInfoProcess;
    this.tvLeaveInfoEndTime = tvLeaveInfoEndTime;
    this.tvLeaveInfoReason = tvLeaveInfoReason;
    this.tvLeaveInfoStartTime = tvLeaveInfoStartTime;
    this.tvLeaveInfoTotalTime = tvLeaveInfoTotalTime;
    this.tvLeaveInfoType = tvLeaveInfoType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The returned root therefore has no parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLeaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the inflater returns the layout root itself,
    // which bind can search and cast.
    View root = inflater.inflate(R.layout.activity_leave_info, parent, false);
    // Adds the root only on request; the parent argument must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it came from inflate or was inflated
   * elsewhere. The root must be a FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityLeaveInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.attachment_layout;
      // Returns null when no descendant of the root carries this ID, which leads to the break
      // below.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_input_info;
      Button btnInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInputInfo == null) {
        break missingId;
      }

      id = R.id.iv_leave_info_status;
      ImageView ivLeaveInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveInfoStatus == null) {
        break missingId;
      }

      id = R.id.rv_leave_info_enclosure;
      RecyclerView rvLeaveInfoEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveInfoEnclosure == null) {
        break missingId;
      }

      id = R.id.rv_leave_info_process;
      RecyclerView rvLeaveInfoProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveInfoProcess == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_end_time;
      TextView tvLeaveInfoEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_reason;
      TextView tvLeaveInfoReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoReason == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_start_time;
      TextView tvLeaveInfoStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStartTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_total_time;
      TextView tvLeaveInfoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_info_type;
      TextView tvLeaveInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoType == null) {
        break missingId;
      }

      // Each local here is non-null, because every null check above would have left the block
      // first.
      return new ActivityLeaveInfoBinding((FrameLayout) rootView, attachmentLayout, btnInputInfo,
          ivLeaveInfoStatus, rvLeaveInfoEnclosure, rvLeaveInfoProcess, tvLeaveInfoEndTime,
          tvLeaveInfoReason, tvLeaveInfoStartTime, tvLeaveInfoTotalTime, tvLeaveInfoType);
    }
    // id keeps the value of the last lookup attempted, which is the failed one. For example, a
    // layout lacking iv_leave_info_status passes the first two checks and is reported with the
    // name of that third ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
