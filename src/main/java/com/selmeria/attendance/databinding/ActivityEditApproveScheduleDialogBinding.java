/*
 * Holds typed references to the views of the activity_edit_approve_schedule_dialog layout, rooted
 * in a FrameLayout. The views are a title, a schedule type, start and end times, address texts
 * with delete icons, a switch and a RecyclerView for middle points, a remark field, and a panel
 * with cancel and confirm buttons. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind on an existing view. bind finds all twenty-two views before
 * the private constructor runs, so every public field is non-null. The first missing view aborts
 * with an exception that names it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityEditApproveScheduleDialogBinding implements ViewBinding {
  /**
   * The FrameLayout root, returned by getRoot; bind casts to FrameLayout, so the layout has to
   * start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnsPanel;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView ivDeleteAddress;

  @NonNull
  public final ImageView ivDeleteEndLocation;

  @NonNull
  public final ImageView ivDeleteStartLocation;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout llOutside;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMiddlePoint;

  @NonNull
  public final SwitchCompat switchHasMiddlePoint;

  @NonNull
  public final TextView tvAddMiddlePoint;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Declared as AppCompatTextView, like tvTitle, so callers get that type without a cast; the
   * other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvScheduleAddress;

  @NonNull
  public final TextView tvScheduleEndAddress;

  @NonNull
  public final TextView tvScheduleStartAddress;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances only come from bind; it stores each argument in the matching field
   * without checks and relies on bind for non-null values.
   */
  private ActivityEditApproveScheduleDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnsPanel, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull EditText etRemark, @NonNull View horizontalLine, @NonNull ImageView ivDeleteAddress,
      @NonNull ImageView ivDeleteEndLocation, @NonNull ImageView ivDeleteStartLocation,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout llOutside,
      @NonNull LinearLayout messageLayout, @NonNull RecyclerView rvMiddlePoint,
      @NonNull SwitchCompat switchHasMiddlePoint, @NonNull TextView tvAddMiddlePoint,
      @NonNull TextView tvEndTime, @NonNull AppCompatTextView tvScheduleAddress,
      @NonNull TextView tvScheduleEndAddress, @NonNull TextView tvScheduleStartAddress,
      @NonNull TextView tvScheduleType, @NonNull TextView tvStartTime,
      @NonNull AppCompatTextView tvTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnsPanel = btnsPanel;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.etRemark = etRemark;
    this.horizontalLine = horizontalLine;
    this.ivDeleteAddress = ivDeleteAddress;
    this.ivDeleteEndLocation = ivDeleteEndLocation;
    this.ivDeleteStartLocation = ivDeleteStartLocation;
    this.layoutAddress = layoutAddress;
    this.llOutside = llOutside;
    this.messageLayout = messageLayout;
    this.rvMiddlePoint = rvMiddlePoint;
    this.switchHasMiddlePoint = switchHasMiddlePoint;
    this.tvAddMiddlePoint = tvAddMiddlePoint;
    this.tvEndTime = tvEndTime;
    this.tvScheduleAddress = tvScheduleAddress;
    this.tvScheduleEndAddress = tvScheduleEndAddress;
    this.tvScheduleStartAddress = tvScheduleStartAddress;
    this.tvScheduleType = tvScheduleType;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the FrameLayout held since bind, with no further lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ActivityEditApproveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the dialog layout and binds it; attachToParent controls whether the root is added to
   * parent here.
   */
  @NonNull
  public static ActivityEditApproveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the add happens below
    // under the caller's flag.
    View root = inflater.inflate(R.layout.activity_edit_approve_schedule_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each of the twenty-two views in a fixed order and stops at the first one that is
   * absent. For example, if tv_schedule_address is missing, the fifteen lookups before it succeed,
   * id is left as R.id.tv_schedule_address, and the exception message ends in a resource name of
   * the form package:id/tv_schedule_address.
   */
  @NonNull
  public static ActivityEditApproveScheduleDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.btns_panel;
      // findChildViewById searches beneath rootView and skips rootView itself.
      LinearLayout btnsPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnsPanel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      // Each result is cast to the local's type on assignment, so a view of another class under
      // this id fails with ClassCastException rather than a null.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.iv_delete_address;
      ImageView ivDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAddress == null) {
        break missingId;
      }

      id = R.id.iv_delete_end_location;
      ImageView ivDeleteEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteEndLocation == null) {
        break missingId;
      }

      id = R.id.iv_delete_start_location;
      ImageView ivDeleteStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteStartLocation == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.ll_outside;
      LinearLayout llOutside = ViewBindings.findChildViewById(rootView, id);
      if (llOutside == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.rv_middle_point;
      RecyclerView rvMiddlePoint = ViewBindings.findChildViewById(rootView, id);
      if (rvMiddlePoint == null) {
        break missingId;
      }

      id = R.id.switch_has_middle_point;
      SwitchCompat switchHasMiddlePoint = ViewBindings.findChildViewById(rootView, id);
      if (switchHasMiddlePoint == null) {
        break missingId;
      }

      id = R.id.tv_add_middle_point;
      TextView tvAddMiddlePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMiddlePoint == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_address;
      AppCompatTextView tvScheduleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_end_address;
      TextView tvScheduleEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_start_address;
      TextView tvScheduleStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the FrameLayout cast throws
      // ClassCastException if the root is some other type.
      return new ActivityEditApproveScheduleDialogBinding((FrameLayout) rootView, btnsPanel,
          cancelBtn, confirmBtn, etRemark, horizontalLine, ivDeleteAddress, ivDeleteEndLocation,
          ivDeleteStartLocation, layoutAddress, llOutside, messageLayout, rvMiddlePoint,
          switchHasMiddlePoint, tvAddMiddlePoint, tvEndTime, tvScheduleAddress, tvScheduleEndAddress,
          tvScheduleStartAddress, tvScheduleType, tvStartTime, tvTitle, verticalLine);
    }
    // Reached only through a break; id still holds the failing id, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
