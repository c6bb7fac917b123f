/*
 * Gives typed, non-null references to the views of the gwy_activity_my_command layout. Either
 * inflate overload builds the layout and passes its root to bind, which finds six required child
 * views by id and fills the final fields; bind also works on a view inflated elsewhere. The root
 * must be a RelativeLayout, and the first missing child stops binding with an exception naming its
 * id.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class GwyActivityMyCommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private GwyActivityMyCommandBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout llBody, @NonNull TextView tvMsg, @NonNull TextView tvSubmit,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llBody = llBody;
    this.tvMsg = tvMsg;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwyActivityMyCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwyActivityMyCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent,
    // which is what bind must receive; parent only supplies layout params.
    View root = inflater.inflate(R.layout.gwy_activity_my_command, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwyActivityMyCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the view that was missing;
      // checks run in this order and stop at the first miss.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails here with ClassCastException.
      return new GwyActivityMyCommandBinding((RelativeLayout) rootView, etInput, llBody, tvMsg,
          tvSubmit, tvTime, tvTitle);
    }
    // Resolves the int id to a resource name such as package:id/tv_title so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
