/*
 * Binds the views of layout item_apply_detail_after to typed fields so callers need no id lookups
 * of their own. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the recycler view and nine text views by id in a fixed order and builds one holder through the
 * private constructor. A missing id ends the search and throws, so a holder exists only when every
 * view was found.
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
 * Every field is final and set once, so a holder keeps pointing at the same view instances for its
 * whole life.
 */
public final class ItemApplyDetailAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAttendDate;

  @NonNull
  public final AppCompatTextView tvAttendModelId;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEndLocationName;

  @NonNull
  public final AppCompatTextView tvIdeas;

  @NonNull
  public final AppCompatTextView tvPlanMinute;

  @NonNull
  public final AppCompatTextView tvStartEnd;

  @NonNull
  public final AppCompatTextView tvStartLocationName;

  @NonNull
  public final AppCompatTextView tvStatusTag;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ItemApplyDetailAfterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvAttendDate,
      @NonNull AppCompatTextView tvAttendModelId, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvEndLocationName, @NonNull AppCompatTextView tvIdeas,
      @NonNull AppCompatTextView tvPlanMinute, @NonNull AppCompatTextView tvStartEnd,
      @NonNull AppCompatTextView tvStartLocationName, @NonNull AppCompatTextView tvStatusTag) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAttendDate = tvAttendDate;
    this.tvAttendModelId = tvAttendModelId;
    this.tvConfirm = tvConfirm;
    this.tvEndLocationName = tvEndLocationName;
    this.tvIdeas = tvIdeas;
    this.tvPlanMinute = tvPlanMinute;
    this.tvStartEnd = tvStartEnd;
    this.tvStartLocationName = tvStartLocationName;
    this.tvStatusTag = tvStatusTag;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDetailAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are resolved against it, and
   * attaching happens below. When attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static ItemApplyDetailAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_detail_after, parent, false);
    // Adding here instead of inflating with attach on keeps root as the inflated view rather than
    // the parent, which is the view bind has to receive.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout holding these ids, and the cast at the
   * return throws ClassCastException otherwise.
   */
  @NonNull
  public static ItemApplyDetailAfterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return, so the throw is reached only after a null lookup, with id still
    // set to that lookup's value.
    missingId: {
      // For example, if tv_confirm is absent, id holds R.id.tv_confirm at the throw and the six
      // later lookups never run.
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

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_endLocationName;
      AppCompatTextView tvEndLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocationName == null) {
        break missingId;
      }

      id = R.id.tv_ideas;
      AppCompatTextView tvIdeas = ViewBindings.findChildViewById(rootView, id);
      if (tvIdeas == null) {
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

      return new ItemApplyDetailAfterBinding((LinearLayout) rootView, recyclerView, tvAttendDate,
          tvAttendModelId, tvConfirm, tvEndLocationName, tvIdeas, tvPlanMinute, tvStartEnd,
          tvStartLocationName, tvStatusTag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
