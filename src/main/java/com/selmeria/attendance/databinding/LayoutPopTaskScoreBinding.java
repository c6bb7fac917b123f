/*
 * Holds typed references to the views of the task-score popup: title, close icon, back and submit
 * controls, two score controls, a score input, a default-score label and a text input, under a
 * RelativeLayout root. inflate creates the root and hands it to bind. bind looks up twelve
 * children by id and treats the root itself as rlView. Missing any one of them aborts binding with
 * a NullPointerException naming that id, so a returned instance always has every field set.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutPopTaskScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * The left and right score controls are RelativeLayout containers rather than TextViews, so any
   * text they show lives in their own children.
   */
  @NonNull
  public final RelativeLayout btnScoreLeft;

  @NonNull
  public final RelativeLayout btnScoreRight;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputScore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutScore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvDefaultScore;

  @NonNull
  public final TextView tvTitle;

  private LayoutPopTaskScoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull RelativeLayout btnScoreLeft, @NonNull RelativeLayout btnScoreRight,
      @NonNull TextView btnSubmit, @NonNull EditText etInput, @NonNull EditText etInputScore,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutScore,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlView,
      @NonNull TextView tvDefaultScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnScoreLeft = btnScoreLeft;
    this.btnScoreRight = btnScoreRight;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.etInputScore = etInputScore;
    this.ivClose = ivClose;
    this.layoutScore = layoutScore;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.rlView = rlView;
    this.tvDefaultScore = tvDefaultScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTaskScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTaskScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, which
    // keeps the root passed to bind identical in both modes. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_pop_task_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTaskScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes one shared exit for every failed lookup. Breaking out skips
    // construction and falls through to the throw, with id holding the failed id.
    missingId: {
      id = R.id.btn_back;
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_score_left;
      RelativeLayout btnScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreLeft == null) {
        break missingId;
      }

      id = R.id.btn_score_right;
      RelativeLayout btnScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreRight == null) {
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

      id = R.id.et_input_score;
      EditText etInputScore = ViewBindings.findChildViewById(rootView, id);
      if (etInputScore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_score;
      RelativeLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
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

      // Taken from the root instead of looked up. The cast throws if the layout's root is not a
      // RelativeLayout.
      RelativeLayout rlView = (RelativeLayout) rootView;

      id = R.id.tv_default_score;
      TextView tvDefaultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlView.
      return new LayoutPopTaskScoreBinding((RelativeLayout) rootView, btnBack, btnScoreLeft,
          btnScoreRight, btnSubmit, etInput, etInputScore, ivClose, layoutScore, llBottom, rlTop,
          rlView, tvDefaultScore, tvTitle);
    }
    // getResourceName turns the int id into its full name. For example, a missing et_input_score
    // yields a message ending in package:id/et_input_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
