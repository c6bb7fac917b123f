/*
 * Wraps the fragment_template_library layout in a binding that has three typed child views, an
 * AppCompatTextView, a PullToRefreshSlideListView and a RelativeLayout, under a LinearLayout root.
 * bind must find all three ids under the root or it throws, naming the first missing one in lookup
 * order; inflate only builds the tree before calling bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.sk.weichat.view.PullToRefreshSlideListView;

public final class FragmentTemplateLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView et;

  @NonNull
  public final PullToRefreshSlideListView pullRefreshList;

  @NonNull
  public final RelativeLayout rl;

  private FragmentTemplateLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView et, @NonNull PullToRefreshSlideListView pullRefreshList,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.et = et;
    this.pullRefreshList = pullRefreshList;
    this.rl = rl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the returned view as this layout's
    // own root, which bind expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_template_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateLibraryBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.et;
      AppCompatTextView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      // The generic lookup takes its type from this assignment, so a view under pull_refresh_list
      // that is not a PullToRefreshSlideListView throws ClassCastException.
      PullToRefreshSlideListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point; the root is cast to LinearLayout as it is
      // handed to the constructor.
      return new FragmentTemplateLibraryBinding((LinearLayout) rootView, et, pullRefreshList, rl);
    }
    // Example: if only pull_refresh_list is absent, the first lookup passes, the second breaks,
    // and the message names pull_refresh_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
