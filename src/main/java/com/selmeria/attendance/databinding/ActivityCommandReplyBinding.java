/*
 * Binds the activity_command_reply layout, whose root must be a LinearLayout, to ten public final
 * fields: a Button, an EditText, an ImageView, four TextViews and three plain Views. Callers get
 * an instance from either inflate method or from bind on an existing tree. bind resolves the ten
 * ids in a fixed order and hands them to the private constructor, which only stores them. If any
 * id is absent, no binding is created and a NullPointerException names the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityCommandReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommandReply;

  @NonNull
  public final EditText etReplyContent;

  @NonNull
  public final ImageView ivExtraAdd;

  @NonNull
  public final TextView tvCommandContent;

  @NonNull
  public final TextView tvCommandLabel;

  @NonNull
  public final TextView tvReplyLabel;

  @NonNull
  public final TextView tvReplyTargetName;

  /**
   * These three fields are typed as plain View. bind therefore accepts any widget class under
   * those ids, and callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View viewSplitCommand;

  @NonNull
  public final View viewSplitExtraAdd;

  @NonNull
  public final View viewSplitReply;

  /**
   * Parameter order must match the single call in bind. Four TextViews and three Views sit next to
   * each other, so a swap would still compile and bind the wrong widget to a field.
   */
  private ActivityCommandReplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommandReply, @NonNull EditText etReplyContent,
      @NonNull ImageView ivExtraAdd, @NonNull TextView tvCommandContent,
      @NonNull TextView tvCommandLabel, @NonNull TextView tvReplyLabel,
      @NonNull TextView tvReplyTargetName, @NonNull View viewSplitCommand,
      @NonNull View viewSplitExtraAdd, @NonNull View viewSplitReply) {
    this.rootView = rootView;
    this.btnCommandReply = btnCommandReply;
    this.etReplyContent = etReplyContent;
    this.ivExtraAdd = ivExtraAdd;
    this.tvCommandContent = tvCommandContent;
    this.tvCommandLabel = tvCommandLabel;
    this.tvReplyLabel = tvReplyLabel;
    this.tvReplyTargetName = tvReplyTargetName;
    this.viewSplitCommand = viewSplitCommand;
    this.viewSplitExtraAdd = viewSplitExtraAdd;
    this.viewSplitReply = viewSplitReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommandReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommandReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root. With true, the inflater would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_command_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommandReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Every lookup below sets id first, so when one fails, the break carries that exact id out.
    // For example, a missing view_split_reply leaves id as R.id.view_split_reply after nine
    // successful lookups.
    missingId: {
      id = R.id.btn_command_reply;
      Button btnCommandReply = ViewBindings.findChildViewById(rootView, id);
      if (btnCommandReply == null) {
        break missingId;
      }

      id = R.id.et_reply_content;
      EditText etReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (etReplyContent == null) {
        break missingId;
      }

      id = R.id.iv_extra_add;
      ImageView ivExtraAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraAdd == null) {
        break missingId;
      }

      id = R.id.tv_command_content;
      TextView tvCommandContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandContent == null) {
        break missingId;
      }

      id = R.id.tv_command_label;
      TextView tvCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandLabel == null) {
        break missingId;
      }

      id = R.id.tv_reply_label;
      TextView tvReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLabel == null) {
        break missingId;
      }

      id = R.id.tv_reply_target_name;
      TextView tvReplyTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTargetName == null) {
        break missingId;
      }

      id = R.id.view_split_command;
      View viewSplitCommand = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitCommand == null) {
        break missingId;
      }

      id = R.id.view_split_extra_add;
      View viewSplitExtraAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitExtraAdd == null) {
        break missingId;
      }

      id = R.id.view_split_reply;
      View viewSplitReply = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitReply == null) {
        break missingId;
      }

      return new ActivityCommandReplyBinding((LinearLayout) rootView, btnCommandReply,
          etReplyContent, ivExtraAdd, tvCommandContent, tvCommandLabel, tvReplyLabel,
          tvReplyTargetName, viewSplitCommand, viewSplitExtraAdd, viewSplitReply);
    }
    // getResourceName gives the full name, with package and type included, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
