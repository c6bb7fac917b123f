/*
 * Binds the views of the activity_create_task layout to typed final fields: the MyLinearLayout
 * root plus thirty-three child views. Among them are two radio groups with their buttons, a rating
 * bar, a RecyclerView and several text and input views. Both inflate methods end in bind, and a
 * caller can also pass an already inflated view straight to bind. bind looks up each view by id in
 * a fixed order and stops at the first one missing, throwing an exception that names that id. A
 * returned binding therefore holds every view, and the fields only reference the views as
 * inflated, with no listeners or values set on them here.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.radiogroup.GridRadioGroup;
import com.selmeria.widget.OverLineTextView;
import com.sk.weichat.view.MyLinearLayout;

public final class ActivityCreateTaskBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, which keeps the MyLinearLayout type for callers.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  /**
   * Held as a plain TextView, unlike btnSubmit, which is a Button. Each field type must match the
   * class the layout inflates for its id, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputScore;

  @NonNull
  public final EditText etInputWorkScore;

  @NonNull
  public final AppCompatEditText etTaskDesc;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutRepeat;

  @NonNull
  public final LinearLayout layoutScoreStyle;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  /**
   * The group and its two buttons are separate fields. Each button is found from the root by its
   * own id, not through the group, so the binding never checks that the buttons sit inside it.
   */
  @NonNull
  public final RadioGroup rgDistribute;

  @NonNull
  public final RadioButton rgDistributeRb1;

  @NonNull
  public final RadioButton rgDistributeRb2;

  /**
   * A GridRadioGroup rather than the platform RadioGroup. Its five buttons below are bound
   * independently by id, just like those of rgDistribute.
   */
  @NonNull
  public final GridRadioGroup rgScore;

  @NonNull
  public final RadioButton rgScoreRb1;

  @NonNull
  public final RadioButton rgScoreRb2;

  @NonNull
  public final RadioButton rgScoreRb3;

  @NonNull
  public final RadioButton rgScoreRb4;

  @NonNull
  public final RadioButton rgScoreRb5;

  @NonNull
  public final RecyclerView rvNodeTask;

  @NonNull
  public final TextView tvAddTaskPoint;

  @NonNull
  public final TextView tvTaskDeadline;

  /**
   * Held as an OverLineTextView, so the layout must declare that class, or a subclass, for
   * tv_task_name.
   */
  @NonNull
  public final OverLineTextView tvTaskName;

  @NonNull
  public final TextView tvTaskReceivePost;

  @NonNull
  public final TextView tvTaskRelation;

  @NonNull
  public final TextView tvTaskRepeat;

  @NonNull
  public final TextView tvTaskRepeatEnd;

  @NonNull
  public final TextView tvTaskRepeatStart;

  @NonNull
  public final TextView tvTaskScoreSet;

  @NonNull
  public final TextView tvTaskScoreType;

  @NonNull
  public final TextView tvTaskSendPost;

  @NonNull
  public final TextView tvTaskStyle;

  /**
   * Private, so bind is the only caller, and it passes arguments in the same order the fields are
   * declared.
   */
  private ActivityCreateTaskBinding(@NonNull MyLinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btnDelete, @NonNull TextView btnSave,
      @NonNull Button btnSubmit, @NonNull EditText etInputScore, @NonNull EditText etInputWorkScore,
      @NonNull AppCompatEditText etTaskDesc, @NonNull LinearLayout layoutEndTime,
      @NonNull LinearLayout layoutRepeat, @NonNull LinearLayout layoutScoreStyle,
      @NonNull AppCompatRatingBar ratingbar, @NonNull RadioGroup rgDistribute,
      @NonNull RadioButton rgDistributeRb1, @NonNull RadioButton rgDistributeRb2,
      @NonNull GridRadioGroup rgScore, @NonNull RadioButton rgScoreRb1,
      @NonNull RadioButton rgScoreRb2, @NonNull RadioButton rgScoreRb3,
      @NonNull RadioButton rgScoreRb4, @NonNull RadioButton rgScoreRb5,
      @NonNull RecyclerView rvNodeTask, @NonNull TextView tvAddTaskPoint,
      @NonNull TextView tvTaskDeadline, @NonNull OverLineTextView tvTaskName,
      @NonNull TextView tvTaskReceivePost, @NonNull TextView tvTaskRelation,
      @NonNull TextView tvTaskRepeat, @NonNull TextView tvTaskRepeatEnd,
      @NonNull TextView tvTaskRepeatStart, @NonNull TextView tvTaskScoreSet,
      @NonNull TextView tvTaskScoreType, @NonNull TextView tvTaskSendPost,
      @NonNull TextView tvTaskStyle) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.etInputScore = etInputScore;
    this.etInputWorkScore = etInputWorkScore;
    this.etTaskDesc = etTaskDesc;
    this.layoutEndTime = layoutEndTime;
    this.layoutRepeat = layoutRepeat;
    this.layoutScoreStyle = layoutScoreStyle;
    this.ratingbar = ratingbar;
    this.rgDistribute = rgDistribute;
    this.rgDistributeRb1 = rgDistributeRb1;
    this.rgDistributeRb2 = rgDistributeRb2;
    this.rgScore = rgScore;
    this.rgScoreRb1 = rgScoreRb1;
    this.rgScoreRb2 = rgScoreRb2;
    this.rgScoreRb3 = rgScoreRb3;
    this.rgScoreRb4 = rgScoreRb4;
    this.rgScoreRb5 = rgScoreRb5;
    this.rvNodeTask = rvNodeTask;
    this.tvAddTaskPoint = tvAddTaskPoint;
    this.tvTaskDeadline = tvTaskDeadline;
    this.tvTaskName = tvTaskName;
    this.tvTaskReceivePost = tvTaskReceivePost;
    this.tvTaskRelation = tvTaskRelation;
    this.tvTaskRepeat = tvTaskRepeat;
    this.tvTaskRepeatEnd = tvTaskRepeatEnd;
    this.tvTaskRepeatStart = tvTaskRepeatStart;
    this.tvTaskScoreSet = tvTaskScoreSet;
    this.tvTaskScoreType = tvTaskScoreType;
    this.tvTaskSendPost = tvTaskSendPost;
    this.tvTaskStyle = tvTaskStyle;
  }

  /**
   * Returns the same root instance on every call. It is the view a caller attaches or shows.
   */
  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView lets the parent supply layout params
   * while the inflated root, not the parent, is what gets bound. A null parent with attachToParent
   * true makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the layout's MyLinearLayout root. Once every lookup succeeds, any other
   * root class fails the cast below with a ClassCastException.
   */
  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives a single exit. A failed lookup breaks out with id still set to the
    // missing view's id, so none of the later lookups run and no instance is built.
    missingId: {
      id = R.id.attachment_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none carries the id.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input_score;
      EditText etInputScore = ViewBindings.findChildViewById(rootView, id);
      if (etInputScore == null) {
        break missingId;
      }

      id = R.id.et_input_work_score;
      EditText etInputWorkScore = ViewBindings.findChildViewById(rootView, id);
      if (etInputWorkScore == null) {
        break missingId;
      }

      id = R.id.et_task_desc;
      AppCompatEditText etTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDesc == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      LinearLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      LinearLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.layout_score_style;
      LinearLayout layoutScoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreStyle == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.rg_distribute;
      RadioGroup rgDistribute = ViewBindings.findChildViewById(rootView, id);
      if (rgDistribute == null) {
        break missingId;
      }

      // The group's id is checked before its buttons. For example, if rg_distribute exists but
      // rg_distribute_rb_2 does not, rb_1 is bound first and the error then names rb_2.
      id = R.id.rg_distribute_rb_1;
      RadioButton rgDistributeRb1 = ViewBindings.findChildViewById(rootView, id);
      if (rgDistributeRb1 == null) {
        break missingId;
      }

      id = R.id.rg_distribute_rb_2;
      RadioButton rgDistributeRb2 = ViewBindings.findChildViewById(rootView, id);
      if (rgDistributeRb2 == null) {
        break missingId;
      }

      // Looked up directly under the root like every other view. A GridRadioGroup that is present
      // but has lost one of its buttons still passes this step and fails at that button's lookup.
      id = R.id.rg_score;
      GridRadioGroup rgScore = ViewBindings.findChildViewById(rootView, id);
      if (rgScore == null) {
        break missingId;
      }

      id = R.id.rg_score_rb_1;
      RadioButton rgScoreRb1 = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreRb1 == null) {
        break missingId;
      }

      id = R.id.rg_score_rb_2;
      RadioButton rgScoreRb2 = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreRb2 == null) {
        break missingId;
      }

      id = R.id.rg_score_rb_3;
      RadioButton rgScoreRb3 = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreRb3 == null) {
        break missingId;
      }

      id = R.id.rg_score_rb_4;
      RadioButton rgScoreRb4 = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreRb4 == null) {
        break missingId;
      }

      id = R.id.rg_score_rb_5;
      RadioButton rgScoreRb5 = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreRb5 == null) {
        break missingId;
      }

      id = R.id.rv_node_task;
      // Only the RecyclerView itself is fetched. Nothing in this class sets an adapter or a layout
      // manager on it.
      RecyclerView rvNodeTask = ViewBindings.findChildViewById(rootView, id);
      if (rvNodeTask == null) {
        break missingId;
      }

      id = R.id.tv_add_task_point;
      TextView tvAddTaskPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTaskPoint == null) {
        break missingId;
      }

      id = R.id.tv_task_deadline;
      TextView tvTaskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDeadline == null) {
        break missingId;
      }

      // The result is cast to OverLineTextView. If the layout declares a plain TextView here, this
      // line throws a ClassCastException rather than breaking out to the missing-view error.
      id = R.id.tv_task_name;
      OverLineTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_receive_post;
      TextView tvTaskReceivePost = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReceivePost == null) {
        break missingId;
      }

      id = R.id.tv_task_relation;
      TextView tvTaskRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRelation == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat;
      TextView tvTaskRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRepeat == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat_end;
      TextView tvTaskRepeatEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRepeatEnd == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat_start;
      TextView tvTaskRepeatStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRepeatStart == null) {
        break missingId;
      }

      id = R.id.tv_task_score_set;
      TextView tvTaskScoreSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScoreSet == null) {
        break missingId;
      }

      id = R.id.tv_task_score_type;
      TextView tvTaskScoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScoreType == null) {
        break missingId;
      }

      id = R.id.tv_task_send_post;
      TextView tvTaskSendPost = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSendPost == null) {
        break missingId;
      }

      id = R.id.tv_task_style;
      TextView tvTaskStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStyle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned a view. The argument order must stay
      // aligned with the constructor's parameters, since several neighbouring parameters share the
      // type TextView or RadioButton and a swap would still compile.
      return new ActivityCreateTaskBinding((MyLinearLayout) rootView, attachmentLayout, btnDelete,
          btnSave, btnSubmit, etInputScore, etInputWorkScore, etTaskDesc, layoutEndTime,
          layoutRepeat, layoutScoreStyle, ratingbar, rgDistribute, rgDistributeRb1, rgDistributeRb2,
          rgScore, rgScoreRb1, rgScoreRb2, rgScoreRb3, rgScoreRb4, rgScoreRb5, rvNodeTask,
          tvAddTaskPoint, tvTaskDeadline, tvTaskName, tvTaskReceivePost, tvTaskRelation,
          tvTaskRepeat, tvTaskRepeatEnd, tvTaskRepeatStart, tvTaskScoreSet, tvTaskScoreType,
          tvTaskSendPost, tvTaskStyle);
    }
    // Example: if both btn_delete and tv_task_style are absent, the loop stops at btn_delete
    // because it comes earlier. The message names only btn_delete, in package:id/btn_delete form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
