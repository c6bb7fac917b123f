/*
 * Holds references to the views of item_task_node: a LinearLayout root plus fourteen children,
 * namely two EditTexts, an ImageView, a FrameLayout, four LinearLayouts, a SwitchCompat and five
 * TextViews. bind searches for the children one by one in the same order as the constructor's
 * parameters. The first lookup that returns null aborts the block, and its id becomes the
 * exception message. inflate only creates the tree and defers to bind, so a layout change that
 * drops or renames any of these ids makes both inflate and bind throw.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemTaskNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etManhour;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDelete;

  /**
   * layoutIsHistory and switchIsHistory are looked up separately from the root, so the code does
   * not require the switch to sit inside this FrameLayout; any descendant of the root with the
   * matching id is accepted.
   */
  @NonNull
  public final FrameLayout layoutIsHistory;

  @NonNull
  public final LinearLayout llManhour;

  @NonNull
  public final LinearLayout llRepeatDate;

  @NonNull
  public final LinearLayout llRepeatGui;

  @NonNull
  public final LinearLayout llRepeatTime;

  /**
   * Typed as the AppCompat SwitchCompat, so switch_is_history must be that class or a subclass; a
   * platform Switch there would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchIsHistory;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvNodeTime;

  @NonNull
  public final TextView tvRepeatDate;

  @NonNull
  public final TextView tvRepeatGui;

  @NonNull
  public final TextView tvRepeatTime;

  private ItemTaskNodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etManhour,
      @NonNull EditText etName, @NonNull ImageView ivDelete,
      @NonNull FrameLayout layoutIsHistory, @NonNull LinearLayout llManhour,
      @NonNull LinearLayout llRepeatDate, @NonNull LinearLayout llRepeatGui,
      @NonNull LinearLayout llRepeatTime, @NonNull SwitchCompat switchIsHistory,
      @NonNull TextView tvHeadName, @NonNull TextView tvNodeTime, @NonNull TextView tvRepeatDate,
      @NonNull TextView tvRepeatGui, @NonNull TextView tvRepeatTime) {
    this.rootView = rootView;
    this.etManhour = etManhour;
    this.etName = etName;
    this.ivDelete = ivDelete;
    this.layoutIsHistory = layoutIsHistory;
    this.llManhour = llManhour;
    this.llRepeatDate = llRepeatDate;
    this.llRepeatGui = llRepeatGui;
    this.llRepeatTime = llRepeatTime;
    this.switchIsHistory = switchIsHistory;
    this.tvHeadName = tvHeadName;
    this.tvNodeTime = tvNodeTime;
    this.tvRepeatDate = tvRepeatDate;
    this.tvRepeatGui = tvRepeatGui;
    this.tvRepeatTime = tvRepeatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are by id under the given root only, so an id such as iv_delete that the date item
   * also uses never reaches across rows; if one row held two views with the same id, the search
   * would return whichever it reaches first.
   */
  @NonNull
  public static ItemTaskNodeBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_manhour;
      EditText etManhour = ViewBindings.findChildViewById(rootView, id);
      if (etManhour == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_is_history;
      FrameLayout layoutIsHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsHistory == null) {
        break missingId;
      }

      id = R.id.ll_manhour;
      LinearLayout llManhour = ViewBindings.findChildViewById(rootView, id);
      if (llManhour == null) {
        break missingId;
      }

      id = R.id.ll_repeat_date;
      LinearLayout llRepeatDate = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatDate == null) {
        break missingId;
      }

      id = R.id.ll_repeat_gui;
      LinearLayout llRepeatGui = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatGui == null) {
        break missingId;
      }

      id = R.id.ll_repeat_time;
      LinearLayout llRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatTime == null) {
        break missingId;
      }

      id = R.id.switch_is_history;
      SwitchCompat switchIsHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchIsHistory == null) {
        break missingId;
      }

      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.tv_node_time;
      TextView tvNodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_date;
      TextView tvRepeatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDate == null) {
        break missingId;
      }

      id = R.id.tv_repeat_gui;
      TextView tvRepeatGui = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatGui == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time;
      TextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; several arguments
      // share a type (four LinearLayouts, five TextViews), so a swap would still compile but bind
      // the wrong view to a field.
      return new ItemTaskNodeBinding((LinearLayout) rootView, etManhour, etName, ivDelete,
          layoutIsHistory, llManhour, llRepeatDate, llRepeatGui, llRepeatTime, switchIsHistory,
          tvHeadName, tvNodeTime, tvRepeatDate, tvRepeatGui, tvRepeatTime);
    }
    // Example: if only tv_repeat_gui is absent, the first twelve lookups succeed, id is left at
    // R.id.tv_repeat_gui and the message ends with that entry name; tv_repeat_time is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
