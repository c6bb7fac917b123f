/*
 * Holds typed references into the dialog_duty_cancel layout, a RelativeLayout root with four
 * buttons and two plain views. Both inflate methods end in bind, which finds the six ids in order
 * and either stops at the first absent one with a NullPointerException naming it or builds the
 * binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class DialogDutyCancelBinding implements ViewBinding {

  /**
   * Typed RelativeLayout to match the cast in bind; if the layout's root changes type, this field,
   * getRoot and that cast must change with it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDispatch;

  @NonNull
  public final Button btOverTime;

  @NonNull
  public final Button btSchedule;

  /**
   * dialogTitleLine and viewDispatch are typed only as View, so any view class at their ids passes
   * the lookup and only an absent id fails.
   */
  @NonNull
  public final View dialogTitleLine;

  @NonNull
  public final View viewDispatch;

  private DialogDutyCancelBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btDispatch, @NonNull Button btOverTime, @NonNull Button btSchedule,
      @NonNull View dialogTitleLine, @NonNull View viewDispatch) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDispatch = btDispatch;
    this.btOverTime = btOverTime;
    this.btSchedule = btSchedule;
    this.dialogTitleLine = dialogTitleLine;
    this.viewDispatch = viewDispatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDutyCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDutyCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachToRoot is false so the RelativeLayout root is
    // returned, and it is added below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_duty_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDutyCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and survives the break, so the code after the block
    // reports the exact view that was missing.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_dispatch;
      Button btDispatch = ViewBindings.findChildViewById(rootView, id);
      if (btDispatch == null) {
        break missingId;
      }

      id = R.id.bt_over_time;
      Button btOverTime = ViewBindings.findChildViewById(rootView, id);
      if (btOverTime == null) {
        break missingId;
      }

      id = R.id.bt_schedule;
      Button btSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btSchedule == null) {
        break missingId;
      }

      id = R.id.dialog_title_line;
      View dialogTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLine == null) {
        break missingId;
      }

      id = R.id.view_dispatch;
      View viewDispatch = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatch == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogDutyCancelBinding((RelativeLayout) rootView, btCancel, btDispatch,
          btOverTime, btSchedule, dialogTitleLine, viewDispatch);
    }
    // Example: if bt_over_time is absent, id equals R.id.bt_over_time, the message names that
    // entry, and bt_schedule and the two plain views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
