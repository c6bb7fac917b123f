/*
 * Edits one node of a task being created: its name, its hours and a report time picked from a
 * date-time dialog. The constructor numbers the node from its index, sends clicks on the close
 * icon and the date row to onClick, and prefills the fields from a bean when one is given. The
 * close icon reports the current index through OnClickCallback.onDelete. setIndex changes both the
 * stored index and the label. getData checks the inputs and builds a new TaskNodeBean, or returns
 * null after a message.
 */
package com.syderen.attendance.activity.tasknew;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.task.bean.TaskNodeBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.utils.DateHelper;

public class TaskNodeNewView extends ViewContainer implements View.OnClickListener {
    TextView tv_node_date_time;
    TextView tv_name;
    ImageView iv_close;
    EditText et_node_name;
    LinearLayout ll_node_date_time;
    EditText et_node_manhour;
    /**
     * 0 means no time has been picked. Set from the bean or by the date dialog.
     */
    long node_time;
    OnClickCallback modeCallback;
    /**
     * Zero-based position; the label shows index + 1, so index 0 is labelled as node 1.
     */
    int index;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_task_node_new;
    }

    public TaskNodeNewView(Context context, int index, TaskNodeBean bean, OnClickCallback callback) {
        super(context);
        this.index = index;
        this.modeCallback = callback;

        tv_name = rootView.findViewById(R.id.tv_name);
        tv_node_date_time = rootView.findViewById(R.id.tv_node_date_time);
        iv_close = rootView.findViewById(R.id.iv_close);
        et_node_name = rootView.findViewById(R.id.et_node_name);
        ll_node_date_time = rootView.findViewById(R.id.ll_node_date_time);
        et_node_manhour = rootView.findViewById(R.id.et_node_manhour);
        tv_node_date_time = rootView.findViewById(R.id.tv_node_date_time);

        iv_close.setOnClickListener(this);
        ll_node_date_time.setOnClickListener(this);

        tv_name.setText("节点" + (index + 1) + ":");
        // The name, hours, displayed date and node_time come from bean.
        if (bean != null) {
            node_time = bean.getNodeTime();
            et_node_name.setText(bean.getName());
            // The hours become text by string concatenation; for example, 8 becomes 8.
            et_node_manhour.setText(bean.getManhour() + "");
            String targetDate = DateHelper.formatDate("yyyy-MM-dd HH:mm", bean.getNodeTime());
            tv_node_date_time.setText(targetDate);

        }
    }

    /**
     * Updates the stored index and the label together, because onDelete reports index and the
     * label is derived from it.
     */
    public void setIndex(int index) {
        this.index = index;
        tv_name.setText("节点" + (index + 1) + ":");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dispatches by view id; clicks from any other view are ignored.
        if (viewId == R.id.iv_close) {
            if (modeCallback != null) {
                modeCallback.onDelete(index);
            }
        } else if (viewId == R.id.ll_node_date_time) {
            showStartTimeAlert();
        }

    }

    private void showStartTimeAlert() {
        DateTimeSwitchDialogFragment fragment = new DateTimeSwitchDialogFragment();
        Bundle arguments = new Bundle();
        // The dialog always opens at the current time, not at node_time.
        arguments.putLong("date_time", System.currentTimeMillis());
        fragment.setArguments(arguments);
        // The cast requires the view's context to be an AppCompatActivity; any other context
        // throws ClassCastException.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "dialogFragment");
        // Picking a time updates both node_time and the label, so a later getData sees the new
        // value.
        fragment.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long dateTime) {
                node_time = dateTime;
                String today = DateHelper.formatDate("yyyy-MM-dd HH:mm", dateTime);
                tv_node_date_time.setText(today);
            }
        });
    }

    /**
     * Checks the name, then the time, then the hours, and stops at the first failure after calling
     * showToast. A null result therefore means no bean was built.
     */
    public TaskNodeBean getData() {
        String node_name = et_node_name.getText().toString().trim();
        if (TextUtils.isEmpty(node_name)) {
            showToast("请输入节点名称");
            return null;
        }

        // 0 means no time was picked, so a prefilled bean whose time is 0 also fails here.
        if (node_time == 0) {
            showToast("请选择汇报时间");
            return null;
        }

        String input_manhour = et_node_manhour.getText().toString().trim();
        int manhour = 0;
        if (TextUtils.isEmpty(input_manhour)) {
            showToast("请输入节点工时");
            return null;
        } else {
            // Only whole numbers within int range parse: 8 gives 8, while 8.5 or a value beyond
            // int range throws and is reported the same way as empty hours.
            try {
                manhour = Integer.parseInt(input_manhour);
            } catch (NumberFormatException e) {
                showToast("请输入节点工时");
                return null;
            }
        }
        // A new bean is built on each call; the bean passed to the constructor is not changed.
        TaskNodeBean bean = new TaskNodeBean();
        bean.setName(node_name);
        bean.setNodeTime(node_time);
        bean.setManhour(manhour);
        return bean;
    }

    public interface OnClickCallback {
        void onDelete(int index);
    }

    public int getIndex() {
        return index;
    }
}
