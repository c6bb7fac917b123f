/*
 * Gives typed access to the views of the activity_task_detail_information layout: the action
 * buttons, report and file sections, list, tab bar and task text fields. The static inflate
 * overloads inflate the layout and then call bind. bind resolves twenty-nine required child ids
 * under the root one by one and stops at the first missing one, so no partially filled binding is
 * ever built. Once every lookup succeeds, the root is cast to MyLinearLayout and everything is
 * passed to the private constructor. The finished object only holds final references, and getRoot
 * returns the same root view that was bound.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.selmeria.attendance.R;
import com.selmeria.widget.OverLineTextView;
import com.sk.weichat.view.MyLinearLayout;

/**
 * Holds no state beyond view references; it neither registers listeners nor keeps the inflater or
 * parent.
 */
public final class ActivityTaskDetailInformationBinding implements ViewBinding {
  /**
   * Kept private and typed as MyLinearLayout, so the layout's root element must be that class or a
   * subclass, or bind fails when it builds the binding.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDecompose;

  @NonNull
  public final Button btnReplay;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnUrging;

  @NonNull
  public final ImageView ivHideReport;

  @NonNull
  public final LinearLayout layoutRepeatTime;

  @NonNull
  public final LinearLayout llHideOrViewReport;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llProductScore;

  @NonNull
  public final LinearLayout llSeeFile;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvDefaultScore;

  @NonNull
  public final TextView tvFatherTask;

  @NonNull
  public final TextView tvHideReport;

  @NonNull
  public final TextView tvOrgRelation;

  @NonNull
  public final TextView tvProductScore;

  @NonNull
  public final TextView tvRepeatTaskGui;

  @NonNull
  public final TextView tvRepeatTaskGuiEnd;

  @NonNull
  public final TextView tvSeeFileForType1;

  /**
   * Because lookups are generic, the view under tv_task_desc must really be an AppCompatTextView;
   * any other type makes the assignment in bind throw ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final AppCompatTextView tvTaskDesc;

  /**
   * Same rule as the other specialised fields: the view found under tv_task_name must be an
   * OverLineTextView, or bind fails on the cast.
   */
  @NonNull
  public final OverLineTextView tvTaskName;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityTaskDetailInformationBinding(@NonNull MyLinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull Button btnApprove, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnDecompose, @NonNull Button btnReplay,
      @NonNull Button btnReport, @NonNull Button btnUrging, @NonNull ImageView ivHideReport,
      @NonNull LinearLayout layoutRepeatTime, @NonNull LinearLayout llHideOrViewReport,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llProductScore,
      @NonNull LinearLayout llSeeFile, @NonNull LinearLayout llTopView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTabLayout tabLayout,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvDefaultScore,
      @NonNull TextView tvFatherTask, @NonNull TextView tvHideReport,
      @NonNull TextView tvOrgRelation, @NonNull TextView tvProductScore,
      @NonNull TextView tvRepeatTaskGui, @NonNull TextView tvRepeatTaskGuiEnd,
      @NonNull TextView tvSeeFileForType1, @NonNull AppCompatTextView tvTaskDesc,
      @NonNull OverLineTextView tvTaskName, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDecompose = btnDecompose;
    this.btnReplay = btnReplay;
    this.btnReport = btnReport;
    this.btnUrging = btnUrging;
    this.ivHideReport = ivHideReport;
    this.layoutRepeatTime = layoutRepeatTime;
    this.llHideOrViewReport = llHideOrViewReport;
    this.llImage = llImage;
    this.llProductScore = llProductScore;
    this.llSeeFile = llSeeFile;
    this.llTopView = llTopView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvCompleteTime = tvCompleteTime;
    this.tvDefaultScore = tvDefaultScore;
    this.tvFatherTask = tvFatherTask;
    this.tvHideReport = tvHideReport;
    this.tvOrgRelation = tvOrgRelation;
    this.tvProductScore = tvProductScore;
    this.tvRepeatTaskGui = tvRepeatTaskGui;
    this.tvRepeatTaskGuiEnd = tvRepeatTaskGuiEnd;
    this.tvSeeFileForType1 = tvSeeFileForType1;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskType = tvTaskType;
  }

