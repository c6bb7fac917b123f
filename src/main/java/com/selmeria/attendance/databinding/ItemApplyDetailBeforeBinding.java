/*
 * Binds the views of layout item_apply_detail_before to typed fields. inflate builds the tree and
 * hands its root to bind. bind looks up a recycler view and seven text views by id in order and
 * returns one holder whose fields stay fixed. If any id is absent it throws instead of returning a
 * partial holder.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Holds direct references to views found once by bind, so repeated access costs no tree search.
 */
public final class ItemApplyDetailBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendModelId;

  @NonNull
  public final AppCompatTextView tvEndLocationName;

  @NonNull
  public final AppCompatTextView tvPlanMinute;

  @NonNull
  public final AppCompatTextView tvStartEnd;

  @NonNull
  public final AppCompatTextView tvStartLocationName;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  /**
   * Reached only from bind after all eight lookups succeeded.
   */
  private ItemApplyDetailBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvAttendDate,
      @NonNull AppCompatTextView tvAttendModelId, @NonNull AppCompatTextView tvEndLocationName,
      @NonNull AppCompatTextView tvPlanMinute, @NonNull AppCompatTextView tvStartEnd,
      @NonNull AppCompatTextView tvStartLocationName, @NonNull AppCompatTextView tvStatusTag) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendModelId = tvAttendModelId;
    this.tvEndLocationName = tvEndLocationName;
    this.tvPlanMinute = tvPlanMinute;
    this.tvStartEnd = tvStartEnd;
    this.tvStartLocationName = tvStartLocationName;
    this.tvStatusTag = tvStatusTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDetailBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ItemApplyDetailBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_detail_before, parent, false);
    // Attaching separately keeps root as the inflated view, which inflating with attach on would
    // replace with the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because of the cast before the constructor, and must contain
   * every id below.
   */
  @NonNull
  public static ItemApplyDetailBeforeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break bypasses the return and falls through to the throw, and id keeps
    // the value of the failed lookup.
    missingId: {
      // Checks run in field order, so only the first missing view is reported. If tv_planMinute is
      // missing, the three later ids are never searched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_attendDate;
      AppCompatTextView tvAttendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendDate == null) {
        break missingId;
      }

      id = R.id.tv_attend_model_id;
      AppCompatTextView tvAttendModelId = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendModelId == null) {
        break missingId;
      }

      id = R.id.tv_endLocationName;
      AppCompatTextView tvEndLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocationName == null) {
        break missingId;
      }

      id = R.id.tv_planMinute;
      AppCompatTextView tvPlanMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanMinute == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      AppCompatTextView tvStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_startLocationName;
      AppCompatTextView tvStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocationName == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      AppCompatTextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      return new ItemApplyDetailBeforeBinding((LinearLayout) rootView, recyclerView, tvAttendDate,
          tvAttendModelId, tvEndLocationName, tvPlanMinute, tvStartEnd, tvStartLocationName,
          tvStatusTag);
    }
    // The message carries the full resource name, such as package:id/tv_status_tag, rather than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
