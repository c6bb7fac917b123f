/*
 * Binds the real-time command list layout, R.layout.activity_my_real_command, to its LinearLayout
 * root, a send button and a WaterDropListView. The inflate overloads inflate the layout and pass
 * the root to bind. bind requires both children and otherwise throws a NullPointerException naming
 * whichever one is missing first.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.widget.waterdrop.view.WaterDropListView;

/**
 * 我的实时指令
 */
@SuppressWarnings("all")
public final class ActivityMyRealCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendCommand;

  /**
   * Typed as WaterDropListView, so the view with ID lv_command_list must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final WaterDropListView lvCommandList;

  private ActivityMyRealCommandBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendCommand, @NonNull WaterDropListView lvCommandList) {
    this.rootView = rootView;
    this.btnSendCommand = btnSendCommand;
    this.lvCommandList = lvCommandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root with no parent layout params, ready for the caller to place.
   */
  @NonNull
  public static ActivityMyRealCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRealCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view itself is returned for bind.
    View root = inflater.inflate(R.layout.activity_my_real_command, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The send button is checked first, so if both views are missing, btn_send_command is the one
   * reported. The root must be a LinearLayout.
   */
  @NonNull
  public static ActivityMyRealCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_send_command;
      Button btnSendCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCommand == null) {
        break missingId;
      }

      id = R.id.lv_command_list;
      WaterDropListView lvCommandList = ViewBindings.findChildViewById(rootView, id);
      if (lvCommandList == null) {
        break missingId;
      }

      return new ActivityMyRealCommandBinding((LinearLayout) rootView, btnSendCommand,
          lvCommandList);
    }
    // id holds the ID of the view that was not found, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
