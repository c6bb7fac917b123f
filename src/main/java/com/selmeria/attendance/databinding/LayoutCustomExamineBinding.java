/*
 * Holds typed references to the 24 descendant views of a layout whose root is a RelativeLayout:
 * two Buttons, five EditTexts, four AppCompatImageViews, three RelativeLayouts, one Spinner and
 * nine AppCompatTextViews. Both inflate overloads end in bind, which resolves each ID in a fixed
 * order and either returns a fully populated instance or throws, so no partly filled binding can
 * be created. Callers that already hold an inflated tree can call bind directly. An instance keeps
 * no state besides these final references.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the root through getRoot
 * without knowing this concrete type.
 */
public final class LayoutCustomExamineBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancle;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etBottomScore;

  @NonNull
  public final EditText etGrade;

  @NonNull
  public final EditText etScore;

  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final EditText etTaskName;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivMinusScore;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final AppCompatImageView ivPlusScore;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlTaskTime;

  @NonNull
  public final Spinner spTestSubject;

  @NonNull
  public final AppCompatTextView tvBottomScore;

  @NonNull
  public final AppCompatTextView tvDefalutGrade;

  @NonNull
  public final AppCompatTextView tvDefalutScore;

  @NonNull
  public final AppCompatTextView tvExamineType;

  @NonNull
  public final AppCompatTextView tvGuestTittle;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTaskTime;

  @NonNull
  public final AppCompatTextView tvTaskTimeTittle;

  @NonNull
  public final AppCompatTextView tvTitleScore;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the NonNull annotations therefore hold for every instance.
   */
  private LayoutCustomExamineBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancle,
      @NonNull Button btSubmit, @NonNull EditText etBottomScore, @NonNull EditText etGrade,
      @NonNull EditText etScore, @NonNull EditText etSuggest, @NonNull EditText etTaskName,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivMinusScore,
      @NonNull AppCompatImageView ivPlus, @NonNull AppCompatImageView ivPlusScore,
      @NonNull RelativeLayout rlGrade, @NonNull RelativeLayout rlScore,
      @NonNull RelativeLayout rlTaskTime, @NonNull Spinner spTestSubject,
      @NonNull AppCompatTextView tvBottomScore, @NonNull AppCompatTextView tvDefalutGrade,
      @NonNull AppCompatTextView tvDefalutScore, @NonNull AppCompatTextView tvExamineType,
      @NonNull AppCompatTextView tvGuestTittle, @NonNull AppCompatTextView tvTaskName,
      @NonNull AppCompatTextView tvTaskTime, @NonNull AppCompatTextView tvTaskTimeTittle,
      @NonNull AppCompatTextView tvTitleScore) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSubmit = btSubmit;
    this.etBottomScore = etBottomScore;
    this.etGrade = etGrade;
    this.etScore = etScore;
    this.etSuggest = etSuggest;
    this.etTaskName = etTaskName;
    this.ivMinus = ivMinus;
    this.ivMinusScore = ivMinusScore;
    this.ivPlus = ivPlus;
    this.ivPlusScore = ivPlusScore;
    this.rlGrade = rlGrade;
    this.rlScore = rlScore;
    this.rlTaskTime = rlTaskTime;
    this.spTestSubject = spTestSubject;
    this.tvBottomScore = tvBottomScore;
    this.tvDefalutGrade = tvDefalutGrade;
    this.tvDefalutScore = tvDefalutScore;
    this.tvExamineType = tvExamineType;
    this.tvGuestTittle = tvGuestTittle;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTimeTittle = tvTaskTimeTittle;
    this.tvTitleScore = tvTitleScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which gives a detached tree whose root has no
    // parent-derived layout params. Placing getRoot() into a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because
    // LayoutInflater would otherwise return the parent rather than the new root. When a parent is
    // given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_custom_examine, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // In both cases bind runs on the new root, after any attach.
    return bind(root);
  }

  @NonNull
  public static LayoutCustomExamineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be turned
    // into a resource name for the error.
    int id;
    // Each step sets id, does the lookup, and breaks out on null, so the first missing view ends
    // the search. For example, if both et_grade and et_score were absent, only et_grade would
    // appear in the message.
    missingId: {
      id = R.id.bt_cancle;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // assigned to the declared type without a check, so a view with this ID but a different
      // class fails here with a ClassCastException.
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_bottom_score;
      EditText etBottomScore = ViewBindings.findChildViewById(rootView, id);
      if (etBottomScore == null) {
        break missingId;
      }

      id = R.id.et_grade;
      EditText etGrade = ViewBindings.findChildViewById(rootView, id);
      if (etGrade == null) {
        break missingId;
      }

      id = R.id.et_score;
      EditText etScore = ViewBindings.findChildViewById(rootView, id);
      if (etScore == null) {
        break missingId;
      }

      id = R.id.et_suggest;
      EditText etSuggest = ViewBindings.findChildViewById(rootView, id);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      EditText etTaskName = ViewBindings.findChildViewById(rootView, id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_minus_score;
      AppCompatImageView ivMinusScore = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusScore == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_plus_score;
      AppCompatImageView ivPlusScore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusScore == null) {
        break missingId;
      }

      id = R.id.rl_grade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rl_task_time;
      RelativeLayout rlTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskTime == null) {
        break missingId;
      }

      // The layout must declare this ID in camelCase as spTestSubject, not in the snake_case form
      // the other IDs use.
      id = R.id.spTestSubject;
      Spinner spTestSubject = ViewBindings.findChildViewById(rootView, id);
      if (spTestSubject == null) {
        break missingId;
      }

      id = R.id.tv_bottom_score;
      AppCompatTextView tvBottomScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomScore == null) {
        break missingId;
      }

      id = R.id.tv_defalut_grade;
      AppCompatTextView tvDefalutGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvDefalutGrade == null) {
        break missingId;
      }

      id = R.id.tv_defalut_score;
      AppCompatTextView tvDefalutScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDefalutScore == null) {
        break missingId;
      }

      id = R.id.tv_examine_type;
      AppCompatTextView tvExamineType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamineType == null) {
        break missingId;
      }

      id = R.id.tv_guest_tittle;
      AppCompatTextView tvGuestTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestTittle == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      AppCompatTextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_time_tittle;
      AppCompatTextView tvTaskTimeTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTimeTittle == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      AppCompatTextView tvTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScore == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws a
      // ClassCastException here, after all 24 lookups have passed. Argument order must match the
      // constructor's parameter list, because many neighbouring arguments share a type and a swap
      // would still compile.
      return new LayoutCustomExamineBinding((RelativeLayout) rootView, btCancle, btSubmit,
          etBottomScore, etGrade, etScore, etSuggest, etTaskName, ivMinus, ivMinusScore, ivPlus,
          ivPlusScore, rlGrade, rlScore, rlTaskTime, spTestSubject, tvBottomScore, tvDefalutGrade,
          tvDefalutScore, tvExamineType, tvGuestTittle, tvTaskName, tvTaskTime, tvTaskTimeTittle,
          tvTitleScore);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled as a NullPointerException, so a handler that catches
    // only other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
