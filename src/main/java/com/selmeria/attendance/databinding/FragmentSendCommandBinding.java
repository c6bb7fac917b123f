/*
 * Holds typed references to the thirteen named child views of the fragment_send_command layout and
 * to its LinearLayout root, so callers reach each widget through a field instead of searching the
 * view tree. Instances come only from inflate, which builds the layout from XML and hands its root
 * to bind, or from bind called directly on a tree that is already inflated. bind looks up every
 * required id in a fixed order and stops at the first one it cannot find, so every field of a
 * returned binding is non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.flowlayout.FlowLayout;
import com.selmeria.common.view.flowlayout.TagFlowLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding stays tied to
 * the one view tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class FragmentSendCommandBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding contract uses to hand out the
   * outermost view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout flReceivePost;

  /**
   * Separate from layoutFlow: this field is bound under the flowLayout id as a TagFlowLayout,
   * while layoutFlow is bound under layout_flow as a plain FlowLayout.
   */
  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivExtraAdd;

  @NonNull
  public final LinearLayout layoutCommandRelation;

  @NonNull
  public final FlowLayout layoutFlow;

  @NonNull
  public final AppCompatTextView tvAddMember;

  @NonNull
  public final AppCompatTextView tvCommandPost;

  @NonNull
  public final AppCompatTextView tvCommandRelation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private so that only bind can create a binding, and only after it has found every view; the
   * arguments are stored without further checks.
   */
  private FragmentSendCommandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull Button btnSubmit, @NonNull EditText etRemark,
      @NonNull FrameLayout flReceivePost, @NonNull TagFlowLayout flowLayout,
      @NonNull ImageView ivExtraAdd, @NonNull LinearLayout layoutCommandRelation,
      @NonNull FlowLayout layoutFlow, @NonNull AppCompatTextView tvAddMember,
      @NonNull AppCompatTextView tvCommandPost, @NonNull AppCompatTextView tvCommandRelation,
      @NonNull TextView tvTime, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.flReceivePost = flReceivePost;
    this.flowLayout = flowLayout;
    this.ivExtraAdd = ivExtraAdd;
    this.layoutCommandRelation = layoutCommandRelation;
    this.layoutFlow = layoutFlow;
    this.tvAddMember = tvAddMember;
    this.tvCommandPost = tvCommandPost;
    this.tvCommandRelation = tvCommandRelation;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not matched to any container;
    // use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FragmentSendCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; parent still supplies layout parameters, and any attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_send_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned fields point at the same views that now sit
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_send_command layout and a LinearLayout; any other root
   * type throws ClassCastException where the constructor call casts it.
   */
  @NonNull
  public static FragmentSendCommandBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it still holds the id that was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below, while the success path
    // returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.bottom_panel;
      // The result type is inferred from the variable, so a view that has this id but is of
      // another class throws ClassCastException here instead of yielding null.
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_receive_post;
      FrameLayout flReceivePost = ViewBindings.findChildViewById(rootView, id);
      if (flReceivePost == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_extra_add;
      ImageView ivExtraAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraAdd == null) {
        break missingId;
      }

      id = R.id.layout_command_relation;
      LinearLayout layoutCommandRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommandRelation == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      FlowLayout layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      AppCompatTextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tv_command_post;
      AppCompatTextView tvCommandPost = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandPost == null) {
        break missingId;
      }

      id = R.id.tv_command_relation;
      AppCompatTextView tvCommandRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandRelation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so no constructor argument is null.
      return new FragmentSendCommandBinding((LinearLayout) rootView, bottomPanel, btnSubmit,
          etRemark, flReceivePost, flowLayout, ivExtraAdd, layoutCommandRelation, layoutFlow,
          tvAddMember, tvCommandPost, tvCommandRelation, tvTime, tvTips);
    }
    // Turns the numeric id into its package:id/entry name for the message; for example, if tv_time
    // is absent, id still holds R.id.tv_time and the text ends with tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and lookups stop at the first gap in
    // the order above, so only one missing id is named even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
