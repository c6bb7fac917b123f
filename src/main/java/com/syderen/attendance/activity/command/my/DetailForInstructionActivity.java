/*
 * Shows one instruction looked up by number, with its status badge, its feedback reports and the
 * actions its status allows: stop, mark not completed, complete, or open MyIdentifiDialog.
 * onCreate reads the "instructionId" extra, binds the views and calls requestListForNew. The first
 * item of that response becomes bean, and setView fills the text and wires the buttons from it.
 * Each action posts bean's instruction id and, on success, sends an IM to the receiving user with
 * a code equal to the resulting status (4 stop, 6 not completed, 3 complete), then closes the
 * activity. Until the fetch succeeds bean is null and no button has a click listener.
 */
package com.syderen.attendance.activity.command.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.adapter.ReportListAdapter;
import com.selmeria.attendance.R;
import com.selmeria.bean.CommandDetail;
import com.selmeria.bean.FeedbackBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailForInstructionActivity extends BaseNActivity {


    private TextView tv_content;
    private Button bt_back;
    private TextView tv_report_content;
    /**
     * Always this activity; used as the context for requests, toasts and dialogs.
     */
    private AppCompatActivity mActivity;
    /**
     * Holds the dialog most recently built by showStopDialog or showCompleteDialog; the close
     * icon's lambda reads it when clicked.
     */
    Dialog dialog;
    private RecyclerView rv;
    private ReportListAdapter mAdapter;
    /**
     * Sent as the "number" query value. The action requests post bean.getInstructionId() instead,
     * so the two identifiers must not be swapped.
     */
    private String instructionId;
    /**
     * Null until requestListForNew succeeds; setView and every request method read it.
     */
    private CommandDetail bean;
    private TextView tv_status;
    private Button bt_stop_only;
    private AppCompatImageView iv_pc;
    private AppCompatTextView tv_information;
    private LinearLayout ll_single;
    private LinearLayout ll_bottom;
    private FrameLayout fl_report;
    private Button bt_complete;
    private Button bt_stop;
    private TextView tv_time;
    private TextView tv_id;
    private TextView mTvReportReason;
    private AppCompatTextView mTvContentTime;
    private AppCompatTextView mTvBackTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_for_instruction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mActivity = this;
        // Null if the activity was started without this extra; the lookup is then sent with a null
        // number.
        instructionId = getIntent().getStringExtra("instructionId");

        setTitle("详情");

        tv_time = findViewById(R.id.tv_time);
        tv_status = findViewById(R.id.tv_status);
        tv_id = findViewById(R.id.tv_id);
        tv_content = findViewById(R.id.tv_content);
        tv_report_content = findViewById(R.id.tv_report_content);
        bt_complete = findViewById(R.id.bt_complete);
        bt_stop = findViewById(R.id.bt_stop);
        mTvReportReason = findViewById(R.id.tv_report_reason);
        rv = findViewById(R.id.rv);
        fl_report = findViewById(R.id.fl_report);
        ll_single = findViewById(R.id.ll_single);
        iv_pc = findViewById(R.id.iv_pc);
        tv_information = findViewById(R.id.tv_information);
        bt_back = findViewById(R.id.bt_back);
        ll_bottom = findViewById(R.id.ll_bottom);
        bt_stop_only = findViewById(R.id.bt_stop_only);
        mTvContentTime = findViewById(R.id.tv_content_time);
        mTvBackTime = findViewById(R.id.tv_back_time);
        // Called only after every view is bound, because its success callback writes to those
        // views.
        requestListForNew();
    }


    /**
     * Parses data.data with Gson into a list and uses only its first element. A null or empty
     * result closes the activity instead of showing a blank screen, and an error only shows a
     * toast.
     */
    private void requestListForNew() {
        Map<String, Object> map = new HashMap<>();
        map.put("number", instructionId);
        HttpManager.doGet("ideal-new-org/api/instruction/ListOfNumber", map, new RxCallback(mActivity, false) {
            @Override
            public void onSuccess(RxResult data) {
                Gson gson = new Gson();
                java.util.List<CommandDetail> list = gson.fromJson(data.data, new TypeToken<List<CommandDetail>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    finish();
                } else {
                    bean = list.get(0);
                    // The adapter is created only for a non-empty feedback list. Otherwise
                    // mAdapter stays null, and setAdapter(null) leaves rv without rows.
                    if (bean.getFeedbackList() != null && !bean.getFeedbackList().isEmpty()) {
                        mAdapter = new ReportListAdapter(bean.getFeedbackList(), mActivity, bean.getStatus());
                    }
                    rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv.setAdapter(mAdapter);
                    // With exactly three feedback entries, the information text and image appear,
                    // and the button that opens MyIdentifiDialog is disabled and greyed out. Two
                    // or four entries leave the button enabled.
                    if (bean.getFeedbackList() != null && bean.getFeedbackList().size() == 3) {
                        tv_information.setVisibility(View.VISIBLE);
                        iv_pc.setVisibility(View.VISIBLE);
                        bt_back.setEnabled(false);
                        bt_back.setBackgroundResource(R.drawable.bg_bt_cannot_touch);
                    }
                    setView();
                }

            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    /**
     * Fills the screen from bean; it is called only once bean is set. A single feedback entry is
     * shown in the ll_single fields, not in the list.
     */
    private void setView() {
        tv_time.setText("截止时间：" + bean.getEndTime());
        tv_content.setText("指令内容:" + bean.getContent());
        List<FeedbackBean> feedbackList = bean.getFeedbackList();
        if (feedbackList != null && feedbackList.size() == 1) {
            tv_report_content.setText(feedbackList.get(0).getContent());
            mTvReportReason.setText(feedbackList.get(0).getReason());
            mTvContentTime.setText(feedbackList.get(0).getCreateTime());
            mTvBackTime.setText(feedbackList.get(0).getReturnTime());

            // With no reason on the single entry, the reason, its title and the return time are
            // hidden. A report without a reason has no return information to show.
            if(TextUtils.isEmpty(feedbackList.get(0).getReason())){
                mTvReportReason.setVisibility(View.GONE);
                mTvBackTime.setVisibility(View.GONE);
                findViewById(R.id.tv_report_reason_tittle).setVisibility(View.GONE);
            }
        }
        tv_id.setText("指令关系： " + bean.getSendPostName() + "  →  " + bean.getReceivePostName()+"("+bean.getReceiveUserName()+")");
        // bt_stop and bt_stop_only open the same dialog; the status check below decides which of
        // the two is visible.
        bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopDialog();
            }
        });

        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompleteDialog();
            }
        });

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackInformationDialog();
            }
        });

        bt_stop_only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopDialog();
            }
        });

        // Only status 2 shows the bottom bar with complete, stop and back. Statuses 0, 1 and 5
        // show just the standalone stop button, and every other status hides both. For example,
        // status 1 hides ll_bottom and shows bt_stop_only.
        int status = bean.getStatus();
        int overdue = bean.getOverdue();
        if (status == 2) {
            ll_bottom.setVisibility(View.VISIBLE);
            bt_stop_only.setVisibility(View.GONE);
            // Only overdue 0 or 1 relabels the complete button; any other value keeps the text
            // from the layout.
            if (overdue == 0) {// 未超时
                bt_complete.setText("完成");
            } else if (overdue == 1) {
                bt_complete.setText("逾期完成");
            }

        } else if (status == 5 || status == 1 || status == 0) {
            ll_bottom.setVisibility(View.GONE);
            bt_stop_only.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
            bt_stop_only.setVisibility(View.GONE);
        }
        // Text and colours depend on status alone, except that overdue 1 turns status 3 into
        // "逾期完成". A status outside 0–6, or an overdue value other than 0 or 1, leaves tv_status as
        // the layout defines it.
        if (status == 0 && overdue == 0) {
            tv_status.setText("待接收");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_zero));
            tv_status.setTextColor(Color.parseColor("#FF7918"));
        } else if (status == 1 && overdue == 0) {
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
            tv_status.setText("待汇报");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
        } else if (status == 2 && overdue == 0) {
            tv_status.setText("待核准");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_two));
            tv_status.setTextColor(Color.parseColor("#6BBA8D"));
        } else if (status == 0 && overdue == 1) {
            tv_status.setText("待接收");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_zero));
            tv_status.setTextColor(Color.parseColor("#FF7918"));

        } else if (status == 1 && overdue == 1) {
            tv_status.setText("待汇报");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_one));
            tv_status.setTextColor(Color.parseColor("#4B83F7"));
        } else if (status == 2 && overdue == 1) {
            tv_status.setText("待核准");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_two));
            tv_status.setTextColor(Color.parseColor("#6BBA8D"));
        } else if (status == 3 && overdue == 0) {
            tv_status.setText("完成");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
        } else if (status == 4 && overdue == 0) {
            tv_status.setText("中止");
            tv_status.setTextColor(Color.parseColor("#999999"));
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
        } else if (status == 3 && overdue == 1) {
            tv_status.setText("逾期完成");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
        } else if (status == 4 && overdue == 1) {
            tv_status.setText("中止");
            tv_status.setBackground(getDrawable(R.drawable.bg_id_control_three));
            tv_status.setTextColor(Color.parseColor("#999999"));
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

        // No feedback hides the whole report block, one entry uses the single-entry layout, and
        // two or more use the list. feedbackList is the same list that bean.getFeedbackList()
        // returns in the later branches.
        if (feedbackList == null || feedbackList.size() == 0) {
            fl_report.setVisibility(View.GONE);
        } else if (bean.getFeedbackList().size() == 1) {
            fl_report.setVisibility(View.VISIBLE);
            ll_single.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else if (bean.getFeedbackList().size() > 1) {
            fl_report.setVisibility(View.VISIBLE);
            ll_single.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    // 中止弹出框
    private void showStopDialog() {
        // The negative button ("未完成") records the instruction as not completed, and the positive
        // one ("中止") stops it. The close icon dismisses the dialog without sending any request.
        IOSDialog.Builder builder = new IOSDialog.Builder(mActivity);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item_can_cancel_top, null);
        builder.setContentView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("请选择中止当前指令的最终状态？");
        builder.setContentGravity(Gravity.CENTER);
        builder.setNegativeButton("未完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 请求改变状态
                requestUnComplete();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("中止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 请求改变状态 发送im
                requestStop();

                dialog.dismiss();
            }
        });
        // The field is assigned before the close icon is wired, so when that lambda runs it
        // dismisses this dialog.
        dialog = builder.create();
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Touching outside the dialog does not dismiss it, so the user must pick a button or the
        // close icon.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * On success, sends an IM with code 4, the status the badge shows as "中止", to the receiving
     * user, then closes the screen. On error the screen stays open and shows the error.
     */
    private void requestStop() {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/stop", map, new RxCallback(mActivity, true) {
            @Override
            public void onSuccess(RxResult data) {
                if(bean!=null){
                    CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(),bean.getReceiveUserId(), bean, 4);
                }
                ToastUtil.showToast(mActivity, "中止");
                finish();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });

    }

    /**
     * Same flow as requestStop, but it hits the notComplete endpoint and sends code 6, the status
     * shown as "未完成".
     */
    private void requestUnComplete() {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/notComplete", map, new RxCallback(mActivity, true) {
            @Override
            public void onSuccess(RxResult data) {

                ToastUtil.showToast(mActivity, "未完成");
                if(bean!=null){
                    CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(),bean.getReceiveUserId(), bean, 6);
                }
                finish();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }


    // 完成弹窗
    private void showCompleteDialog() {
        // A plain confirmation; cancel only dismisses it, and confirm calls requestComplete.
        IOSDialog.Builder builder = new IOSDialog.Builder(mActivity);
        builder.setMessage("是否确定完成此条指令？");
        builder.setContentGravity(Gravity.CENTER);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 请求完成接口 发送IM
                requestComplete();

                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends code 3, the status shown as "完成" or "逾期完成", to the receiving user after the server
     * accepts the request. The activity then finishes so the caller can reload.
     */
    private void requestComplete() {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/complete", map, new RxCallback(mActivity, true) {
            @Override
            public void onSuccess(RxResult data) {
                ToastUtil.showToast(mActivity, "确认完成");
               if(bean!=null){
                   CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(),bean.getReceiveUserId(), bean, 3);
               }
                finish();
            }

            @Override
            public void onError(int code, String error) {
                showToast(error);
            }
        });
    }


    // 汇报弹出框
    private void showBackInformationDialog() {

        // Passes bean to MyIdentifiDialog. Its callback closes this activity, so the updated
        // instruction is read again the next time it is opened.
        new MyIdentifiDialog(mActivity, bean, new MyIdentifiDialog.onListener() {
            @Override
            public void OnListener() {
                finish();
            }
        }).show();
    }
}
