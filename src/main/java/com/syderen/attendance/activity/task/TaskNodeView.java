/*
 * Renders one task node as a row with its name, hours and report time, and forwards taps on its
 * close icon to the owner. The row keeps the list position it was built with and passes it to
 * onDelete without touching the list itself, so the owner must rebuild the rows after a removal to
 * keep positions current.
 */
package com.syderen.attendance.activity.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.task.bean.TaskNodeBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.utils.DateHelper;

public class TaskNodeView extends ViewContainer implements View.OnClickListener {

    TaskNodeBean mTaskNodesBean;
    TextView tv_name;
    TextView tv_report_time;
    TextView tv_manhour;
    ImageView iv_close;
    /**
     * Position in the owner's list at construction time; it is not updated if the list changes
     * later.
     */
    int index;

    OnClickCallback modeCallback;

    public interface OnClickCallback {
        void onDelete(int index);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.view_task_node;
    }

    public TaskNodeView(Context context, int index, TaskNodeBean bean, OnClickCallback callback) {
        super(context);
        this.index = index;
        mTaskNodesBean = bean;
        modeCallback = callback;
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_manhour = rootView.findViewById(R.id.tv_manhour);
        tv_report_time = rootView.findViewById(R.id.tv_report_time);

        iv_close.setOnClickListener(this);

        tv_name.setText(bean.getName());
        // Hours are shown as a plain integer; the time uses yyyy-MM-dd HH:mm, dropping seconds.
        tv_manhour.setText(bean.getManhour()+"");
        String time = DateHelper.formatDate("yyyy-MM-dd HH:mm", bean.getNodeTime());
        tv_report_time.setText(time);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // With a null callback a tap on the close icon does nothing.
            if (modeCallback != null) {
                modeCallback.onDelete(index);
            }
        }
    }

    public int getIndex() {
        return index;
    }
}
