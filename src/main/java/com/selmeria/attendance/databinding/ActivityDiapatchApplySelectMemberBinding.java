/*
 * Binds the activity_diapatch_apply_select_member layout: a search EditText inside a FrameLayout,
 * a ListView of users, and a bottom bar with a selection count and a submit text. inflate builds
 * the tree and delegates to bind, which looks up the six child views in order. It either returns a
 * finished binding or throws, naming the first missing id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

/**
 * The fields give direct access to these views; attaching listeners and an adapter for the
 * ListView is left to the caller.
 */
public final class ActivityDiapatchApplySelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final ListView listViewUsers;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Reachable only through bind, so all six view arguments are known to be non-null.
   */
  private ActivityDiapatchApplySelectMemberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull FrameLayout layoutSearch,
      @NonNull ListView listViewUsers, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvSelectCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearch = layoutSearch;
    this.listViewUsers = listViewUsers;
    this.rlBottom = rlBottom;
    this.tvSelectCount = tvSelectCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiapatchApplySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiapatchApplySelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters while attach stays false; attaching happens
    // only through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diapatch_apply_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiapatchApplySelectMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      // With et_search and layout_search present but list_view_users absent, the block exits at
      // the third lookup and the error names list_view_users.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.list_view_users;
      ListView listViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (listViewUsers == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout still fails
      // with ClassCastException even when every id is present.
      return new ActivityDiapatchApplySelectMemberBinding((LinearLayout) rootView, etSearch,
          layoutSearch, listViewUsers, rlBottom, tvSelectCount, tvSubmit);
    }
    // id holds the last assigned lookup id, which is exactly the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
