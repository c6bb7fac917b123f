/*
 * Holds typed references to the views of a layout whose root is a LinearLayout containing two
 * Buttons and an EditText. Callers either call inflate, which builds the view tree and passes it
 * to bind, or call bind directly on a tree they already hold. bind looks up every child by ID and
 * throws if one is absent, so once an instance exists all its public fields are non-null.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancle;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etInput;

  private LayoutCustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCancle,
      @NonNull Button btConfirm, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btConfirm = btConfirm;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree stays detached and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below because,
    // with attachToRoot true, LayoutInflater would return the parent, and bind needs the inflated
    // root.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the ID that was just looked up and not
    // found. The error below therefore names only the first missing view in lookup order.
    missingId: {
      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      return new LayoutCustomDialogBinding((LinearLayout) rootView, btCancle, btConfirm, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
