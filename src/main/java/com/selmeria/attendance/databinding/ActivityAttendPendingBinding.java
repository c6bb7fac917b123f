/*
 * Binds the activity_attend_pending layout to typed fields: a select-all CheckedTextView, a period
 * container, four RelativeLayout sections, an empty-state text and three submit-related text
 * views, under a LinearLayout root. inflate builds the views and hands the root to bind, which
 * must find all ten children before it builds the binding. The lookups run in a fixed order, so a
 * layout change that drops one view fails at the first gap rather than producing a binding with
 * nulls. rootLayout and the private root are the same object.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the binding's lifetime.
 */
public final class ActivityAttendPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView cbAllSelect;

  @NonNull
  public final LinearLayout llPeriodContainer;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomSelect;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitCancel;

  @NonNull
  public final TextView tvSubmitOk;

  /**
   * The twelve parameters follow the field order; bind passes the root twice, once as the private
   * root and once as rootLayout.
   */
  private ActivityAttendPendingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView cbAllSelect, @NonNull LinearLayout llPeriodContainer,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomSelect, @NonNull RelativeLayout rlEmpty,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvEmpty, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitCancel, @NonNull TextView tvSubmitOk) {
    this.rootView = rootView;
    this.cbAllSelect = cbAllSelect;
    this.llPeriodContainer = llPeriodContainer;
    this.rlBody = rlBody;
    this.rlBottom = rlBottom;
    this.rlBottomSelect = rlBottomSelect;
    this.rlEmpty = rlEmpty;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
    this.tvSubmit = tvSubmit;
    this.tvSubmitCancel = tvSubmitCancel;
    this.tvSubmitOk = tvSubmitOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the root no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so the parent only lends layout params during
    // inflation; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_attend_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendPendingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Ten lookups run in this order, and a missing view at any step skips every lookup after it.
    missingId: {
      id = R.id.cb_all_select;
      CheckedTextView cbAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_period_container;
      LinearLayout llPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodContainer == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_select;
      RelativeLayout rlBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSelect == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      // The cast to LinearLayout sits between rl_empty and tv_empty; a non-LinearLayout root
      // throws ClassCastException here, so the four text views are not checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_cancel;
      TextView tvSubmitCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit_ok;
      TextView tvSubmitOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOk == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null and the cast succeeded.
      return new ActivityAttendPendingBinding((LinearLayout) rootView, cbAllSelect, llPeriodContainer,
          rlBody, rlBottom, rlBottomSelect, rlEmpty, rootLayout, tvEmpty, tvSubmit, tvSubmitCancel,
          tvSubmitOk);
    }
    // Only one id is ever reported: if rl_bottom and tv_submit_ok are both absent, the message
    // names rl_bottom because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
