/*
 * Gives typed access to the views of the header_view_complain_auditing layout. The inflate
 * overloads inflate that layout and hand its root to bind. bind looks up thirty required children
 * by id and passes them, with the root, to the private constructor. bind can also be called on a
 * root inflated by other means. It stops at the first missing id with a NullPointerException
 * naming that id, so a binding object exists only when every field holds a view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.picker.SquaredImageView;
import com.selmeria.common.view.RoundImageView;

/**
 * The public view fields are final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from. Another tree needs a fresh inflate or bind.
 */
public final class HeaderViewComplainAuditingBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot; bind obtains it by casting the view it was given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appealTimeTv;

  @NonNull
  public final TextView checkEffectiveTimeTv;

  @NonNull
  public final TextView checkInvalidTimeTv;

  @NonNull
  public final TextView checkMinerTimeTv;

  @NonNull
  public final TextView checkResultEffectiveTimeTv;

  @NonNull
  public final TextView checkResultInvalidTimeTv;

  @NonNull
  public final TextView checkResultMinerTimeTv;

  /**
   * Declared as a TableLayout, so the view found under check_result_tl must be one, or the
   * assignment in bind fails with a ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final TableLayout checkResultTl;

  @NonNull
  public final TextView checkReusltMarkTv;

  /**
   * Each of the nine SquaredImageView fields is found by its own id. The binding records no link
   * between them and the threeImageLl containers, so any grouping comes from the layout.
   */
  @NonNull
  public final SquaredImageView image4;

  @NonNull
  public final SquaredImageView image5;

  @NonNull
  public final SquaredImageView image6;

  @NonNull
  public final SquaredImageView image7;

  @NonNull
  public final SquaredImageView image8;

  @NonNull
  public final SquaredImageView image9;

  @NonNull
  public final SquaredImageView imageFirst;

  @NonNull
  public final SquaredImageView imageSecond;

  @NonNull
  public final SquaredImageView imageThird;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView needTimeTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView startEndTimeTv;

  /**
   * The three LinearLayout fields are children found by id, distinct from the root LinearLayout
   * held in rootView.
   */
  @NonNull
  public final LinearLayout threeImageLl;

  @NonNull
  public final LinearLayout threeImageLl2;

  @NonNull
  public final LinearLayout threeImageLl3;

  @NonNull
  public final TextView trackListTv;

  @NonNull
  public final TextView tvAttendanceMode;

  @NonNull
  public final TextView tvSignInTime;

  @NonNull
  public final TextView tvSignOutTime;

  /**
   * typeImg is a RoundImageView from the common view package. The type_img lookup is the last one
   * in bind, so it is reported only when every earlier id was found.
   */
  @NonNull
  public final RoundImageView typeImg;

  /**
   * Called only from bind after all thirty lookups succeeded, so none of the arguments is null; it
   * only stores the references.
   */
  private HeaderViewComplainAuditingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appealTimeTv, @NonNull TextView checkEffectiveTimeTv,
      @NonNull TextView checkInvalidTimeTv, @NonNull TextView checkMinerTimeTv,
      @NonNull TextView checkResultEffectiveTimeTv, @NonNull TextView checkResultInvalidTimeTv,
      @NonNull TextView checkResultMinerTimeTv, @NonNull TableLayout checkResultTl,
      @NonNull TextView checkReusltMarkTv, @NonNull SquaredImageView image4,
      @NonNull SquaredImageView image5, @NonNull SquaredImageView image6,
      @NonNull SquaredImageView image7, @NonNull SquaredImageView image8,
      @NonNull SquaredImageView image9, @NonNull SquaredImageView imageFirst,
      @NonNull SquaredImageView imageSecond, @NonNull SquaredImageView imageThird,
      @NonNull ImageView ivStatus, @NonNull TextView needTimeTv, @NonNull TextView remarkTv,
      @NonNull TextView startEndTimeTv, @NonNull LinearLayout threeImageLl,
      @NonNull LinearLayout threeImageLl2, @NonNull LinearLayout threeImageLl3,
      @NonNull TextView trackListTv, @NonNull TextView tvAttendanceMode,
      @NonNull TextView tvSignInTime, @NonNull TextView tvSignOutTime,
      @NonNull RoundImageView typeImg) {
    this.rootView = rootView;
    this.appealTimeTv = appealTimeTv;
    this.checkEffectiveTimeTv = checkEffectiveTimeTv;
    this.checkInvalidTimeTv = checkInvalidTimeTv;
    this.checkMinerTimeTv = checkMinerTimeTv;
    this.checkResultEffectiveTimeTv = checkResultEffectiveTimeTv;
    this.checkResultInvalidTimeTv = checkResultInvalidTimeTv;
    this.checkResultMinerTimeTv = checkResultMinerTimeTv;
    this.checkResultTl = checkResultTl;
    this.checkReusltMarkTv = checkReusltMarkTv;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.ivStatus = ivStatus;
    this.needTimeTv = needTimeTv;
    this.remarkTv = remarkTv;
    this.startEndTimeTv = startEndTimeTv;
    this.threeImageLl = threeImageLl;
    this.threeImageLl2 = threeImageLl2;
    this.threeImageLl3 = threeImageLl3;
    this.trackListTv = trackListTv;
    this.tvAttendanceMode = tvAttendanceMode;
    this.tvSignInTime = tvSignInTime;
    this.tvSignOutTime = tvSignOutTime;
    this.typeImg = typeImg;
  }

  /**
   * Returns the same LinearLayout object that bind received, so callers add or remove this view,
   * not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated on its own and gets no LayoutParams
   * from a parent until a caller adds it somewhere.
   */
  @NonNull
  public static HeaderViewComplainAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static HeaderViewComplainAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a parent given it can still build the root's
    // LayoutParams, and it returns the inflated root rather than the parent, which is what bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.header_view_complain_auditing, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, adds the root with the LayoutParams the inflater derived
      // from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated by other means; rootView must be a LinearLayout and must
   * contain every required id, or this throws.
   */
  @NonNull
  public static HeaderViewComplainAuditingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Because the lookups follow this fixed order, if both remark_tv and type_img were
      // absent the error would name remark_tv.
      id = R.id.appeal_time_tv;
      TextView appealTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (appealTimeTv == null) {
        break missingId;
      }

      id = R.id.check_effective_time_tv;
      TextView checkEffectiveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkEffectiveTimeTv == null) {
        break missingId;
      }

      id = R.id.check_invalid_time_tv;
      TextView checkInvalidTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInvalidTimeTv == null) {
        break missingId;
      }

      id = R.id.check_miner_time_tv;
      TextView checkMinerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkMinerTimeTv == null) {
        break missingId;
      }

      id = R.id.check_result_effective_time_tv;
      TextView checkResultEffectiveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkResultEffectiveTimeTv == null) {
        break missingId;
      }

      id = R.id.check_result_invalid_time_tv;
      TextView checkResultInvalidTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkResultInvalidTimeTv == null) {
        break missingId;
      }

      id = R.id.check_result_miner_time_tv;
      TextView checkResultMinerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkResultMinerTimeTv == null) {
        break missingId;
      }

      id = R.id.check_result_tl;
      TableLayout checkResultTl = ViewBindings.findChildViewById(rootView, id);
      if (checkResultTl == null) {
        break missingId;
      }

      id = R.id.check_reuslt_mark_tv;
      TextView checkReusltMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkReusltMarkTv == null) {
        break missingId;
      }

      id = R.id.image_4;
      SquaredImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      SquaredImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      SquaredImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      SquaredImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_8;
      SquaredImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image_9;
      SquaredImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image_first;
      SquaredImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      SquaredImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      SquaredImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // ivStatus is typed as a plain ImageView, unlike the SquaredImageView and RoundImageView
      // fields, so any ImageView subclass under iv_status satisfies it.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.need_time_tv;
      TextView needTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (needTimeTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.start_end_time_tv;
      TextView startEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startEndTimeTv == null) {
        break missingId;
      }

      id = R.id.three_image_ll;
      LinearLayout threeImageLl = ViewBindings.findChildViewById(rootView, id);
      if (threeImageLl == null) {
        break missingId;
      }

      id = R.id.three_image_ll2;
      LinearLayout threeImageLl2 = ViewBindings.findChildViewById(rootView, id);
      if (threeImageLl2 == null) {
        break missingId;
      }

      id = R.id.three_image_ll3;
      LinearLayout threeImageLl3 = ViewBindings.findChildViewById(rootView, id);
      if (threeImageLl3 == null) {
        break missingId;
      }

      id = R.id.track_list_tv;
      TextView trackListTv = ViewBindings.findChildViewById(rootView, id);
      if (trackListTv == null) {
        break missingId;
      }

      id = R.id.tv_attendance_mode;
      TextView tvAttendanceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceMode == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_time;
      TextView tvSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_time;
      TextView tvSignOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutTime == null) {
        break missingId;
      }

      id = R.id.type_img;
      RoundImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast to LinearLayout throws ClassCastException
      // if the root is some other view type.
      return new HeaderViewComplainAuditingBinding((LinearLayout) rootView, appealTimeTv,
          checkEffectiveTimeTv, checkInvalidTimeTv, checkMinerTimeTv, checkResultEffectiveTimeTv,
          checkResultInvalidTimeTv, checkResultMinerTimeTv, checkResultTl, checkReusltMarkTv, image4,
          image5, image6, image7, image8, image9, imageFirst, imageSecond, imageThird, ivStatus,
          needTimeTv, remarkTv, startEndTimeTv, threeImageLl, threeImageLl2, threeImageLl3,
          trackListTv, tvAttendanceMode, tvSignInTime, tvSignOutTime, typeImg);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // appeal_time_tv yields a message ending in id/appeal_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
