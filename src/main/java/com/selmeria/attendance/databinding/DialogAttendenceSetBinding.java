/*
 * Binds the dialog_attendence_set layout, a LinearLayout root with two buttons, two text views,
 * two image views and an edit field, to final typed fields. The inflate methods build the tree and
 * hand it to bind, which resolves seven ids in a fixed order and only then constructs the binding.
 * A missing id ends bind with a NullPointerException that names it; the finished binding holds
 * nothing beyond these references.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class DialogAttendenceSetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView checkInvalidTime;

  @NonNull
  public final TextView checkMiner;

  /**
   * Bound from R.id.content of this module's R class, not android.R.id.content, and found by
   * searching under rootView rather than the window's content area.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView setFirst;

  @NonNull
  public final ImageView setSecond;

  @NonNull
  public final Button submitBtn;

  private DialogAttendenceSetBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView checkInvalidTime, @NonNull TextView checkMiner, @NonNull EditText content,
      @NonNull ImageView setFirst, @NonNull ImageView setSecond, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkInvalidTime = checkInvalidTime;
    this.checkMiner = checkMiner;
    this.content = content;
    this.setFirst = setFirst;
    this.setSecond = setSecond;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendenceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendenceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the dialog root itself is
    // what bind receives.
    View root = inflater.inflate(R.layout.dialog_attendence_set, parent, false);
    // addView is called only when requested, and a null parent at this point throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendenceSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the id whose view was not
    // found.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.check_invalid_time;
      TextView checkInvalidTime = ViewBindings.findChildViewById(rootView, id);
      if (checkInvalidTime == null) {
        break missingId;
      }

      id = R.id.check_miner;
      TextView checkMiner = ViewBindings.findChildViewById(rootView, id);
      if (checkMiner == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.set_first;
      ImageView setFirst = ViewBindings.findChildViewById(rootView, id);
      if (setFirst == null) {
        break missingId;
      }

      id = R.id.set_second;
      ImageView setSecond = ViewBindings.findChildViewById(rootView, id);
      if (setSecond == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Built only when all seven lookups returned non-null; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new DialogAttendenceSetBinding((LinearLayout) rootView, cancelBtn, checkInvalidTime,
          checkMiner, content, setFirst, setSecond, submitBtn);
    }
    // Example: with cancel_btn, check_invalid_time and check_miner found but content absent, id
    // equals R.id.content and the message ends with that resource name; set_first, set_second and
    // submit_btn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
