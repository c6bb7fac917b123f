/*
 * Binds the fragment_assist_abnormal_o layout, a LinearLayout root holding a MyExpandableListView,
 * an ExpansionHeader, an ExpansionLayout, an ImageView and a TextView. inflate creates the tree
 * and hands it to bind. bind resolves the five children in field order, stops at the first absent
 * one and throws naming it, or else passes all five to the private constructor. It uses the same
 * R.id.elv_foot as FragmentAssistAbnormalBinding but types that view as MyExpandableListView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.expansionpanel.ExpansionHeader;
import com.selmeria.common.expansionpanel.ExpansionLayout;
import com.selmeria.common.view.MyExpandableListView;

public final class FragmentAssistAbnormalOBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MyExpandableListView in this layout; a plain ExpandableListView under elv_foot would
   * fail the typed assignment in bind.
   */
  @NonNull
  public final MyExpandableListView elvFoot;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ImageView headerIndicator;

  @NonNull
  public final TextView tvHeadName;

  private FragmentAssistAbnormalOBinding(@NonNull LinearLayout rootView,
      @NonNull MyExpandableListView elvFoot, @NonNull ExpansionHeader expansionHeader,
      @NonNull ExpansionLayout expansionLayout, @NonNull ImageView headerIndicator,
      @NonNull TextView tvHeadName) {
    this.rootView = rootView;
    this.elvFoot = elvFoot;
    this.expansionHeader = expansionHeader;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
    this.tvHeadName = tvHeadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistAbnormalOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistAbnormalOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_assist_abnormal_o, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistAbnormalOBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Trace: if expansionHeader and expansionLayout exist but headerIndicator does not, id is
      // R.id.headerIndicator at the break and tv_head_name is never looked up.
      id = R.id.elv_foot;
      // A view found under this ID that is not a MyExpandableListView throws ClassCastException on
      // assignment instead of breaking out, so no missing-ID message is produced.
      MyExpandableListView elvFoot = ViewBindings.findChildViewById(rootView, id);
      if (elvFoot == null) {
        break missingId;
      }

      id = R.id.expansionHeader;
      ExpansionHeader expansionHeader = ViewBindings.findChildViewById(rootView, id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      // All five children are non-null here; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentAssistAbnormalOBinding((LinearLayout) rootView, elvFoot, expansionHeader,
          expansionLayout, headerIndicator, tvHeadName);
    }
    // Only an absent view reaches this point; a wrongly typed one has already failed with
    // ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
