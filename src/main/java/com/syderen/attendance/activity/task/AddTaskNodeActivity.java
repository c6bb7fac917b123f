/*
 * Collects one task node (name, hours and report time), checks it against the time window and hour
 * limit passed in by the caller, and hands it back as an activity result. gotoActivity packs the
 * start time, end time and remaining hours into extras, and onCreate reads them back under the
 * same keys. The date picker fills reportDateTime. commitCheck validates everything before
 * returning the node under the keys node_name, node_time and node_manhour.
 */
package com.syderen.attendance.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.fragment.DateTimeSwitchDialogFragment;
import com.selmeria.utils.DateHelper;

public class AddTaskNodeActivity extends BaseNActivity implements View.OnClickListener {
    private final String TAG = AddTaskNodeActivity.class.getSimpleName();
    /**
     * Request code the caller matches in onActivityResult to recognise a node result coming back
     * from this screen.
     */
    public static final int REQUEST_CODE = 101;
    String reportTime;
    /**
     * Selected report time in epoch milliseconds; it stays 0 until the picker delivers a time, and
     * commitCheck treats 0 as not chosen.
     */
    long reportDateTime;

    /**
     * Allowed window for the new node, copied from the extras; if the extras are absent these stay
     * 0, so a picked time after the epoch fails the end-time check.
     */
    long startTime;
    long endTime;
    /**
     * Hour ceiling for this node; a submitted value above it is rejected.
     */
    int manhour;

    private TextView tv_task_report_time;
    private EditText edt_task_name;
    private EditText edt_task_times;

    public static void gotoActivity(Activity activity, long taskStartTime, long taskEndTime, int manhour) {
        Intent intent = new Intent(activity, AddTaskNodeActivity.class);
        intent.putExtra("startTime", taskStartTime);
        intent.putExtra("endTime", taskEndTime);
        intent.putExtra("manhour", manhour);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_task_add_node;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            startTime = getIntent().getLongExtra("startTime", 0L);
            endTime = getIntent().getLongExtra("endTime", 0L);
            manhour = getIntent().getIntExtra("manhour", 0);
        }
        edt_task_name = findViewById(R.id.edt_task_name);
        edt_task_times = findViewById(R.id.edt_task_times);
        tv_task_report_time = findViewById(R.id.tv_task_report_time);
        tv_task_report_time.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        setTitle("新增节点");
        setPreTitle("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_task_report_time) {
            showStartTimeAlert();
        } else if (v.getId() == R.id.btn_submit) {
            commitCheck();
        }
    }

    private void showStartTimeAlert() {
        DateTimeSwitchDialogFragment fragment = new DateTimeSwitchDialogFragment();
        Bundle args = new Bundle();
        // The picker opens at the current time; the chosen value only reaches this activity
        // through the listener set below.
        args.putLong("date_time", System.currentTimeMillis());
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        fragment.setListener(new DateTimeSwitchDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long dateTime) {
                reportDateTime = dateTime;
                reportTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", dateTime);
                tv_task_report_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", dateTime));
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast; only when every check passes
     * is the result set and the activity finished.
     */
    private void commitCheck() {
        if (TextUtils.isEmpty(edt_task_name.getText().toString().trim())) {
            showToast("请输入节点名称");
            return;
        }
        if (TextUtils.isEmpty(edt_task_times.getText().toString().trim())) {
            showToast("请输入节点工时");
            return;
        }
        int times;
        try {
            // Text that is not a number or is outside int range lands in the catch and gets the
            // same prompt as an empty field.
            times = Integer.parseInt(edt_task_times.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入节点工时");
            return;
        }

        if (times <= 0) {
            showToast("节点工时必须大于0");
            return;
        }
        // The caller passes the task's hours minus those of nodes already added, so with 10 total
        // hours and a 7-hour node present the limit is 3 and an entry of 4 is rejected.
        if (times > manhour) {
            showToast("节点工时不能大于任务总工时");
            return;
        }
        if (reportDateTime == 0) {
            showToast("请选择节点汇报时间");
            return;
        }
        // Both bounds are inclusive, so a report time exactly equal to startTime or endTime
        // passes.
        if(reportDateTime < startTime){
            showToast("节点汇报时间冲突");
            return;
        }
        if(reportDateTime > endTime){
            showToast("节点汇报时间不能晚于任务结束时间");
            return;
        }

        Intent intent = new Intent();
        // These three keys must match what SendTaskApplyActivity.onActivityResult reads; the name
        // is returned untrimmed even though it was checked trimmed.
        intent.putExtra("node_name", edt_task_name.getText().toString());
        intent.putExtra("node_time", reportDateTime);
        intent.putExtra("node_manhour", times);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
