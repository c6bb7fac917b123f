/*
 * Shows one command passed in through the Intent and lets the user act on it. onCreate reads the
 * item into the shared field data, or finishes at once if the item is absent. It then fills the
 * name, content, deadline and feedback views, and picks which of three action buttons to show from
 * the item's type and status. Two of the buttons post to an instruction endpoint and, on success,
 * send an IM through CommandIMUtils, set result 1005 and finish. The third fetches the full
 * command and opens the task-sending screen with request code 121; a RESULT_OK reply for that code
 * closes this screen too.
 */
package com.syderen.attendance.activity.command;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syderen.attendance.bean.CommandInfoBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.MyCommandItemBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;

import java.util.HashMap;
import java.util.Map;

public class MyCommandDetailActivity extends BaseNActivity implements View.OnClickListener {
    TextView tv_user_name, tv_content, tv_time, tv_report_time, tv_report_content;
    LinearLayout ll_remark, ll_bottom;
    TextView tv_btn1, tv_btn2,tv_name_tips, tv_btn3;
    MyCommandItemBean data;


    /**
     * Opens the detail screen with no result expected. The item goes under the "data" key, which
     * onCreate reads back with getParcelableExtra.
     */
    public static void gotoActivity(Activity context, MyCommandItemBean data) {
        Intent intent = new Intent(context, MyCommandDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same as gotoActivity but uses request code 1004, so the caller's onActivityResult can
     * receive the 1005 result set after a complete or stop succeeds.
     */
    public static void gotoActivityForResult(Activity context, MyCommandItemBean data) {
        Intent intent = new Intent(context, MyCommandDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivityForResult(intent, 1004);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_command_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setText("");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_report_time = (TextView) findViewById(R.id.tv_report_time);
        tv_report_content = (TextView) findViewById(R.id.tv_report_content);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
        tv_name_tips = findViewById(R.id.tv_name_tips);
        tv_btn3 = findViewById(R.id.tv_btn3);
        // Every click handler reads this field later, so a missing extra is handled by the
        // finish() in the final else rather than by later null checks.
        data = getIntent().getParcelableExtra("data");
        LogX.e("data====" + JSON.toJSONString(data));
        if (data != null) {
            // For type 2 the sender's name is shown under the label "发布人"; for any other type the
            // receiver's name is shown under "接收人".
            tv_user_name.setText(data.getType()==2?data.sendUserName:data.receiveUserName);
            tv_name_tips.setText(data.getType()==2?"发布人":"接收人");
            tv_content.setText(data.getContent());
            String time = data.getEndTime();
            // The end time is parsed from the seconds pattern and reformatted to minutes, so a
            // value in yyyy-MM-dd HH:mm:ss form loses its seconds.
            time = DateHelper.formatDate("yyyy-MM-dd HH:mm", DateHelper.getTimeByFormatString(time, "yyyy-MM-dd HH:mm:ss"));
            tv_time.setText(time);
            int status = data.getStatus();
            String statusStr = data.getStatusShow();
            tvTitle.setText("指令详情-"+statusStr);
            // The remark block is hidden for status 0 and 1 and shown for every other status.
            if (status == 0 || status == 1) {
                ll_remark.setVisibility(View.GONE);
            } else {
                ll_remark.setVisibility(View.VISIBLE);
            }
            // With no feedback text, the status label is shown in its place and tinted with
            // getStatusColor. Color.parseColor throws IllegalArgumentException on a string it
            // cannot parse.
            if (!TextUtils.isEmpty(data.getFeedbackContent())){
                tv_report_content.setText(data.getFeedbackContent());
            }else {
                tv_report_content.setText(statusStr);
                tv_report_content.setTextColor(Color.parseColor(data.getStatusColor()));
            }
            if (!TextUtils.isEmpty(data.getFeedbackTime())){
                tv_report_time.setText(data.getFeedbackTime());
                tv_report_time.setVisibility(View.VISIBLE);
            }else {
               tv_report_time.setVisibility(View.GONE);
            }
            // Only type 1 items get the action bar. Listeners are attached to all three buttons,
            // but visibility decides which of them can actually be tapped.
            if (data.getType() == 1) {
                tv_btn1.setOnClickListener(this);
                tv_btn2.setOnClickListener(this);
                tv_btn3.setOnClickListener(this);
                ll_bottom.setVisibility(View.VISIBLE);
                // Status 2 shows all three buttons, status 1 shows convert and stop, and status 0
                // shows stop only. Any other status hides the whole bar.
                if (status == 2) {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn2.setVisibility(View.VISIBLE);
                    tv_btn3.setVisibility(View.VISIBLE);
                } else if (status == 1) {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn2.setVisibility(View.VISIBLE);
                    tv_btn3.setVisibility(View.GONE);
                } else if (status == 0) {
                    tv_btn1.setVisibility(View.GONE);
                    tv_btn2.setVisibility(View.VISIBLE);
                    tv_btn3.setVisibility(View.GONE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
        } else finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_btn1 converts the command to a task, tv_btn2 stops it, and tv_btn3 confirms it
        // complete.
        if (id == R.id.tv_btn1) {
            transform2Task();
        } else if (id == R.id.tv_btn2) {
            stopCommand();
        } else if (id == R.id.tv_btn3) {
            submitOk();
        }
    }

    /**
     * Posts the instructionId to the complete endpoint. On success it sends the receiver an IM
     * with code 3 and the overdue flag (true when getOverdue() is 1), then returns 1005 and
     * closes. On error it only shows the server message, and the screen stays open.
     */
    private void submitOk() {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", data.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/complete", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                CommandIMUtils.getSkUserIdAndSendCommandIM(MyCommandDetailActivity.this.mActivity, data.getReceiveUserId(), data.getContent(), data.getNumber(), 3,data.getOverdue() == 1);
                showToast("确认完成");
                setResult(1005);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Mirrors submitOk but posts to the stop endpoint and sends IM code 4. The success path also
     * returns 1005, so the caller cannot tell a stop from a completion by result code.
     */
    private void stopCommand() {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", data.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/stop", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                CommandIMUtils.getSkUserIdAndSendCommandIM(MyCommandDetailActivity.this.mActivity, data.getReceiveUserId(), data.getContent(), data.getNumber(), 4,data.getOverdue() == 1);
                showToast("确认完成");
                setResult(1005);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Uses GET rather than a form post to fetch the full command, then hands the parsed
     * CommandInfoBean to the routed task-sending screen. Nothing is finished here; closing waits
     * for that screen's result.
     */
    private void transform2Task() {
        Map<String, Object> map = new HashMap<>();
        map.put("instructionId", data.getInstructionId());
        HttpManager.doGet("ideal-new-org/api/instruction/getInfo", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                CommandInfoBean commandInfoBean = result.getData(CommandInfoBean.class);
                ARouter.getInstance().build("/gwyattend/activity_attend_send_task").withParcelable("CommandInfoBean",commandInfoBean).navigation(MyCommandDetailActivity.this,121);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 121 closes this screen; any other reply leaves it
        // open. The parameter named data shadows the item field inside this method.
        if (resultCode == RESULT_OK && requestCode == 121) {
            finish();
        }
    }
}
