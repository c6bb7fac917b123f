/*
 * Gives typed access to the views of the item_task_note_detail layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind, and callers can
 * also call bind directly on a tree that already exists. bind resolves fourteen child ids in a
 * fixed order and constructs the binding only when every one is found; otherwise it throws, naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding always describes one tree.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemTaskNoteDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1 and line2 are held as plain View, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llReviewNode;

  @NonNull
  public final RecyclerView rvReviewNode;

  /**
   * Declared as ImageView, so the element under tv_sequence must be an ImageView or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView tvSequence;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvTaskFinishEvaluate;

  @NonNull
  public final TextView tvTaskFinishScore;

  @NonNull
  public final TextView tvTaskFinishTime;

  @NonNull
  public final AppCompatTextView tvTaskScore;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemTaskNoteDetailBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llCenter, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llReviewNode, @NonNull RecyclerView rvReviewNode,
      @NonNull ImageView tvSequence, @NonNull AppCompatTextView tvStatus,
      @NonNull TextView tvTaskFinishEvaluate, @NonNull TextView tvTaskFinishScore,
      @NonNull TextView tvTaskFinishTime, @NonNull AppCompatTextView tvTaskScore,
      @NonNull TextView tvTaskType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llCenter = llCenter;
    this.llContent = llContent;
    this.llReviewNode = llReviewNode;
    this.rvReviewNode = rvReviewNode;
    this.tvSequence = tvSequence;
    this.tvStatus = tvStatus;
    this.tvTaskFinishEvaluate = tvTaskFinishEvaluate;
    this.tvTaskFinishScore = tvTaskFinishScore;
    this.tvTaskFinishTime = tvTaskFinishTime;
    this.tvTaskScore = tvTaskScore;
    this.tvTaskType = tvTaskType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_ attributes into LayoutParams,
   * so the root has none until something adds it to a parent.
   */
  @NonNull
  public static ItemTaskNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams for the root. attachToRoot is false
    // so that inflate returns the item root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_task_note_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so a layout without a required id
    // fails here, at inflation time.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and either returns a complete binding or throws
   * NullPointerException. rootView must also be a LinearLayout, because the constructor call casts
   * it.
   */
  @NonNull
  public static ItemTaskNoteDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if line_1 and line_2 are found but ll_center is not, the break leaves id equal to
    // R.id.ll_center, the message names that resource, and the later ids are never looked up.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_center;
      // The result is cast to the declared local type, so a child with this id but of another
      // class throws ClassCastException here instead of yielding null.
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_review_node;
      LinearLayout llReviewNode = ViewBindings.findChildViewById(rootView, id);
      if (llReviewNode == null) {
        break missingId;
      }

      // bind only locates this RecyclerView; nothing in this class sets an adapter or layout
      // manager on it.
      id = R.id.rv_review_node;
      RecyclerView rvReviewNode = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewNode == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      ImageView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_finish_evaluate;
      TextView tvTaskFinishEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFinishEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_task_finish_score;
      TextView tvTaskFinishScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFinishScore == null) {
        break missingId;
      }

      id = R.id.tv_task_finish_time;
      TextView tvTaskFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_task_score;
      AppCompatTextView tvTaskScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScore == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemTaskNoteDetailBinding((LinearLayout) rootView, line1, line2, llCenter,
          llContent, llReviewNode, rvReviewNode, tvSequence, tvStatus, tvTaskFinishEvaluate,
          tvTaskFinishScore, tvTaskFinishTime, tvTaskScore, tvTaskType, tvTime);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so any caller that handles the failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
