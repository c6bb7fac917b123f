/*
 * Wraps a layout whose root is itself a single TextView. There are no children to look up, so bind
 * only checks for null and casts. rootView and tv refer to the same object.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmeria.attendance.R;

public final class RowCommandKeywordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private RowCommandKeywordBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommandKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommandKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the view is added to parent only when attachToParent is true, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_command_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommandKeywordBinding bind(@NonNull View rootView) {
    // Guards a direct call with null, since no id lookup exists here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView tv = (TextView) rootView;

    return new RowCommandKeywordBinding((TextView) rootView, tv);
  }
}