  /**
   * Overrides the ViewBinding return type with the concrete root class, so callers get
   * MyLinearLayout without casting.
   */
  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root starts without
   * layout params from a container.
   */
  @NonNull
  public static ActivityTaskDetailInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; passing true with a null parent fails
   * on the addView call.
   */
  @NonNull
  public static ActivityTaskDetailInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater does not attach on its own; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_task_detail_information, parent, false);
    // Attaching manually after inflation means the root is in parent before bind runs, but bind
    // works the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root of this layout, for example one inflated elsewhere, and
   * reports by name the first required view it cannot find.
   */
  @NonNull
  public static ActivityTaskDetailInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this labelled block to the throw below; because id is
    // assigned just before each lookup, it names exactly the view that was missing.
    missingId: {
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_approve;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_decompose;
      Button btnDecompose = ViewBindings.findChildViewById(rootView, id);
      if (btnDecompose == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      Button btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_report;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_urging;
      Button btnUrging = ViewBindings.findChildViewById(rootView, id);
      if (btnUrging == null) {
        break missingId;
      }

      id = R.id.iv_hide_report;
      ImageView ivHideReport = ViewBindings.findChildViewById(rootView, id);
      if (ivHideReport == null) {
        break missingId;
      }

      id = R.id.layout_repeat_time;
      LinearLayout layoutRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatTime == null) {
        break missingId;
      }

      id = R.id.ll_hide_or_view_report;
      LinearLayout llHideOrViewReport = ViewBindings.findChildViewById(rootView, id);
      if (llHideOrViewReport == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_product_score;
      LinearLayout llProductScore = ViewBindings.findChildViewById(rootView, id);
      if (llProductScore == null) {
        break missingId;
      }

      id = R.id.ll_see_file;
      LinearLayout llSeeFile = ViewBindings.findChildViewById(rootView, id);
      if (llSeeFile == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      // Lookup order matters only for error reporting: if several views are missing, the one
      // checked first, here in field order, is the one named.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The type argument for the lookup is inferred from the declared local type, so a widget of
      // another class under tab_layout shows up as ClassCastException.
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_default_score;
      TextView tvDefaultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScore == null) {
        break missingId;
      }

      id = R.id.tv_father_task;
      TextView tvFatherTask = ViewBindings.findChildViewById(rootView, id);
      if (tvFatherTask == null) {
        break missingId;
      }

      id = R.id.tv_hide_report;
      TextView tvHideReport = ViewBindings.findChildViewById(rootView, id);
      if (tvHideReport == null) {
        break missingId;
      }

      id = R.id.tv_org_relation;
      TextView tvOrgRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgRelation == null) {
        break missingId;
      }

      id = R.id.tv_product_score;
      TextView tvProductScore = ViewBindings.findChildViewById(rootView, id);
      if (tvProductScore == null) {
        break missingId;
      }

      id = R.id.tv_repeat_task_gui;
      TextView tvRepeatTaskGui = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTaskGui == null) {
        break missingId;
      }

      id = R.id.tv_repeat_task_gui_end;
      TextView tvRepeatTaskGuiEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTaskGuiEnd == null) {
        break missingId;
      }

      id = R.id.tv_see_file_for_type_1;
      TextView tvSeeFileForType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeFileForType1 == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      AppCompatTextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      OverLineTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-nine lookups, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityTaskDetailInformationBinding((MyLinearLayout) rootView, attachmentLayout,
          btnApprove, btnCancel, btnConfirm, btnDecompose, btnReplay, btnReport, btnUrging,
          ivHideReport, layoutRepeatTime, llHideOrViewReport, llImage, llProductScore, llSeeFile,
          llTopView, recyclerView, tabLayout, tvCompleteTime, tvDefaultScore, tvFatherTask,
          tvHideReport, tvOrgRelation, tvProductScore, tvRepeatTaskGui, tvRepeatTaskGuiEnd,
          tvSeeFileForType1, tvTaskDesc, tvTaskName, tvTaskType);
    }
    // Reached only through one of the breaks above; the resource name lookup turns the integer id
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
