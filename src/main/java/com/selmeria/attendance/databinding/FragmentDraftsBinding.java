/*
 * Binds the fragment_drafts layout, rooted at a LinearLayout, to an EditText, a RecyclerView and
 * three AppCompatTextViews. inflate creates the view tree and defers to bind. bind resolves each
 * child by ID and either returns an instance whose fields are all non-null or throws for the first
 * ID it cannot resolve.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvSelectOrg;

  @NonNull
  public final AppCompatTextView tvSelectPost;

  @NonNull
  public final AppCompatTextView tvSelectTaskType;

  private FragmentDraftsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchName,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvSelectOrg,
      @NonNull AppCompatTextView tvSelectPost, @NonNull AppCompatTextView tvSelectTaskType) {
    this.rootView = rootView;
    this.etSearchName = etSearchName;
    this.recyclerView = recyclerView;
    this.tvSelectOrg = tvSelectOrg;
    this.tvSelectPost = tvSelectPost;
    this.tvSelectTaskType = tvSelectTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent.
    // attachToParent true relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so a break leaves id pointing at exactly
      // the view that was missing.
      id = R.id.et_search_name;
      EditText etSearchName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_org;
      AppCompatTextView tvSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOrg == null) {
        break missingId;
      }

      id = R.id.tv_select_post;
      AppCompatTextView tvSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPost == null) {
        break missingId;
      }

      // This is the last lookup, so tv_select_task_type is reported only when every earlier child
      // was found.
      id = R.id.tv_select_task_type;
      AppCompatTextView tvSelectTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTaskType == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new FragmentDraftsBinding((LinearLayout) rootView, etSearchName, recyclerView,
          tvSelectOrg, tvSelectPost, tvSelectTaskType);
    }
    // Example: a layout lacking tv_select_post breaks out with id equal to R.id.tv_select_post,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
