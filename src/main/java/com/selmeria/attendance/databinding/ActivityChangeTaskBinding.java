/*
 * Binds the views of the activity_change_task layout into one object of typed final fields, so
 * callers reach each widget without their own lookups. A caller can use either inflate method, and
 * both end in bind. A caller can also hand an already inflated tree straight to bind. bind
 * resolves every required id under the root and passes the results to the private constructor,
 * which only stores them. The root itself must be a MyLinearLayout. No state is shared beyond the
 * fields of one instance, and each field is set once at construction.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.radiogroup.GridRadioGroup;
import com.sk.weichat.view.MyLinearLayout;

/**
 * Holds references only and creates no views itself. Because the constructor is private, every
 * instance comes from bind.
 */
public final class ActivityChangeTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutScoreStyle;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  /**
   * The distribute group and its two buttons are separate fields, so a caller can reach either
   * button directly without going through the group.
   */
  @NonNull
  public final RadioGroup rgDistribute;

  @NonNull
  public final RadioButton rgDistributeRb1;

  @NonNull
  public final RadioButton rgDistributeRb2;

  /**
   * Typed as GridRadioGroup, not RadioGroup, because bind assigns the lookup to that type. The
   * five rgScoreRb fields after it are resolved by their own ids.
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
  public final TextView tvInputScore;

  @NonNull
  public final TextView tvInputWorkScore;

  @NonNull
  public final TextView tvTaskDeadline;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReceivePost;

  @NonNull
  public final TextView tvTaskRelation;

  @NonNull
  public final TextView tvTaskRepeat;

  @NonNull
  public final TextView tvTaskScoreSet;

  @NonNull
  public final TextView tvTaskScoreType;

  @NonNull
  public final TextView tvTaskSendPost;

  @NonNull
  public final TextView tvTaskStyle;

  /**
   * Parameter order must match the argument order of the single call in bind. Many parameters
   * share the type TextView or RadioButton, so swapping two would still compile and silently bind
   * the wrong widget to a field.
   */
  private ActivityChangeTaskBinding(@NonNull MyLinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull Button btnSubmit,
      @NonNull LinearLayout layoutEndTime, @NonNull LinearLayout layoutScoreStyle,
      @NonNull AppCompatRatingBar ratingbar, @NonNull RadioGroup rgDistribute,
      @NonNull RadioButton rgDistributeRb1, @NonNull RadioButton rgDistributeRb2,
      @NonNull GridRadioGroup rgScore, @NonNull RadioButton rgScoreRb1,
      @NonNull RadioButton rgScoreRb2, @NonNull RadioButton rgScoreRb3,
      @NonNull RadioButton rgScoreRb4, @NonNull RadioButton rgScoreRb5,
      @NonNull RecyclerView rvNodeTask, @NonNull TextView tvAddTaskPoint,
      @NonNull TextView tvInputScore, @NonNull TextView tvInputWorkScore,
      @NonNull TextView tvTaskDeadline, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskReceivePost, @NonNull TextView tvTaskRelation,
      @NonNull TextView tvTaskRepeat, @NonNull TextView tvTaskScoreSet,
      @NonNull TextView tvTaskScoreType, @NonNull TextView tvTaskSendPost,
      @NonNull TextView tvTaskStyle) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.layoutEndTime = layoutEndTime;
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
    this.tvInputScore = tvInputScore;
    this.tvInputWorkScore = tvInputWorkScore;
    this.tvTaskDeadline = tvTaskDeadline;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskReceivePost = tvTaskReceivePost;
    this.tvTaskRelation = tvTaskRelation;
    this.tvTaskRepeat = tvTaskRepeat;
    this.tvTaskScoreSet = tvTaskScoreSet;
    this.tvTaskScoreType = tvTaskScoreType;
    this.tvTaskSendPost = tvTaskSendPost;
    this.tvTaskStyle = tvTaskStyle;
  }

  /**
   * Returns the narrower MyLinearLayout type instead of View, so callers that need that class get
   * it without a cast.
   */
  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityChangeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the inflater uses parent only to
    // build layout parameters. With true, the inflater would return parent instead of the layout
    // root. The explicit addView below does the attaching, which keeps the view handed to bind
    // equal to the inflated layout.
    View root = inflater.inflate(R.layout.activity_change_task, parent, false);
    // If attachToParent is true with a null parent, addView is called on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds this layout, not only one from inflate. It fails with an
   * exception instead of returning a binding with a null field.
   */
  @NonNull
  public static ActivityChangeTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A labeled block gives an early exit. Every lookup writes its id into id before searching, so
    // a break leaves id naming exactly the view that failed. The statements after the block are
    // reached only through such a break, since success returns from inside it.
    missingId: {
      // Lookups run in the fixed order below, so if several ids are absent, only the first in this
      // order is reported. For example, if rg_score_rb_3 and tv_task_name were both missing, the
      // break after the rg_score_rb_3 check leaves id set to R.id.rg_score_rb_3. In that case
      // tv_task_name is never searched, and the views already found are dropped.
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      LinearLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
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
      RecyclerView rvNodeTask = ViewBindings.findChildViewById(rootView, id);
      if (rvNodeTask == null) {
        break missingId;
      }

      id = R.id.tv_add_task_point;
      TextView tvAddTaskPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTaskPoint == null) {
        break missingId;
      }

      id = R.id.tv_input_score;
      TextView tvInputScore = ViewBindings.findChildViewById(rootView, id);
      if (tvInputScore == null) {
        break missingId;
      }

      id = R.id.tv_input_work_score;
      TextView tvInputWorkScore = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkScore == null) {
        break missingId;
      }

      id = R.id.tv_task_deadline;
      TextView tvTaskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDeadline == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 28 child lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a MyLinearLayout.
      return new ActivityChangeTaskBinding((MyLinearLayout) rootView, attachmentLayout, btnSubmit,
          layoutEndTime, layoutScoreStyle, ratingbar, rgDistribute, rgDistributeRb1, rgDistributeRb2,
          rgScore, rgScoreRb1, rgScoreRb2, rgScoreRb3, rgScoreRb4, rgScoreRb5, rvNodeTask,
          tvAddTaskPoint, tvInputScore, tvInputWorkScore, tvTaskDeadline, tvTaskDesc, tvTaskName,
          tvTaskReceivePost, tvTaskRelation, tvTaskRepeat, tvTaskScoreSet, tvTaskScoreType,
          tvTaskSendPost, tvTaskStyle);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form, so the
    // message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that has lost a required view fails at
    // binding time instead of later at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
