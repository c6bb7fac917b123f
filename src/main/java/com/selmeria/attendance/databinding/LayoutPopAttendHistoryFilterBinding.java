/*
 * Holds typed references to a layout whose root is a RelativeLayout containing an ImageView, three
 * MyGridView instances, a LinearLayout, another RelativeLayout and three TextViews; the root
 * itself is exposed a second time as rlView. inflate builds the tree and passes it to bind, which
 * resolves the children in declaration order and throws on the first one that is absent. bind
 * never returns a partly filled instance. Callers holding an already inflated tree can call bind
 * directly.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.MyGridView;

public final class LayoutPopAttendHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MyGridView listPop1;

  @NonNull
  public final MyGridView listPop2;

  @NonNull
  public final MyGridView listPop3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of by ID.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvTitle;

  private LayoutPopAttendHistoryFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull MyGridView listPop1, @NonNull MyGridView listPop2,
      @NonNull MyGridView listPop3, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlView, @NonNull TextView tvBtnCancel, @NonNull TextView tvBtnSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listPop1 = listPop1;
    this.listPop2 = listPop2;
    this.listPop3 = listPop3;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.rlView = rlView;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopAttendHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopAttendHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens below so that bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_pop_attend_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopAttendHistoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The three grid lookups run in the order 1, 2, 3. If list_pop2 and list_pop3 were both
      // missing, the error would name list_pop2.
      id = R.id.list_pop1;
      MyGridView listPop1 = ViewBindings.findChildViewById(rootView, id);
      if (listPop1 == null) {
        break missingId;
      }

      id = R.id.list_pop2;
      MyGridView listPop2 = ViewBindings.findChildViewById(rootView, id);
      if (listPop2 == null) {
        break missingId;
      }

      id = R.id.list_pop3;
      MyGridView listPop3 = ViewBindings.findChildViewById(rootView, id);
      if (listPop3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // No ID lookup happens here. rlView is the root itself, cast to RelativeLayout, so it and
      // rootView are one object. A root of another type throws a ClassCastException before the
      // remaining lookups run.
      RelativeLayout rlView = (RelativeLayout) rootView;

      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The RelativeLayout and TextView arguments
      // share types, so a swap among them would still compile.
      return new LayoutPopAttendHistoryFilterBinding((RelativeLayout) rootView, ivClose, listPop1,
          listPop2, listPop3, llBottom, rlTop, rlView, tvBtnCancel, tvBtnSubmit, tvTitle);
    }
    // id holds whichever ID the failing step set. If only tv_title were missing, the message would
    // end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
