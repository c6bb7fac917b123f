package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemAttendanceCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView absenceTv;

  @NonNull
  public final TextView absenteeismTv;

  /**
   * One of only two EditText children; reading its text returns the current user input, since the
   * binding itself sets no value.
   */
  @NonNull
  public final EditText attenHourEt;

  @NonNull
  public final EditText attenMintusEt;

  @NonNull
  public final TextView attenStatusTv;

  @NonNull
  public final TextView exceptionTv;

  @NonNull
  public final TextView factAttenTv;

  /**
   * The only child bound as a LinearLayout; the root is a separate LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView needAttenTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvAttendanceAddress;

  @NonNull
  public final TextView tvAttendancePost;

  @NonNull
  public final TextView tvAttendanceSequence;

  /**
   * Private, so a binding can only come from bind, which ensures all thirteen arguments are
   * non-null.
   */
  private ItemAttendanceCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView absenceTv,
      @NonNull TextView absenteeismTv, @NonNull EditText attenHourEt,
      @NonNull EditText attenMintusEt, @NonNull TextView attenStatusTv,
      @NonNull TextView exceptionTv, @NonNull TextView factAttenTv, @NonNull LinearLayout llCheck,
      @NonNull TextView needAttenTv, @NonNull TextView timeTv,
      @NonNull TextView tvAttendanceAddress, @NonNull TextView tvAttendancePost,
      @NonNull TextView tvAttendanceSequence) {
    this.rootView = rootView;
    this.absenceTv = absenceTv;
    this.absenteeismTv = absenteeismTv;
    this.attenHourEt = attenHourEt;
    this.attenMintusEt = attenMintusEt;
    this.attenStatusTv = attenStatusTv;
    this.exceptionTv = exceptionTv;
    this.factAttenTv = factAttenTv;
    this.llCheck = llCheck;
    this.needAttenTv = needAttenTv;
    this.timeTv = timeTv;
    this.tvAttendanceAddress = tvAttendanceAddress;
    this.tvAttendancePost = tvAttendancePost;
    this.tvAttendanceSequence = tvAttendanceSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the inflater returns this layout's root; with it on it would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_attendance_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.absence_tv;
      TextView absenceTv = ViewBindings.findChildViewById(rootView, id);
      if (absenceTv == null) {
        break missingId;
      }

      id = R.id.absenteeism_tv;
      TextView absenteeismTv = ViewBindings.findChildViewById(rootView, id);
      if (absenteeismTv == null) {
        break missingId;
      }

      // The variable's type fixes what the layout must hold under this id; a view of a different
      // class there fails with ClassCastException at this assignment, not with the missing-view
      // error.
      id = R.id.atten_hour_et;
      EditText attenHourEt = ViewBindings.findChildViewById(rootView, id);
      if (attenHourEt == null) {
        break missingId;
      }

      id = R.id.atten_mintus_et;
      EditText attenMintusEt = ViewBindings.findChildViewById(rootView, id);
      if (attenMintusEt == null) {
        break missingId;
      }

      id = R.id.atten_status_tv;
      TextView attenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (attenStatusTv == null) {
        break missingId;
      }

      id = R.id.exception_tv;
      TextView exceptionTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTv == null) {
        break missingId;
      }

      id = R.id.fact_atten_tv;
      TextView factAttenTv = ViewBindings.findChildViewById(rootView, id);
      if (factAttenTv == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.need_atten_tv;
      TextView needAttenTv = ViewBindings.findChildViewById(rootView, id);
      if (needAttenTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_attendance_address;
      TextView tvAttendanceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceAddress == null) {
        break missingId;
      }

      id = R.id.tv_attendance_post;
      TextView tvAttendancePost = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendancePost == null) {
        break missingId;
      }

      // Last of the thirteen lookups; getting past it means every field will be non-null.
      id = R.id.tv_attendance_sequence;
      TextView tvAttendanceSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceSequence == null) {
        break missingId;
      }

      // Arguments follow the field order; rootView is cast, so a root that is not a LinearLayout
      // throws ClassCastException.
      return new ItemAttendanceCheckBinding((LinearLayout) rootView, absenceTv, absenteeismTv,
          attenHourEt, attenMintusEt, attenStatusTv, exceptionTv, factAttenTv, llCheck, needAttenTv,
          timeTv, tvAttendanceAddress, tvAttendancePost, tvAttendanceSequence);
    }
    // Example: if only time_tv is missing, nine lookups succeed, the tenth sets id to time_tv and
    // breaks, the last three are skipped, and the message ends in id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
