/*
 * Holds typed references to a layout whose root is a FrameLayout containing a FrameLayout, a
 * TextView, a Button, an EditText and an AppCompatTextView. inflate builds the tree and hands it
 * to bind, which looks up the five children in a fixed order and throws on the first one that is
 * absent. Callers may instead call bind on a tree they already inflated.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutCustomReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attachmentLayout;

  /**
   * Typed as TextView rather than Button, so any TextView subclass in the layout, Button included,
   * satisfies the lookup; Button-specific methods are not available through this field.
   */
  @NonNull
  public final TextView btCancle;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatTextView tvTypeName;

  private LayoutCustomReplyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentLayout, @NonNull TextView btCancle, @NonNull Button btSubmit,
      @NonNull EditText etContent, @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.btCancle = btCancle;
    this.btSubmit = btSubmit;
    this.etContent = etContent;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that the view
    // passed to bind is the inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_custom_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachment_layout;
      FrameLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      // The same ID name appears in other bindings, but findChildViewById searches only beneath
      // this rootView, so sharing the name across layouts causes no clash.
      id = R.id.bt_cancle;
      TextView btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a FrameLayout and throws a ClassCastException
      // otherwise.
      return new LayoutCustomReplyBinding((FrameLayout) rootView, attachmentLayout, btCancle,
          btSubmit, etContent, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
