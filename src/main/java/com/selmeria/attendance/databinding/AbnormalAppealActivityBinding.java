/*
 * Binds the abnormal_appeal_activity layout to typed fields so callers reach its views without
 * doing their own lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each required child by id, casts the root to LinearLayout, and only then calls the
 * private constructor, so every instance holds all twenty-seven views non-null. A missing child
 * stops bind with a NullPointerException naming that id, and a root that is not a LinearLayout
 * fails its cast with ClassCastException. The binding keeps no other state; its fields point into
 * the view tree it was built from.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.common.view.MyGridView;

public final class AbnormalAppealActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind passes the same object as rootLayout, so
   * both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView absenceTv;

  @NonNull
  public final TextView absenteeismTv;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final MyGridView attachmentGv;

  @NonNull
  public final EditText attenHourEt;

  @NonNull
  public final EditText attenMintusEt;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView endAddressTv;

  @NonNull
  public final TextView exceptionTv;

  @NonNull
  public final TextView factAttenTv;

  @NonNull
  public final MapView footMap;

  @NonNull
  public final CheckBox fullAttendanceCb;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView namePostTv;

  @NonNull
  public final TextView needAttenTv;

  @NonNull
  public final TextView outTimeTv;

  @NonNull
  public final TextView postTv;

  @NonNull
  public final TextView refusedTv;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout signTimeLayout;

  @NonNull
  public final TextView signTimeTv;

  @NonNull
  public final TextView startAddressTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores
   * references and checks nothing itself.
   */
  private AbnormalAppealActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView absenceTv, @NonNull TextView absenteeismTv, @NonNull TextView agreeTv,
      @NonNull LinearLayout attachLayout, @NonNull MyGridView attachmentGv,
      @NonNull EditText attenHourEt, @NonNull EditText attenMintusEt,
      @NonNull CircleImageView avatarIv, @NonNull TextView dateTv, @NonNull TextView endAddressTv,
      @NonNull TextView exceptionTv, @NonNull TextView factAttenTv, @NonNull MapView footMap,
      @NonNull CheckBox fullAttendanceCb, @NonNull View lineView, @NonNull TextView namePostTv,
      @NonNull TextView needAttenTv, @NonNull TextView outTimeTv, @NonNull TextView postTv,
      @NonNull TextView refusedTv, @NonNull LinearLayout remarkLayout, @NonNull TextView remarkTv,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout signTimeLayout,
      @NonNull TextView signTimeTv, @NonNull TextView startAddressTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.absenceTv = absenceTv;
    this.absenteeismTv = absenteeismTv;
    this.agreeTv = agreeTv;
    this.attachLayout = attachLayout;
    this.attachmentGv = attachmentGv;
    this.attenHourEt = attenHourEt;
    this.attenMintusEt = attenMintusEt;
    this.avatarIv = avatarIv;
    this.dateTv = dateTv;
    this.endAddressTv = endAddressTv;
    this.exceptionTv = exceptionTv;
    this.factAttenTv = factAttenTv;
    this.footMap = footMap;
    this.fullAttendanceCb = fullAttendanceCb;
    this.lineView = lineView;
    this.namePostTv = namePostTv;
    this.needAttenTv = needAttenTv;
    this.outTimeTv = outTimeTv;
    this.postTv = postTv;
    this.refusedTv = refusedTv;
    this.remarkLayout = remarkLayout;
    this.remarkTv = remarkTv;
    this.rootLayout = rootLayout;
    this.signTimeLayout = signTimeLayout;
    this.signTimeTv = signTimeTv;
    this.startAddressTv = startAddressTv;
    this.timeTv = timeTv;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root into a
   * hierarchy itself.
   */
  @NonNull
  public static AbnormalAppealActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static AbnormalAppealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build the root's LayoutParams from the
    // parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.abnormal_appeal_activity, parent, false);
    // Attaching here rather than through the inflater keeps the inflated root as the value handed
    // to bind; inflater attachment would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty-six children in a fixed order and stops at the first one missing, so only
   * that id is reported. Example: if both date_tv and time_tv were absent, id still holds
   * R.id.date_tv when the block is left, time_tv is never searched, and the exception names
   * date_tv.
   */
  @NonNull
  public static AbnormalAppealActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The generic lookup casts to the declared type at this assignment. A view with this id but
      // another class therefore fails with ClassCastException rather than reaching the null check.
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

      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.attach_layout;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.attachment_gv;
      MyGridView attachmentGv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGv == null) {
        break missingId;
      }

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

      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.end_address_tv;
      TextView endAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (endAddressTv == null) {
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

      // footMap must be a MapView. bind only stores the reference and does not drive that view's
      // lifecycle.
      id = R.id.foot_map;
      MapView footMap = ViewBindings.findChildViewById(rootView, id);
      if (footMap == null) {
        break missingId;
      }

      id = R.id.full_attendance_cb;
      CheckBox fullAttendanceCb = ViewBindings.findChildViewById(rootView, id);
      if (fullAttendanceCb == null) {
        break missingId;
      }

      // Declared as a plain View, so a widget of any class with this id is accepted.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_post_tv;
      TextView namePostTv = ViewBindings.findChildViewById(rootView, id);
      if (namePostTv == null) {
        break missingId;
      }

      id = R.id.need_atten_tv;
      TextView needAttenTv = ViewBindings.findChildViewById(rootView, id);
      if (needAttenTv == null) {
        break missingId;
      }

      id = R.id.out_time_tv;
      TextView outTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (outTimeTv == null) {
        break missingId;
      }

      id = R.id.post_tv;
      TextView postTv = ViewBindings.findChildViewById(rootView, id);
      if (postTv == null) {
        break missingId;
      }

      id = R.id.refused_tv;
      TextView refusedTv = ViewBindings.findChildViewById(rootView, id);
      if (refusedTv == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for by id. This cast is where a
      // non-LinearLayout root fails, before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the cast, so a missing sign_time_layout is only reported when the
      // root really is a LinearLayout.
      id = R.id.sign_time_layout;
      LinearLayout signTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signTimeLayout == null) {
        break missingId;
      }

      id = R.id.sign_time_tv;
      TextView signTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (signTimeTv == null) {
        break missingId;
      }

      id = R.id.start_address_tv;
      TextView startAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (startAddressTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again here and passed both
      // as rootView and as rootLayout.
      return new AbnormalAppealActivityBinding((LinearLayout) rootView, absenceTv, absenteeismTv,
          agreeTv, attachLayout, attachmentGv, attenHourEt, attenMintusEt, avatarIv, dateTv,
          endAddressTv, exceptionTv, factAttenTv, footMap, fullAttendanceCb, lineView, namePostTv,
          needAttenTv, outTimeTv, postTv, refusedTv, remarkLayout, remarkTv, rootLayout,
          signTimeLayout, signTimeTv, startAddressTv, timeTv);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
