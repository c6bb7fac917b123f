/*
 * Gives typed access to item_template_library. Its LinearLayout root is exposed both by getRoot
 * and by the field ll. bind checks iv_icon, tv_name and tv_remark under the root and throws at the
 * first one it cannot find. ll needs no lookup because it is the root itself. inflate builds the
 * tree and hands it to bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ItemTemplateLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The same object that getRoot returns, so a change made through either reference affects one
   * view.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  /**
   * Receives the root twice, once as rootView and once as ll.
   */
  private ItemTemplateLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRemark) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ll = ll;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_template_library, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so a view that is the root itself is
      // obtained by a cast instead. The cast throws ClassCastException if the root is not a
      // LinearLayout, before tv_name is checked.
      LinearLayout ll = (LinearLayout) rootView;

      // Example: if iv_icon is found and tv_name is not, id is left at R.id.tv_name and the
      // message names it; tv_remark is never looked up.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemTemplateLibraryBinding((LinearLayout) rootView, ivIcon, ll, tvName, tvRemark);
    }
    // Only the three lookups can lead here; a failed root cast throws a different exception
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
