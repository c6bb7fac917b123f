/*
 * Binds activity_apply_attend_matter, whose root is a FrameLayout, so getRoot and the stored root
 * are typed FrameLayout. inflate produces the tree, and bind finds eight required children in
 * field order: a button, two text inputs, an image, a LinearLayout, a nested FrameLayout and two
 * AppCompatTextViews. The private constructor stores them only after all are found. The first
 * missing one ends bind with a NullPointerException naming its id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityApplyAttendMatterBinding implements ViewBinding {
  /**
   * No field besides this one refers to the root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etInterviewee;

  @NonNull
  public final EditText etMatter;

  @NonNull
  public final ImageView ivRefreshLocation;

  @NonNull
  public final LinearLayout layoutAttend;

  @NonNull
  public final FrameLayout layoutPhoto;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTime;

  private ActivityApplyAttendMatterBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etInterviewee, @NonNull EditText etMatter,
      @NonNull ImageView ivRefreshLocation, @NonNull LinearLayout layoutAttend,
      @NonNull FrameLayout layoutPhoto, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etInterviewee = etInterviewee;
    this.etMatter = etMatter;
    this.ivRefreshLocation = ivRefreshLocation;
    this.layoutAttend = layoutAttend;
    this.layoutPhoto = layoutPhoto;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
  }

  /**
   * Narrowed return type, matching the FrameLayout cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAttendMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is inflated against parent for its
   * LayoutParams, then added explicitly so that bind still receives the root rather than parent.
   */
  @NonNull
  public static ActivityApplyAttendMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_attend_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAttendMatterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    // Lookups run in field order. If both et_matter and tv_time were missing, the block is left at
    // et_matter and only that id is reported.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_interviewee;
      EditText etInterviewee = ViewBindings.findChildViewById(rootView, id);
      if (etInterviewee == null) {
        break missingId;
      }

      id = R.id.et_matter;
      EditText etMatter = ViewBindings.findChildViewById(rootView, id);
      if (etMatter == null) {
        break missingId;
      }

      id = R.id.iv_refresh_location;
      ImageView ivRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshLocation == null) {
        break missingId;
      }

      id = R.id.layout_attend;
      LinearLayout layoutAttend = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttend == null) {
        break missingId;
      }

      // Found by id below the root, so layoutPhoto is a different view from the FrameLayout root
      // itself.
      id = R.id.layout_photo;
      FrameLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. So a missing child is reported before a
      // root of the wrong class would fail with ClassCastException.
      return new ActivityApplyAttendMatterBinding((FrameLayout) rootView, btnCommit, etInterviewee,
          etMatter, ivRefreshLocation, layoutAttend, layoutPhoto, tvAddress, tvTime);
    }
    // Only reached by a break; id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
