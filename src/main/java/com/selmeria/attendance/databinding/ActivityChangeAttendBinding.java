/*
 * Binds the layout for changing attendance. It holds a confirm button, a remark field and its
 * container, an empty-state image and layout next to a data layout, two RecyclerViews for the
 * schedule before and after the change, and several text views. inflate builds the tree and passes
 * it to bind. bind looks up thirteen children in order and constructs the binding only when none
 * is missing. Since each field is final and filled only from a successful bind, callers can switch
 * between llEmpty and llData, or fill either list, without null checks.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityChangeAttendBinding implements ViewBinding {
  /**
   * getRoot returns this field. This layout has no separate rootLayout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llChangeSchedule;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * msgTv and tvSelectPost are typed AppCompatTextView, while tvAddAttend and tvDate are plain
   * TextView. Each view in the layout must be assignable to its field type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView msgTv;

  @NonNull
  public final RecyclerView rvScheduleChangeBefore;

  @NonNull
  public final RecyclerView rvScheduleChanged;

  @NonNull
  public final TextView tvAddAttend;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvSelectPost;

  private ActivityChangeAttendBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etRemark, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llChangeSchedule, @NonNull LinearLayout llData,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llRemark,
      @NonNull AppCompatTextView msgTv, @NonNull RecyclerView rvScheduleChangeBefore,
      @NonNull RecyclerView rvScheduleChanged, @NonNull TextView tvAddAttend,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvSelectPost) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etRemark = etRemark;
    this.ivEmpty = ivEmpty;
    this.llChangeSchedule = llChangeSchedule;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.llRemark = llRemark;
    this.msgTv = msgTv;
    this.rvScheduleChangeBefore = rvScheduleChangeBefore;
    this.rvScheduleChanged = rvScheduleChanged;
    this.tvAddAttend = tvAddAttend;
    this.tvDate = tvDate;
    this.tvSelectPost = tvSelectPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached. The caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so this returns the inflated layout rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_attend, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAttendBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both btn_confirm and tv_date are
      // absent, only btn_confirm is reported.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_change_schedule;
      LinearLayout llChangeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSchedule == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      AppCompatTextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      // The before list and the changed list have separate ids and are checked separately. Either
      // one missing stops the bind.
      id = R.id.rv_schedule_change_before;
      RecyclerView rvScheduleChangeBefore = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleChangeBefore == null) {
        break missingId;
      }

      id = R.id.rv_schedule_changed;
      RecyclerView rvScheduleChanged = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleChanged == null) {
        break missingId;
      }

      id = R.id.tv_add_attend;
      TextView tvAddAttend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttend == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_select_post;
      AppCompatTextView tvSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPost == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new ActivityChangeAttendBinding((LinearLayout) rootView, btnConfirm, etRemark, ivEmpty,
          llChangeSchedule, llData, llEmpty, llRemark, msgTv, rvScheduleChangeBefore,
          rvScheduleChanged, tvAddAttend, tvDate, tvSelectPost);
    }
    // id holds the lookup that failed. If only tv_select_post is absent, id is R.id.tv_select_post
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
