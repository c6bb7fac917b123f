/*
 * Holds typed references to the views of the activity_ask_leave layout. Callers get an instance
 * from one of the two inflate methods, or from bind on a view tree they already inflated. Both
 * inflate methods end in bind, and bind is the only caller of the private constructor. bind looks
 * up ten child views in a fixed order and throws on the first one it cannot find, so any binding
 * it returns has every field set. rootView and rootLayout are the same top LinearLayout, which
 * getRoot returns.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.necer.calendar.Miui10Calendar;

/**
 * All fields are final and set once by the constructor, so each reference stays tied to the one
 * view tree the binding was built from.
 */
public final class ActivityAskLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutPeriods;

  @NonNull
  public final LinearLayout llTop;

  /**
   * This is the same object as rootView, not a child found by id; bind gets it by casting the
   * root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvOfficeTime;

  @NonNull
  public final TextView tvPostName;

  /**
   * Stores the references as given without checking them; the non-null guarantee comes from bind,
   * its only caller.
   */
  private ActivityAskLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull LinearLayout bottomPanel,
      @NonNull Button btnSubmit, @NonNull Miui10Calendar calendar, @NonNull EditText etRemark,
      @NonNull ImageView ivArrow, @NonNull LinearLayout layoutPeriods,
      @NonNull LinearLayout llTop, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvOfficeTime, @NonNull TextView tvPostName) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.calendar = calendar;
    this.etRemark = etRemark;
    this.ivArrow = ivArrow;
    this.layoutPeriods = layoutPeriods;
    this.llTop = llTop;
    this.rootLayout = rootLayout;
    this.tvOfficeTime = tvOfficeTime;
    this.tvPostName = tvPostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, because with attaching on it would return the parent
    // instead of the inflated root. Attaching is done by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_ask_leave, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. If calendar
    // and et_remark were both absent, the break happens at calendar and only calendar is named.
    missingId: {
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.calendar;
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_periods;
      LinearLayout layoutPeriods = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriods == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is not looked up; if it is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-id error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_office_time;
      TextView tvOfficeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeTime == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      return new ActivityAskLeaveBinding((LinearLayout) rootView, attachmentLayout, bottomPanel,
          btnSubmit, calendar, etRemark, ivArrow, layoutPeriods, llTop, rootLayout, tvOfficeTime,
          tvPostName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
