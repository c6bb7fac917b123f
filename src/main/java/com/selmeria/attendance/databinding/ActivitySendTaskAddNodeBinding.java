/*
 * Binds the activity_send_task_add_node layout to typed fields. inflate builds the view tree and
 * hands the root to bind. bind looks up four required children by ID and wraps them, with the
 * root, in an immutable holder that getRoot and the public fields expose. An absent ID ends
 * binding with an exception that names it.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivitySendTaskAddNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edtTaskName;

  @NonNull
  public final EditText edtTaskTimes;

  /**
   * The same object as the root view, since bind uses the root as-is instead of searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTaskReportTime;

  private ActivitySendTaskAddNodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText edtTaskName, @NonNull EditText edtTaskTimes,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvTaskReportTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtTaskName = edtTaskName;
    this.edtTaskTimes = edtTaskTimes;
    this.rootLayout = rootLayout;
    this.tvTaskReportTime = tvTaskReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendTaskAddNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendTaskAddNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive the root's layout parameters. Attaching happens
    // below, so the View passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_send_task_add_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendTaskAddNodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_task_name;
      EditText edtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskName == null) {
        break missingId;
      }

      id = R.id.edt_task_times;
      EditText edtTaskTimes = ViewBindings.findChildViewById(rootView, id);
      if (edtTaskTimes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_task_report_time;
      TextView tvTaskReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReportTime == null) {
        break missingId;
      }

      // Only reached when all four lookups returned a view.
      return new ActivitySendTaskAddNodeBinding((LinearLayout) rootView, btnSubmit, edtTaskName,
          edtTaskTimes, rootLayout, tvTaskReportTime);
    }
    // If edt_task_name is absent, for example, the message ends in id/edt_task_name, and
    // edt_task_times is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
