/*
 * Holds typed references to the views of the item_new_leave layout. Under a LinearLayout root it
 * has TextViews, three LinearLayout rows and two EditText inputs. inflate creates the tree and
 * calls bind, which resolves ten child ids in order and throws naming the first missing one. Only
 * a full set reaches the private constructor.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemNewLeaveBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); unlike the other layout files' roots, it has no public field
   * pointing at it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout leaveEndTimeLl;

  @NonNull
  public final TextView leaveEndTimeTv;

  @NonNull
  public final TextView leaveNameTv;

  @NonNull
  public final LinearLayout leaveStartTimeLl;

  @NonNull
  public final TextView leaveStartTimeTv;

  @NonNull
  public final EditText leaveTimeDayEt;

  @NonNull
  public final EditText leaveTimeHourEt;

  @NonNull
  public final LinearLayout leaveTypeLl;

  @NonNull
  public final TextView leaveTypeTv;

  /**
   * Private, so each instance comes from bind with all ten child views already found.
   */
  private ItemNewLeaveBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTv,
      @NonNull LinearLayout leaveEndTimeLl, @NonNull TextView leaveEndTimeTv,
      @NonNull TextView leaveNameTv, @NonNull LinearLayout leaveStartTimeLl,
      @NonNull TextView leaveStartTimeTv, @NonNull EditText leaveTimeDayEt,
      @NonNull EditText leaveTimeHourEt, @NonNull LinearLayout leaveTypeLl,
      @NonNull TextView leaveTypeTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.leaveEndTimeLl = leaveEndTimeLl;
    this.leaveEndTimeTv = leaveEndTimeTv;
    this.leaveNameTv = leaveNameTv;
    this.leaveStartTimeLl = leaveStartTimeLl;
    this.leaveStartTimeTv = leaveStartTimeTv;
    this.leaveTimeDayEt = leaveTimeDayEt;
    this.leaveTimeHourEt = leaveTimeHourEt;
    this.leaveTypeLl = leaveTypeLl;
    this.leaveTypeTv = leaveTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. The addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // The lookups run in the order of the fields. The first null one breaks out of this block, and
    // the lookups after it are never tried.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.leave_end_time_ll;
      LinearLayout leaveEndTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (leaveEndTimeLl == null) {
        break missingId;
      }

      id = R.id.leave_end_time_tv;
      TextView leaveEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveEndTimeTv == null) {
        break missingId;
      }

      id = R.id.leave_name_tv;
      TextView leaveNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveNameTv == null) {
        break missingId;
      }

      id = R.id.leave_start_time_ll;
      LinearLayout leaveStartTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (leaveStartTimeLl == null) {
        break missingId;
      }

      id = R.id.leave_start_time_tv;
      TextView leaveStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveStartTimeTv == null) {
        break missingId;
      }

      id = R.id.leave_time_day_et;
      // The result is cast to EditText on assignment, so a view with this id that is not an
      // EditText throws ClassCastException rather than the missing-view exception.
      EditText leaveTimeDayEt = ViewBindings.findChildViewById(rootView, id);
      if (leaveTimeDayEt == null) {
        break missingId;
      }

      id = R.id.leave_time_hour_et;
      EditText leaveTimeHourEt = ViewBindings.findChildViewById(rootView, id);
      if (leaveTimeHourEt == null) {
        break missingId;
      }

      id = R.id.leave_type_ll;
      LinearLayout leaveTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeLl == null) {
        break missingId;
      }

      id = R.id.leave_type_tv;
      TextView leaveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeTv == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups pass, so a root that is not a
      // LinearLayout is reported as ClassCastException at this point.
      return new ItemNewLeaveBinding((LinearLayout) rootView, deleteTv, leaveEndTimeLl,
          leaveEndTimeTv, leaveNameTv, leaveStartTimeLl, leaveStartTimeTv, leaveTimeDayEt,
          leaveTimeHourEt, leaveTypeLl, leaveTypeTv);
    }
    // Turns the int id back into its full resource name for the message; for example, the name
    // ends in leave_type_tv when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
