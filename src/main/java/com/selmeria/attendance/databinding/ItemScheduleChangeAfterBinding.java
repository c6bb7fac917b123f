/*
 * Binds the children of the item_schedule_change_after layout to typed fields under a LinearLayout
 * root. The fields are four ImageViews, two LinearLayouts, a RecyclerView, a SwitchCompat and
 * seven text views, one of them typed as AppCompatTextView. inflate inflates the layout and hands
 * the root to bind. bind resolves all fifteen ids in order and builds the binding only if every
 * one is present; otherwise it throws a NullPointerException naming the first missing id. Ids such
 * as iv_delete_address and tv_schedule_type also appear in other layouts, but each lookup searches
 * only under the root passed to bind.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemScheduleChangeAfterBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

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

  /**
   * Holds the RecyclerView found under R.id.rv_middle_point; the binding only stores the reference
   * and configures nothing on it.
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
   * Typed as AppCompatTextView, so the layout must put that class or a subclass at
   * tv_schedule_address, or the lookup assignment in bind throws a ClassCastException.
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

  /**
   * Private, so instances come only from bind after every child has been null-checked.
   */
  private ItemScheduleChangeAfterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDeleteAddress, @NonNull ImageView ivDeleteEndLocation,
      @NonNull ImageView ivDeleteStartLocation, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout llOutside, @NonNull RecyclerView rvMiddlePoint,
      @NonNull SwitchCompat switchHasMiddlePoint, @NonNull TextView tvAddMiddlePoint,
      @NonNull TextView tvEndTime, @NonNull AppCompatTextView tvScheduleAddress,
      @NonNull TextView tvScheduleEndAddress, @NonNull TextView tvScheduleStartAddress,
      @NonNull TextView tvScheduleType, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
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
    this.tvScheduleType = tvScheduleType;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of the ViewBinding root accessor, giving callers the LinearLayout type
    // directly.
    return rootView;
  }

  @NonNull
  public static ItemScheduleChangeAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleChangeAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to resolve the root's LayoutParams; attachToRoot stays false so attaching
    // is decided below.
    View root = inflater.inflate(R.layout.item_schedule_change_after, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleChangeAfterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Ids are checked in field order, so the first absent one is the one reported. For example, if
    // all four ImageViews are present but layout_address is missing, the fifth break fires with id
    // at R.id.layout_address.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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
      // The generic lookup is cast to the declared local type; a different class at this id raises
      // a ClassCastException here rather than a null break.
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

      // Reached only after all fifteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemScheduleChangeAfterBinding((LinearLayout) rootView, ivDelete, ivDeleteAddress,
          ivDeleteEndLocation, ivDeleteStartLocation, layoutAddress, llOutside, rvMiddlePoint,
          switchHasMiddlePoint, tvAddMiddlePoint, tvEndTime, tvScheduleAddress,
          tvScheduleEndAddress, tvScheduleStartAddress, tvScheduleType, tvStartTime);
    }
    // Resolves the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
