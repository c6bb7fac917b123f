/*
 * Renders one summary row for a task node: its name, an optional report text, the hours as a
 * labelled string, and a status label coloured by node status. The constructor looks up the views
 * and fills them straight from the bean; a null bean leaves the layout defaults.
 */
package com.syderen.attendance.activity.tasknew;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syderen.attendance.bean.TaskNewDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.utils.DateHelper;

public class TaskNodeItemView extends ViewContainer {
    TextView tv_name;
    TextView tv_time;
    TextView tv_content;
    TextView tv_manhour;
    TextView tv_state;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_task_node_item;
    }

    public TaskNodeItemView(Context context, TaskNewDetailBean.TaskNodesBean taskNodesBean) {
        super(context);
        this.tv_name = rootView.findViewById(R.id.tv_name);
        this.tv_time = rootView.findViewById(R.id.tv_time);
        this.tv_content = rootView.findViewById(R.id.tv_content);
        this.tv_manhour = rootView.findViewById(R.id.tv_manhour);
        this.tv_state = rootView.findViewById(R.id.tv_state);

        if (taskNodesBean != null) {
            tv_name.setText(taskNodesBean.getName());

            // An empty or null report hides the text view entirely, so no blank space is left for
            // it.
            if (!TextUtils.isEmpty(taskNodesBean.getNodeReport())) {
                tv_content.setText(taskNodesBean.getNodeReport());
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            // The hours are joined between a fixed prefix and suffix; for example, a manhour of 8
            // appears as the prefix, then 8, then the hours suffix.
            tv_manhour.setText("任务工时：" + taskNodesBean.getManhour() + "工时");

            int nodeStatus = taskNodesBean.getNodeStatus();
            //节点状态,1:未开始;2:进行中;3:已结束
            if (nodeStatus == 1) {
                // INVISIBLE rather than GONE keeps the time's space in the row for nodes that have
                // not ended.
                tv_time.setVisibility(View.INVISIBLE);
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.parseColor("#FF999999"));
            } else if (nodeStatus == 2) {
                tv_time.setVisibility(View.INVISIBLE);
                tv_state.setText("进行中");
                tv_state.setTextColor(Color.parseColor("#FFF5A623"));
            } else if (nodeStatus == 3) {
                // Only ended nodes show a time, taken from getCompleteTime. Any status other than
                // 1, 2 or 3 leaves both the time view and the state view as the layout sets them.
                String targetDate = DateHelper.formatDate("yyyy-MM-dd HH:mm", taskNodesBean.getCompleteTime());
                tv_time.setText("汇报时间：" + targetDate);
                tv_time.setVisibility(View.VISIBLE);
                tv_state.setText("已结束");
                tv_state.setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

}
