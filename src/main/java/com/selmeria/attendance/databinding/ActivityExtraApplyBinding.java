/*
 * Gives typed access to the activity_extra_apply layout: an attachment FrameLayout, a submit
 * TextView, a remark EditText, four more TextViews, and the root LinearLayout, which is also
 * exposed as rootLayout. inflate builds the layout and passes its root to bind. bind looks up each
 * child by id and throws on the first one that is absent, so a returned binding holds no null
 * view.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * 加班申请
 */
public final class ActivityExtraApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  /**
   * Bound as a TextView, not a Button, so callers get TextView methods without a cast.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edtApplyRemark;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAttendTime;

  @NonNull
  public final TextView tvEaDuration;

  @NonNull
  public final TextView tvEaDurationCan;

  @NonNull
  public final TextView tvPostSelect;

  private ActivityExtraApplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btnSubmit,
      @NonNull EditText edtApplyRemark, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAttendTime, @NonNull TextView tvEaDuration,
      @NonNull TextView tvEaDurationCan, @NonNull TextView tvPostSelect) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.edtApplyRemark = edtApplyRemark;
    this.rootLayout = rootLayout;
    this.tvAttendTime = tvAttendTime;
    this.tvEaDuration = tvEaDuration;
    this.tvEaDurationCan = tvEaDurationCan;
    this.tvPostSelect = tvPostSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtraApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the root is added by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_extra_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child in a fixed order and stops at the first one that is absent. For example, if
   * tv_ea_duration is missing, attachment_layout, btn_submit, edt_apply_remark and tv_attend_time
   * are found, id is left as R.id.tv_ea_duration, and the exception message ends in a name of the
   * form package:id/tv_ea_duration.
   */
  @NonNull
  public static ActivityExtraApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      id = R.id.edt_apply_remark;
      EditText edtApplyRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtApplyRemark == null) {
        break missingId;
      }

      // Taken from the root itself rather than by lookup, because findChildViewById only searches
      // beneath the root; it needs no null check since rootView is non-null.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_attend_time;
      TextView tvAttendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTime == null) {
        break missingId;
      }

      id = R.id.tv_ea_duration;
      TextView tvEaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEaDuration == null) {
        break missingId;
      }

      id = R.id.tv_ea_duration_can;
      TextView tvEaDurationCan = ViewBindings.findChildViewById(rootView, id);
      if (tvEaDurationCan == null) {
        break missingId;
      }

      id = R.id.tv_post_select;
      TextView tvPostSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPostSelect == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityExtraApplyBinding((LinearLayout) rootView, attachmentLayout, btnSubmit,
          edtApplyRemark, rootLayout, tvAttendTime, tvEaDuration, tvEaDurationCan, tvPostSelect);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
