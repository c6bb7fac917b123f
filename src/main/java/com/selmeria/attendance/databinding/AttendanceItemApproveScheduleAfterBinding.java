/*
 * Holds typed references to the views of the attendance_item_approve_schedule_after layout, whose
 * root is a LinearLayout, so callers read fields instead of repeating id lookups. Callers either
 * use one of the two inflate methods, which both end in bind, or pass an already inflated tree
 * straight to bind. bind resolves sixteen child ids in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first absent id. Once built, the
 * instance holds only these references, and none of them can be reassigned.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Every public field is final and is set once in the private constructor, and bind is the only
 * caller of that constructor, so each instance stays tied to a single inflated view tree.
 */
public final class AttendanceItemApproveScheduleAfterBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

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
  public final RecyclerView rvMiddlePoint;

  @NonNull
  public final SwitchCompat switchHasMiddlePoint;

  @NonNull
  public final TextView tvAddMiddlePoint;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvScheduleAddress;

  @NonNull
  public final TextView tvScheduleEndAddress;

  @NonNull
  public final TextView tvScheduleStartAddress;

  /**
   * Unlike the other text fields this one is typed AppCompatTextView, so a plain TextView at
   * tv_schedule_title fails the typed assignment in bind with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatTextView tvScheduleTitle;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only stores the references and checks nothing itself; the non-null promise on each field rests
   * on bind having tested every lookup before calling it.
   */
  private AttendanceItemApproveScheduleAfterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull ImageView ivDeleteAddress,
      @NonNull ImageView ivDeleteEndLocation, @NonNull ImageView ivDeleteStartLocation,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout llOutside,
      @NonNull RecyclerView rvMiddlePoint, @NonNull SwitchCompat switchHasMiddlePoint,
      @NonNull TextView tvAddMiddlePoint, @NonNull TextView tvEndTime,
      @NonNull TextView tvScheduleAddress, @NonNull TextView tvScheduleEndAddress,
      @NonNull TextView tvScheduleStartAddress, @NonNull AppCompatTextView tvScheduleTitle,
      @NonNull TextView tvScheduleType, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivDeleteAddress = ivDeleteAddress;
    this.ivDeleteEndLocation = ivDeleteEndLocation;
    this.ivDeleteStartLocation = ivDeleteStartLocation;
    this.layoutAddress = layoutAddress;
    this.llOutside = llOutside;
    this.rvMiddlePoint = rvMiddlePoint;
    this.switchHasMiddlePoint = switchHasMiddlePoint;
    this.tvAddMiddlePoint = tvAddMiddlePoint;
    this.tvEndTime = tvEndTime;
    this.tvScheduleAddress = tvScheduleAddress;
    this.tvScheduleEndAddress = tvScheduleEndAddress;
    this.tvScheduleStartAddress = tvScheduleStartAddress;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleType = tvScheduleType;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the root have no container to produce
   * layout params; use the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static AttendanceItemApproveScheduleAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemApproveScheduleAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view, and keeps the return value the inflated item rather
    // than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.attendance_item_approve_schedule_after, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout holding all sixteen ids; a root of
   * another type passes every lookup and then throws ClassCastException at the final cast.
   */
  @NonNull
  public static AttendanceItemApproveScheduleAfterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block and reassigned before each lookup, so when a lookup
    // returns null and break leaves the block, id still holds the id that failed.
    missingId: {
      id = R.id.et_remark;
      // findChildViewById returns null when no view with the id is found; a view that is found but
      // is of an unrelated class fails the cast into the typed local with ClassCastException
      // instead.
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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
      TextView tvScheduleAddress = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_schedule_title;
      AppCompatTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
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

      // Reached only when all sixteen lookups returned non-null; the root is cast rather than
      // looked up.
      return new AttendanceItemApproveScheduleAfterBinding((LinearLayout) rootView, etRemark,
          ivDeleteAddress, ivDeleteEndLocation, ivDeleteStartLocation, layoutAddress, llOutside,
          rvMiddlePoint, switchHasMiddlePoint, tvAddMiddlePoint, tvEndTime, tvScheduleAddress,
          tvScheduleEndAddress, tvScheduleStartAddress, tvScheduleTitle, tvScheduleType,
          tvStartTime);
    }
    // Example: if et_remark is found but iv_delete_address is not, the break leaves id equal to
    // R.id.iv_delete_address, and getResourceName turns it into a name of the form
    // package:id/iv_delete_address.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported; when several are missing, the later
    // ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
