/*
 * Gives typed access to layout_appeal_extra_section: a LinearLayout root with four TextViews and a
 * TableLayout. Either inflate overload builds the tree and calls bind. bind resolves
 * appeal_fact_atten_tv, appeal_need_atten_tv, time_tv, tl_real_time and tv_state in that order.
 * The binding is built only when all five are present; otherwise a NullPointerException names the
 * first id not found. The fields are public and final, so callers read them directly.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutAppealExtraSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appealFactAttenTv;

  @NonNull
  public final TextView appealNeedAttenTv;

  @NonNull
  public final TextView timeTv;

  /**
   * bind only locates this TableLayout; nothing in this class adds rows to it.
   */
  @NonNull
  public final TableLayout tlRealTime;

  @NonNull
  public final TextView tvState;

  /**
   * Private; bind is the only caller and passes only views it has already null-checked.
   */
  private LayoutAppealExtraSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appealFactAttenTv, @NonNull TextView appealNeedAttenTv,
      @NonNull TextView timeTv, @NonNull TableLayout tlRealTime, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.appealFactAttenTv = appealFactAttenTv;
    this.appealNeedAttenTv = appealNeedAttenTv;
    this.timeTv = timeTv;
    this.tlRealTime = tlRealTime;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppealExtraSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppealExtraSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is this layout's root; the parent, when
    // given, supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_appeal_extra_section, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppealExtraSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the two appeal text views and time_tv are found but tl_real_time is not, id is
    // left as R.id.tl_real_time, the message names it, and tv_state is never checked.
    missingId: {
      id = R.id.appeal_fact_atten_tv;
      TextView appealFactAttenTv = ViewBindings.findChildViewById(rootView, id);
      if (appealFactAttenTv == null) {
        break missingId;
      }

      id = R.id.appeal_need_atten_tv;
      TextView appealNeedAttenTv = ViewBindings.findChildViewById(rootView, id);
      if (appealNeedAttenTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tl_real_time;
      // The result is cast to TableLayout, so a view with this id but of another class throws
      // ClassCastException here instead of yielding null.
      TableLayout tlRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tlRealTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new LayoutAppealExtraSectionBinding((LinearLayout) rootView, appealFactAttenTv,
          appealNeedAttenTv, timeTv, tlRealTime, tvState);
    }
    // getResourceName turns the id left after the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
