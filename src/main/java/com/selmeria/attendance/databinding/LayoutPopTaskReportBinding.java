/*
 * Holds typed references to the views of the task-report popup: a RelativeLayout root with a
 * title, a close icon, an input field, an attachment frame and a submit control. Both inflate
 * overloads end in bind. bind resolves each child by id once, so callers read the public fields
 * afterwards without further lookups. If any child is absent, bind throws before an instance
 * exists.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutPopTaskReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvTitle;

  private LayoutPopTaskReportBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btnSubmit, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.rlView = rlView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but never attached here, which lets the inflater build layout
    // parameters from it. Attaching is a separate step, so bind sees the same root either way. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTaskReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Checks run in field order, which decides the id reported when several are absent.
    missingId: {
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // rlView is the root itself, so it needs no lookup. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlView = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPopTaskReportBinding((RelativeLayout) rootView, attachmentLayout, btnSubmit,
          etInput, ivClose, llBottom, rlTop, rlView, tvTitle);
    }
    // For example, a layout without tv_title leaves id at R.id.tv_title, and the message ends in
    // package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
