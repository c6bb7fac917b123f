/*
 * Binds the send command screen, R.layout.activity_new_send_command, to its LinearLayout root and
 * typed fields for a frame, two radio buttons, their radio group and a back text view. inflate
 * creates the tree and passes it to bind. bind finds each child by ID and builds the binding when
 * all are present, or throws a NullPointerException naming the first missing one. The rootLayout
 * field is an exception: it is taken from the root itself rather than looked up.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

@SuppressWarnings("all")
public final class ActivityNewSendCommandBinding implements ViewBinding {
  /**
   * The private root, which is the same object later stored in rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioGroup rgTabs;

  /**
   * Holds the root view itself, so it is identical to getRoot(), and changes through either
   * reference affect the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBack;

  /**
   * Called only from bind, after every looked-up view was found and the root was cast.
   */
  private ActivityNewSendCommandBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2,
      @NonNull RadioGroup rgTabs, @NonNull LinearLayout rootLayout, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rgTabs = rgTabs;
    this.rootLayout = rootLayout;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned unattached and without parent layout params.
   */
  @NonNull
  public static ActivityNewSendCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSendCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value returned is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_new_send_command, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and the first one missing is the one reported. The root must
   * be a LinearLayout for both casts to succeed.
   */
  @NonNull
  public static ActivityNewSendCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.rb_tab_1;
      RadioButton rbTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab1 == null) {
        break missingId;
      }

      id = R.id.rb_tab_2;
      RadioButton rbTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTab2 == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the view for this field is the root passed
      // in. id is left unchanged, so a later failure still reports the right ID.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ActivityNewSendCommandBinding((LinearLayout) rootView, layoutFrame, rbTab1,
          rbTab2, rgTabs, rootLayout, tvBack);
    }
    // id holds the last lookup attempted. If tv_back were missing, it would still hold
    // R.id.tv_back, and the message would end with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
