/*
 * Loads one instruction by the number passed in the launching intent, shows its details and a
 * status badge, and lets the receiver either accept it or file a written report, depending on its
 * status. onCreate binds the views and then calls requestList. requestList fetches the matching
 * instructions, keeps the first one in bean, builds the feedback list and then calls setView,
 * which reads bean and so must not run before that response. setView chooses one of three modes: a
 * report form for status 1 or 5, an accept button for status 0, or a read-only view for any other
 * status. A successful report or accept sends an IM notice to the sender through CommandIMUtils
 * and closes the screen.
 */
package com.syderen.attendance.activity.command.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.adapter.ReportListForAcceptAdapter;
import com.selmeria.attendance.R;
import com.selmeria.bean.CommandDetail;
import com.selmeria.bean.FeedbackBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseNActivity {
    /**
     * The first instruction returned by requestList. It stays null until that response arrives,
     * and setView and both click handlers read it.
     */
    private CommandDetail               bean;
    private TextView                    tv_time;
    private TextView                    tv_id;
    private TextView                    tv_content;
    private TextView                    tv_status;
    private TextView                    tv_report_content;
    private TextView                    mTvReportContentAbove;
    private EditText                    et_report_content;
    private RelativeLayout              rl_2;
    private Button                      bt_submit;
    private AppCompatTextView           mTvAmount;
    private FrameLayout                 mFlEt;
    private RecyclerView                rv;
    private ReportListForAcceptAdapter  mAdapter;
    List<CommandDetail> mList = new ArrayList<>();
    /**
     * Read from the "instructionId" intent extra and sent as the "number" query parameter.
     */
    private String instructionId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report;
    }


    /**
     * Closes the screen with a toast if no id was passed. Otherwise it fetches the instructions
     * for that number; nothing is shown until the response arrives.
     */
    private void requestList() {
        if (instructionId == null || instructionId.isEmpty()) {
            showToast("数据异常");
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("number", instructionId);
        HttpManager.doGet("ideal-new-org/api/instruction/ListOfNumber", params, new RxCallback(mActivity, false) {

            @Override
            public void onSuccess(RxResult result) {
                Gson gson = new Gson();
                List<CommandDetail> mList = gson.fromJson(result.data, new TypeToken<List<CommandDetail>>() {
                }.getType());


                // A null or empty result closes the screen without a message, so setView is never
                // reached and bean stays null.
                if (mList==null||mList.size()==0){
                    finish();
                    return;
                }
                // Only the first matching instruction is used; any further ones are ignored.
                bean=mList.get(0);
                List<FeedbackBean> feedbackList = bean.getFeedbackList();
                if (feedbackList!=null&&!feedbackList.isEmpty()){
                    // an empty entry gives room for a new report
                    if (bean.getStatus()==1||bean.getStatus()==5) {
                        // It is appended to bean's own list, so setView's size checks count it.
                        // For example, a status 1 instruction with 2 earlier reports ends up with
                        // 3 entries.
                        FeedbackBean feedbackBean = new FeedbackBean("", "", "", "", "", false, "", "");
                        feedbackList.add(feedbackList.size(), feedbackBean);
                    }
                    // The list appears only with more than one entry. A lone report with no
                    // placeholder stays hidden, and setView shows its text above the label
                    // instead.
                    if (feedbackList.size()>1) {
                        rv.setVisibility(View.VISIBLE);
                    }
                    // The last adapter flag is false exactly in the statuses that received the
                    // blank placeholder entry, and true in all others.
                    if (bean.getStatus() == 1||bean.getStatus()==5) {
                        mAdapter = new ReportListForAcceptAdapter(feedbackList, ReportActivity.this, false);
                    } else {
                        mAdapter = new ReportListForAcceptAdapter(feedbackList, ReportActivity.this, true);
                    }
                    // The layout manager and adapter are attached only when feedback exists.
                    // Otherwise rv keeps whatever the layout gives it.
                    rv.setLayoutManager(new LinearLayoutManager(ReportActivity.this));
                    rv.setAdapter(mAdapter);
                }
                // Runs only on this success path, after bean is set.
                setView();
            }

            @Override
            public void onError(int type, String msg) {
                // On a request error the toast is shown but the screen stays open with its fields
                // unfilled.
                showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instructionId = getIntent().getStringExtra("instructionId");
        setTitle("详情");
        tv_time = findViewById(R.id.tv_time);
        tv_report_content = findViewById(R.id.tv_report_content);
        mTvReportContentAbove = (TextView) findViewById(R.id.tv_report_content_above);
        tv_status = findViewById(R.id.tv_status);
        tv_id = findViewById(R.id.tv_id);
        tv_content = findViewById(R.id.tv_content);
        et_report_content = findViewById(R.id.et_report_content);
        rl_2 = findViewById(R.id.rl_2);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        mFlEt = (FrameLayout) findViewById(R.id.fl_et);
        mTvAmount = (AppCompatTextView) findViewById(R.id.tv_amount);
        rv = findViewById(R.id.rv);
        // Called last, after every view is bound, because the callback writes to them.
        requestList();
    }

    /**
     * Fills the detail texts and the status badge, then sets up the action mode for bean's status.
     */
    private void setView() {
        tv_time.setText("截止时间：" + bean.getEndTime());
        tv_content.setText("指令内容：" + bean.getContent());
        tv_id.setText("指令关系： " + bean.getSendPostName() + "  →  " + bean.getReceivePostName() + "(" + bean.getReceiveUserName() + ")");
        int status = bean.getStatus();
        int overdue = bean.getOverdue();
        // Each (status, overdue) pair picks a label, background and text colour. Overdue changes
        // the label only for status 3 ("逾期完成" versus "已完成"). Any other pair, such as status 7,
        // leaves tv_status as the layout defines it.
        if (status == 0 && overdue == 0) {
            tv_status.setText("待执行");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_zero));
            tv_status.setTextColor(Color.parseColor("#FF7918"));
        } else if (status == 1 && overdue == 0) {
            tv_status.setText("待汇报");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
        } else if (status == 2 && overdue == 0) {
            tv_status.setText("待确认");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_two));
            tv_status.setTextColor(Color.parseColor("#6BBA8D"));
        } else if (status == 0 && overdue == 1) {
            tv_status.setText("待执行");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_zero));
            tv_status.setTextColor(Color.parseColor("#FF7918"));
        } else if (status == 1 && overdue == 1) {
            tv_status.setText("待汇报");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
        } else if (status == 3 && overdue == 0) {
            tv_status.setText("已完成");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
        } else if (status == 4 && overdue == 0) {
            tv_status.setText("已中止");
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
        } else if (status == 3 && overdue == 1) {
            tv_status.setText("逾期完成");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
        } else if (status == 4 && overdue == 1) {
            tv_status.setText("已中止");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
        } else if (status == 2 && overdue == 1) {
            tv_status.setText("待确认");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_two));
            tv_status.setTextColor(Color.parseColor("#6BBA8D"));
        } else if (status == 5 && overdue == 0) {
            tv_status.setText("汇报退回");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
        } else if (status == 5 && overdue == 1) {
            tv_status.setText("汇报退回");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
        } else if (status == 6 && overdue == 0) {
            tv_status.setText("未完成");
            tv_status.setTextColor(Color.parseColor("#EE0101"));
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_overdue));
        } else if (status == 6 && overdue == 1) {
            tv_status.setText("未完成");
            tv_status.setTextColor(Color.parseColor("#EE0101"));
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_overdue));
        }

        // Report mode for status 1 or 5: requestList has already appended a blank placeholder to
        // the feedback list in these statuses whenever the list was non-empty.
        if (bean.getStatus()==1||bean.getStatus()==5){
            mTvReportContentAbove.setVisibility(View.GONE);
            List<FeedbackBean> feedbackList = bean.getFeedbackList();
            if (feedbackList!=null&&!feedbackList.isEmpty()){
                // The minus one discounts that placeholder, so the input shows while fewer than 3
                // real reports exist. With 3 real reports plus the placeholder, 4 - 1 = 3 is not
                // below 3, so the input stays hidden. With a null or empty list the frame keeps
                // its layout visibility.
                if (feedbackList.size()-1<3){
                    mFlEt.setVisibility(View.VISIBLE);
                }
            }
            // Added once per setView call, and setView runs once per successful load.
            et_report_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    int length = text.length();

                    // Over-long text is cut to its first 250 characters. The setText call fires
                    // this method again with length 250, which takes the else branch. For example,
                    // pasting 260 characters keeps 250 and places the cursor at the end.
                    if (length > 250) {
                        ToastUtil.showToast(ReportActivity.this, "字数不可超过250个");
                        String substring = text.substring(0, 250);
                        et_report_content.setText(substring);
                        mTvAmount.setText("250/250");
                        et_report_content.setSelection(250);
                    } else {
                        mTvAmount.setText(length + "/250");
                    }
                }
            });
            bt_submit.setVisibility(View.VISIBLE);
            bt_submit.setText("汇报");
            tv_report_content.setText("汇报内容：");
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty only checks for zero length, so text made only of spaces
                    // still passes.
                    if (TextUtils.isEmpty(et_report_content.getText().toString())) {
                        ToastUtil.showToast(ReportActivity.this, "请填写汇报内容");
                        return;
                    }
                    Map<String, String> par = new HashMap<>();
                    par.put("content", et_report_content.getText().toString());
                    // Uses the id from bean, not the number taken from the intent.
                    par.put("instructionId", bean.getInstructionId());
                    HttpManager.doPostForm("ideal-new-org/api/instruction/feedback", par, new RxCallback(ReportActivity.this, false) {

                        @Override
                        public void onSuccess(RxResult result) {
                            // Any call to onSuccess counts as done here. The sender is notified
                            // with code 2 (the accept path uses 1) and the screen closes.
                            if (bean!=null){
                                CommandIMUtils.getSkUserIdAndSendCommandIM(ReportActivity.this.mActivity
                                        ,bean.getSendUserId(),bean,2);
                                showToast("汇报成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(int type, String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
        }else if (bean.getStatus()==0){
            // Accept mode for status 0: no input, and the button posts to the receive endpoint.
            mFlEt.setVisibility(View.GONE);
            bt_submit.setVisibility(View.VISIBLE);
            mTvReportContentAbove.setVisibility(View.GONE);
            bt_submit.setText("接收");
            tv_report_content.setText("汇报内容：");
            bt_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, String> par = new HashMap<>();
                    par.put("instructionId", bean.getInstructionId());
                    HttpManager.doPostForm("ideal-new-org/api/instruction/receive", par, new RxCallback(ReportActivity.this, false) {
                        @Override
                        public void onSuccess(RxResult result) {
                            // A response that reaches onSuccess but is not successful shows the
                            // server message and keeps the screen open.
                            if (result.isSuccess()) {
                                showToast("已接收");
                                CommandIMUtils.getSkUserIdAndSendCommandIM(ReportActivity.this.mActivity
                                        ,bean.getSendUserId(),bean,1);
                                finish();
                            }else {
                                showToast( result.getMessage());
                            }
                        }

                        @Override
                        public void onError(int type, String msg) {
                            showToast(msg);
                        }
                    });

                }
            });
        }else {
            // Every other status is read-only: no button and no input.
            bt_submit.setVisibility(View.GONE);
            mFlEt.setVisibility(View.GONE);
            List<FeedbackBean> feedbackList = bean.getFeedbackList();
            if (feedbackList!=null&&!feedbackList.isEmpty()){
                // With several entries, the RecyclerView made visible in requestList shows them
                // all. With exactly one, its text goes above the label and the creation time is
                // appended after padding spaces.
                if (feedbackList.size()>1){
                    mTvReportContentAbove.setVisibility(View.GONE);
                    tv_report_content.setText("汇报内容:");
                }else {
                    mTvReportContentAbove.setVisibility(View.VISIBLE);
                    mTvReportContentAbove.setText(bean.getFeedbackContent());
                    tv_report_content.setText("汇报内容：                              " + bean.getCreateTime());
                }


            }
        }
    }
}
