/*
 * Binds the views of the activity_creat_template layout to typed final fields, so callers can
 * reach them without doing their own id lookups. Both inflate methods end in bind, and a caller
 * can also pass an already inflated view straight to bind. bind resolves fifteen child views by id
 * in a fixed order and wraps them, with the root, in one instance whose fields never change. It
 * throws as soon as any view is absent, so a binding that is returned never holds a null field.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.MyLinearLayout;

public final class ActivityCreatTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as MyLinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputTip;

  @NonNull
  public final LinearLayout llSelectAssessmentMethod;

  @NonNull
  public final LinearLayout llSelectNature;

  @NonNull
  public final LinearLayout llSelectOrg;

  @NonNull
  public final TextView tvAssessmentMethod;

  @NonNull
  public final TextView tvAssessmentMethodArrow;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvNatureArrow;

  @NonNull
  public final TextView tvNatureName;

  @NonNull
  public final TextView tvOrgArrow;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Looked up under R.id.tv_task_name and held as an EditText, the type bind casts that lookup to.
   */
  @NonNull
  public final EditText tvTaskName;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * argument has been found non-null.
   */
  private ActivityCreatTemplateBinding(@NonNull MyLinearLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull Button btnCancle, @NonNull Button btnSubmit,
      @NonNull EditText etInputTip, @NonNull LinearLayout llSelectAssessmentMethod,
      @NonNull LinearLayout llSelectNature, @NonNull LinearLayout llSelectOrg,
      @NonNull TextView tvAssessmentMethod, @NonNull TextView tvAssessmentMethodArrow,
      @NonNull TextView tvInformation, @NonNull TextView tvNatureArrow,
      @NonNull TextView tvNatureName, @NonNull TextView tvOrgArrow, @NonNull TextView tvOrgName,
      @NonNull EditText tvTaskName) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btnCancle = btnCancle;
    this.btnSubmit = btnSubmit;
    this.etInputTip = etInputTip;
    this.llSelectAssessmentMethod = llSelectAssessmentMethod;
    this.llSelectNature = llSelectNature;
    this.llSelectOrg = llSelectOrg;
    this.tvAssessmentMethod = tvAssessmentMethod;
    this.tvAssessmentMethodArrow = tvAssessmentMethodArrow;
    this.tvInformation = tvInformation;
    this.tvNatureArrow = tvNatureArrow;
    this.tvNatureName = tvNatureName;
    this.tvOrgArrow = tvOrgArrow;
    this.tvOrgName = tvOrgName;
    this.tvTaskName = tvTaskName;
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
  public static ActivityCreatTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView separately still lets the parent supply
   * layout params to the root. It also makes the method return the inflated root rather than the
   * parent. With attachToParent true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreatTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_creat_template, parent, false);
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
  public static ActivityCreatTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives a single exit. A failed lookup breaks out with id still holding the
    // missing view's id, which skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.attachment_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none carries the id. A view of another class fails the
      // assignment with a ClassCastException instead.
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input_tip;
      EditText etInputTip = ViewBindings.findChildViewById(rootView, id);
      if (etInputTip == null) {
        break missingId;
      }

      id = R.id.ll_select_assessment_method;
      LinearLayout llSelectAssessmentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAssessmentMethod == null) {
        break missingId;
      }

      id = R.id.ll_select_nature;
      LinearLayout llSelectNature = ViewBindings.findChildViewById(rootView, id);
      if (llSelectNature == null) {
        break missingId;
      }

      id = R.id.ll_select_org;
      LinearLayout llSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectOrg == null) {
        break missingId;
      }

      id = R.id.tv_assessment_method;
      TextView tvAssessmentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentMethod == null) {
        break missingId;
      }

      id = R.id.tv_assessment_method_arrow;
      TextView tvAssessmentMethodArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentMethodArrow == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tv_nature_arrow;
      TextView tvNatureArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvNatureArrow == null) {
        break missingId;
      }

      id = R.id.tv_nature_name;
      TextView tvNatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvNatureName == null) {
        break missingId;
      }

      id = R.id.tv_org_arrow;
      TextView tvOrgArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgArrow == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      EditText tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ActivityCreatTemplateBinding((MyLinearLayout) rootView, attachmentLayout, btnCancle,
          btnSubmit, etInputTip, llSelectAssessmentMethod, llSelectNature, llSelectOrg,
          tvAssessmentMethod, tvAssessmentMethodArrow, tvInformation, tvNatureArrow, tvNatureName,
          tvOrgArrow, tvOrgName, tvTaskName);
    }
    // Example: if btn_cancle is absent, id still holds R.id.btn_cancle. getResourceName turns it
    // into a package:id/btn_cancle style name for the message, and no later lookup, such as
    // tv_task_name, is ever tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
