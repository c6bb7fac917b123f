/*
 * Gives typed access to the four controls of the dialog_attend_refused_reason layout: a
 * LinearLayout root holding cancel and confirm text views, a close image and a text input. Callers
 * inflate through either inflate method or call bind on an existing tree; bind checks the ids in
 * the order cancel, close, confirm, content and fails on the first absent one.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class DialogAttendRefusedReasonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  /**
   * The view at content_et must be an EditText or a subclass of it; any other class there fails
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText contentEt;

  private DialogAttendRefusedReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull ImageView closeIv, @NonNull TextView confirmTv,
      @NonNull EditText contentEt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentEt = contentEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendRefusedReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendRefusedReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attachToRoot is false, so the dialog root is returned; it
    // is added to parent below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_attend_refused_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendRefusedReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is kept outside the labeled block so that after a break it still names the lookup that
    // returned null.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogAttendRefusedReasonBinding((LinearLayout) rootView, cancelTv, closeIv,
          confirmTv, contentEt);
    }
    // Example: if close_iv is absent, id equals R.id.close_iv here, so the message names close_iv
    // even when confirm_tv or content_et are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
