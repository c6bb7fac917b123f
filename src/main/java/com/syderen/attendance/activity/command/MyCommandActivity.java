/*
 * Shows one instruction, passed as the Parcelable extra "data", and lets the user either report on
 * it or mark it received. handleCommand picks the mode from the status: status 1 shows the input
 * field and the submit button posts feedback, while any other status hides the input and the
 * button posts receive. On success, both paths send an IM through CommandIMUtils with action code
 * 2 or 1, show a toast and finish; on error, the server message is shown. Without the extra, the
 * activity closes at once.
 */
package com.syderen.attendance.activity.command;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.attendance.R;
import com.selmeria.bean.MyCommandItemBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的指令界面
 */
public class MyCommandActivity extends AppCompatActivity {
    LinearLayout ll_body;
    TextView tv_title, tv_msg, tv_time, tv_submit;
    EditText et_input;
    public static final String HAS_NEW_COMMAND = "HAS_NEW_COMMAND";
    /**
     * A single toast is kept so that each new message replaces the text of the one on screen.
     */
    Toast mToast;

    public static void gotoActivity(Activity activity, MyCommandItemBean commandBean) {
        Intent intent = new Intent(activity, MyCommandActivity.class);
        intent.putExtra("data", commandBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_my_command);
        ll_body = findViewById(R.id.ll_body);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_time = findViewById(R.id.tv_time);
        et_input = findViewById(R.id.et_input);
        tv_submit = findViewById(R.id.tv_submit);

        // A missing or unparcelable extra closes the screen before anything is shown.
        MyCommandItemBean commandBean = getIntent().getParcelableExtra("data");
        if (commandBean != null) {
            handleCommand(commandBean);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handleCommand(MyCommandItemBean commandBean) {
        if (commandBean != null) {
            // The input is cleared so that any earlier text is not reported.
            et_input.setText("");
            ll_body.setVisibility(View.VISIBLE);
            tv_msg.setText(commandBean.getContent());
            // The end time string is parsed to a date and shown again in the "yyyy-MM-dd HH:mm"
            // format.
            String strTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", DateHelper.getDateFromString(commandBean.getEndTime()).getTime());
            tv_time.setText("截止时间：" + strTime);
            // Status 1 selects report mode; any other value selects receive mode. Each branch
            // replaces the submit listener.
            if (commandBean.getStatus() == 1) {
                tv_title.setText("汇报" + commandBean.sendUserName + "的指令");
                et_input.setVisibility(View.VISIBLE);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportOnClick(commandBean);
                    }
                });
            } else {
                tv_title.setText("来自" + commandBean.sendUserName + "的指令");
                et_input.setVisibility(View.GONE);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        receiveOnClick(commandBean);
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * 接收指令
     *
     * @param commandBean 指令bean类
     */
    private void receiveOnClick(final MyCommandItemBean commandBean) {
        Map<String, String> params = new HashMap<>();
        params.put("instructionId", commandBean.getInstructionId());
        // Sent as a form post holding only instructionId.
        HttpManager.doPostForm("ideal-new-org/api/instruction/receive", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Notifies the sender by IM with action code 1; the last argument is true only
                // when overdue equals 1.
                CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(), commandBean.getSendUserId(), commandBean.getContent(),
                        commandBean.getNumber(), 1, commandBean.getOverdue() == 1);
                showToast("接收成功");
                finish();
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }
        });
    }

    /**
     * 汇报指令
     *
     * @param commandBean 指令bean类
     */
    private void reportOnClick(final MyCommandItemBean commandBean) {
        // The text is trimmed, so input of only whitespace is rejected like empty input.
        final String content = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入汇报内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("instructionId", commandBean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/feedback", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Same notification as receiving, but with action code 2 for a report.
                CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(), commandBean.getSendUserId(), commandBean.getContent(),
                        commandBean.getNumber(), 2, commandBean.getOverdue() == 1);
                showToast("汇报成功");
                finish();
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }
        });
    }

    private void showToast(String msg) {
        // The toast is made on first use and then only has its text changed.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the screen without setting a result.
        finish();
    }
}
