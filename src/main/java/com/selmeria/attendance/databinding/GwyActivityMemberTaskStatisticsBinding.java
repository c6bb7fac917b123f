/*
 * Binds the gwy_activity_member_task_statistics layout, a ConstraintLayout root that is also
 * exposed as rootLayout, to typed fields for a LinearLayout, a RecyclerView, a SmartRefreshLayout,
 * a plain View under title_view and a TextView under tv_year_month. bind looks up the five child
 * ids in order and throws an error naming the first one missing, while inflate builds the tree and
 * passes it to bind. Every field of a returned binding is non-null.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GwyActivityMemberTaskStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found as a child by the srl id, not taken from the root.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Typed as plain View, so any view class under title_view is accepted, and callers must cast it
   * for anything more specific.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final TextView tvYearMonth;

  private GwyActivityMemberTaskStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDatePicker, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull SmartRefreshLayout srl,
      @NonNull View titleView, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.llDatePicker = llDatePicker;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.srl = srl;
    this.titleView = titleView;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityMemberTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMemberTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's ConstraintLayout root; if
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.gwy_activity_member_task_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityMemberTaskStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_date_picker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast, and a root of another class throws
      // ClassCastException. id is not updated here, and no break follows before srl reassigns it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Since the target type is View, this lookup can fail only when the id is absent, never with
      // a ClassCastException.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new GwyActivityMemberTaskStatisticsBinding((ConstraintLayout) rootView, llDatePicker,
          recyclerView, rootLayout, srl, titleView, tvYearMonth);
    }
    // Example: with ll_date_picker and recycler_view present but srl absent, the third lookup
    // breaks and the message names srl, even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
