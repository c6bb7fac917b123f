/*
 * Renders each command record as one list row showing its deadline, content, sender-to-receiver
 * relation and optional report text, and styles a status badge from the status and overdue flags.
 * Rows awaiting approval (status 2) get stop, complete and return buttons. Rows waiting to be
 * received, waiting for a report, or with a returned report (0, 1, 5) get a single stop button.
 * Stop and complete first open a confirmation dialog held in the shared dialog field; confirming
 * posts the instructionId as a form to a server endpoint, and on success sends an IM notice to the
 * receiver and reports the row position and an action type to the onListener callback. A return
 * click goes straight to the callback with no request.
 */
package com.syderen.attendance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.attendance.activity.command.CommandIMUtils;
import com.selmeria.bean.CommandDetail;
import com.selmeria.bean.FeedbackBean;
import com.selmeria.common.R;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row's button handlers capture that bind's holder and item, so a later server response can
 * still read the row's layout position at that moment.
 */
public class OrderListAdapter extends BaseQuickAdapter<CommandDetail, BaseViewHolder> {


    /**
     * May be null; every call site checks it before use, so without a listener the actions still
     * run and just notify nobody.
     */
    private onListener listener;
    /**
     * Shared by both dialog methods and replaced each time one is built; the stop dialog's close
     * icon dismisses whatever this field holds when it is tapped.
     */
    Dialog dialog;
    /**
     * Used to build dialogs, inflate the stop dialog view, show toasts and as the RxCallback
     * context; the constructor only accepts a FragmentActivity.
     */
    private Context mContext;

    /**
     * Binds every item to the item_order layout; the data list goes to the base adapter, which
     * owns it from then on.
     */
    public OrderListAdapter(FragmentActivity mContext, List<CommandDetail> data, onListener listener) {
        super(R.layout.item_order, data);
        this.listener = listener;
        this.mContext = mContext;
    }

    /**
     * Runs on every bind of a recycled holder, so each branch sets visibility, enabled state, text
     * and listeners itself instead of relying on layout defaults left over from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommandDetail item) {
        LinearLayout llAll = helper.getView(R.id.ll_all);
        int status = item.getStatus();
        //0待接收  1待汇报  2待核准 3完成 4中止 5汇报退回 6未完成
        helper.setText(R.id.tv_time, "截止时间："+item.getEndTime());
        helper.setText(R.id.tv_content, "指令内容:" + item.getContent());

        String feedbackContent = item.getFeedbackContent();
        // Null and empty feedback both count as empty; the line is then set to gone, so it takes
        // no space in the row.
        if (!TextUtils.isEmpty(feedbackContent)) {
            helper.setVisible(R.id.tv_report_content, true);
            helper.setText(R.id.tv_report_content, "汇报内容： " + feedbackContent);
        } else {
            helper.setGone(R.id.tv_report_content, true);
        }
        // For example, sender post A, receiver post B and receiver user C give "指令关系: A  →  B(C)";
        // a null name is printed as "null" by string concatenation.
        String message = "指令关系: " + item.getSendPostName() + "  →  " + item.getReceivePostName() + "(" + item.getReceiveUserName() + ")";
        helper.setText(R.id.tv_id, message);
        // Besides the badge colours, this flag only changes the complete button's text and the
        // status 3 label.
        int overdue = item.getOverdue(); //0 不逾期 1 逾期
        // Only rows awaiting approval show the three-button bar; the stand-alone stop button is
        // hidden so just one stop control is visible.
        if (status == 2) {  //任务：待核准
            helper.setVisible(R.id.rl_bottom, true);
            helper.setGone(R.id.bt_stop_only, true);
            Button btStop = helper.getView(R.id.bt_stop);
            // Listeners are set again on every bind so a click acts on the item bound now, not on
            // one the holder showed before.
            btStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStopDialog(helper, item);
                }
            });
            Button btComplete = helper.getView(R.id.bt_complete);
            // Overdue 0 shows "完成" and overdue 1 shows "逾期完成" on the button; the confirm dialog
            // and request are the same either way.
            if (overdue == 0) {
                btComplete.setText("完成");
            } else if (overdue == 1) {
                btComplete.setText("逾期完成");
            }

            btComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCompleteDialog(helper, item);
                }
            });

            Button btBack = helper.getView(R.id.bt_back);
            List<FeedbackBean> feedbackList = item.getFeedbackList();
            // At most three returns are allowed: a feedback list of size 3 disables the button and
            // greys it out, while size 2 or a null list keeps it active.
            if (feedbackList != null && feedbackList.size() >= 3) {//已退回3次，不能再点击
                btBack.setEnabled(false);
                btBack.setBackgroundResource(com.selmeria.attendance.R.drawable.bg_bt_cannot_touch);
            } else {
                // Re-enabling here matters because a recycled holder may have been disabled for an
                // earlier item.
                btBack.setEnabled(true);
                btBack.setBackgroundResource(com.selmeria.attendance.R.drawable.bg_back_task);
            }
            btBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Return needs no network call here; the host gets type 3 and the position
                        // read at click time.
                        listener.OnListener(helper.getLayoutPosition(), 3);
                    }
                }
            });
        } else {
            // These three statuses share one stop button outside the bottom bar, which opens the
            // same stop dialog as status 2.
            if (status == 5 || status == 1 || status == 0) {//待接收、待汇报、汇报退回状态，只显示中止按钮
                helper.setGone(R.id.rl_bottom, true);
                helper.setVisible(R.id.bt_stop_only, true);
                Button btStop = helper.getView(R.id.bt_stop_only);
                btStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStopDialog(helper, item);
                    }
                });
            } else {
                // Statuses 3, 4, 6 and any other value get no action buttons.
                helper.setGone(R.id.rl_bottom, true);
                helper.setGone(R.id.bt_stop_only, true);
            }
        }

        if (status == 2) {
            // The red dot shows only for rows awaiting approval; every other status hides it.
            helper.setGone(R.id.iv_dot_red, false);
        } else {
            helper.setGone(R.id.iv_dot_red, true);
        }
        // The chain matches each status from 0 to 6 with overdue 0 or 1. Open states (0, 1, 2, 5)
        // use dark text, and closed states (3, 4, 6) use grey text. Status 6 also gets the red
        // badge. Overdue only changes the label for status 3, which reads "逾期完成" instead of "完成".
        if (status == 0 && overdue == 0) {
            helper.setText(R.id.tv_status, "待接收");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_zero);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF7918"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
            // The whole row is set enabled in every matched branch.
            llAll.setEnabled(true);
        } else if (status == 1 && overdue == 0) {
            helper.setText(R.id.tv_status, "待汇报");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
            llAll.setEnabled(true);
        } else if (status == 2 && overdue == 0) {
            helper.setText(R.id.tv_status, "待核准");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
            llAll.setEnabled(true);
        } else if (status == 0 && overdue == 1) {
            helper.setText(R.id.tv_status, "待接收");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_zero);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF7918"));

            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 1 && overdue == 1) {
            helper.setText(R.id.tv_status, "待汇报");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 2 && overdue == 1) {
            helper.setText(R.id.tv_status, "待核准");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 3 && overdue == 0) {
            helper.setText(R.id.tv_status, "完成");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

        } else if (status == 4 && overdue == 0) {
            helper.setText(R.id.tv_status, "中止");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 3 && overdue == 1) {
            helper.setText(R.id.tv_status, "逾期完成");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

        } else if (status == 4 && overdue == 1) {
            helper.setText(R.id.tv_status, "中止");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

        } else if (status == 5 && overdue == 0) {
            helper.setText(R.id.tv_status, "汇报退回");
            llAll.setEnabled(true);
            // A returned report reuses the blue badge of status 1, since both mean the receiver
            // owes a report.
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 5 && overdue == 1) {
            helper.setText(R.id.tv_status, "汇报退回");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 6 && overdue == 0) {
            helper.setText(R.id.tv_status, "未完成");
            llAll.setEnabled(true);
            // Unfinished rows are the only ones with a red badge and red label text.
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 6 && overdue == 1) {
            helper.setText(R.id.tv_status, "未完成");
            llAll.setEnabled(true);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            helper.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        }

    }

    /**
     * Cancel only dismisses, and tapping outside does not close the dialog, so only the two
     * buttons or the back key end it. Confirm starts the asynchronous request and dismisses at
     * once, without waiting for the response.
     */
    private void showCompleteDialog(final BaseViewHolder helper, final CommandDetail item) {
        IOSDialog.Builder builder = new IOSDialog.Builder(mContext);
        builder.setMessage("是否确定完成此条指令？");
        builder.setContentGravity(Gravity.CENTER);
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("确定", (dialog, which) -> {
            requestComplete(item, helper);
            dialog.dismiss();
        });

        // Stored in the shared field, replacing any dialog built earlier.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts the instructionId to the complete endpoint; the row's new state reaches the host only
     * through the listener on success.
     */
    private void requestComplete(CommandDetail bean, final BaseViewHolder helper) {
        Map<String, String> param = new HashMap<>();
        param.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/complete", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult data) {
                // Code 3 goes to the item's receiving user; the stop and not-complete requests
                // send 4 and 6 instead.
                CommandIMUtils.getSkUserIdAndSendCommandIM(OrderListAdapter.this.getContext(), bean.getReceiveUserId(), bean, 3);
                ToastUtil.showToast(OrderListAdapter.this.mContext, "确认完成");

                if (OrderListAdapter.this.listener != null) {
                    // Type 2 is the only completion type; the position is read when the response
                    // arrives, not when the button was tapped.
                    OrderListAdapter.this.listener.OnListener(helper.getLayoutPosition(), 2);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                // On failure the server's description is shown and the listener is not called, so
                // the row stays as it was.
                ToastUtil.showToast(OrderListAdapter.this.mContext, desc);
            }
        });

    }


    /**
     * Builds a custom-view dialog in which both buttons end the command: the negative "未完成" button
     * runs requestUnComplete, and the positive "中止" button runs requestStop. Each dismisses
     * immediately after starting its request.
     */
    private void showStopDialog(final BaseViewHolder helper, final CommandDetail item) {
        IOSDialog.Builder builder = new IOSDialog.Builder(mContext);
        // Inflated with no parent, so the view's layout params come from the dialog once it is set
        // as content.
        View view = LayoutInflater.from(mContext).inflate(com.selmeria.attendance.R.layout.dialog_item_can_cancel_top, null);
        builder.setContentView(view);
        TextView tvTitle = view.findViewById(com.selmeria.attendance.R.id.tv_title);
        tvTitle.setText("请选择中止当前指令的最终状态？");
        builder.setContentGravity(Gravity.CENTER);
        builder.setNegativeButton("未完成", (dialog, which) -> {
            requestUnComplete(item, helper);
            dialog.dismiss();

        });
        builder.setPositiveButton("中止", (dialog, which) -> {
            requestStop(item, helper);
            dialog.dismiss();
        });

        dialog = builder.create();
        // The lambda's parameter is v, so dialog here is the field, read when the icon is tapped.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same flow as requestComplete but to the stop endpoint, sending IM code 4 and listener type
     * 1, with no success toast.
     */
    private void requestStop(CommandDetail bean, final BaseViewHolder helper) {
        Map<String, String> param = new HashMap<>();
        param.put("instructionId", bean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/stop", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult data) {
                CommandIMUtils.getSkUserIdAndSendCommandIM(OrderListAdapter.this.getContext(), bean.getReceiveUserId(), bean, 4);
                if (OrderListAdapter.this.listener != null) {
                    OrderListAdapter.this.listener.OnListener(helper.getLayoutPosition(), 1);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                ToastUtil.showToast(OrderListAdapter.this.mContext, desc);
            }
        });

    }

    /**
     * Sends IM code 6 on success and, like stop, gives the listener type 1.
     */
    private void requestUnComplete(CommandDetail bean, final BaseViewHolder helper) {
        Map<String, String> param = new HashMap<>();
        param.put("instructionId", bean.getInstructionId());
        // Only the endpoint and the IM code differ from requestStop, so the listener cannot tell
        // these two outcomes apart by type.
        HttpManager.doPostForm("ideal-new-org/api/instruction/notComplete", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult data) {
                CommandIMUtils.getSkUserIdAndSendCommandIM(OrderListAdapter.this.getContext(), bean.getReceiveUserId(), bean, 6);
                if (OrderListAdapter.this.listener != null) {
                    OrderListAdapter.this.listener.OnListener(helper.getLayoutPosition(), 1);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                ToastUtil.showToast(OrderListAdapter.this.mContext, desc);
            }
        });
    }


    /**
     * Here id is the adapter layout position; type 1 means stopped or marked unfinished, 2 means
     * completed, and 3 means the return button was tapped.
     */
    public interface onListener {
        void OnListener(int id, int type);
    }


}
