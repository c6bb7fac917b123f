/*
 * Renders each CommandDetail as an item_history_command row, choosing which action buttons appear
 * from the command's type and status, and styling the status label from the status and overdue
 * pair. Some buttons report straight to the caller's onListener with the row's layout position and
 * an action code. Others first open a confirmation dialog. A confirmed dialog posts the
 * instructionId as a form to the complete, stop or notComplete endpoint. On success it sends a
 * command IM through CommandIMUtils and then calls the listener so the caller can refresh the
 * list.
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
import com.selmeria.attendance.R;
import com.selmeria.bean.CommandDetail;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指令adapter
 */
public class HistoryCommandListAdapter extends BaseQuickAdapter<CommandDetail, BaseViewHolder> {
    /**
     * The FragmentActivity from the constructor, used as the context for the dialogs, the HTTP
     * callbacks, the IM helper and the toasts.
     */
    private Context mContext;
    /**
     * May be null; every call site checks it before use, so a null listener silently drops the
     * action codes.
     */
    private onListener listener;

    public HistoryCommandListAdapter(FragmentActivity mContext, List<CommandDetail> data, onListener listener) {
        super(R.layout.item_history_command, data);
        this.listener = listener;
        this.mContext = mContext;
    }


    /**
     * Rows are recycled, so every view state this method touches must be set on each bind.
     * Branches that skip a view leave it as the previous item left it.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommandDetail item) {
        LinearLayout view = holder.getView(com.selmeria.common.R.id.ll_all);
        holder.setText(R.id.tv_time, "截止时间：" + item.getEndTime());
        holder.setText(R.id.tv_content, "指令内容:" + item.getContent());
        String feedbackContent = item.getFeedbackContent();
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one removes
        // the report line with GONE rather than leaving a blank gap.
        if (!TextUtils.isEmpty(feedbackContent)) { //有汇报内容显示
            holder.setVisible(R.id.tv_report_content, true);
            holder.setText(R.id.tv_report_content, "汇报内容： " + feedbackContent);
        } else { //没有汇报内容隐藏
            holder.setGone(R.id.tv_report_content, true);
        }
        // Builds the relationship line as the sender post name, an arrow, the receiver post name
        // and the receiver user name in parentheses. Null parts are concatenated as the text
        // "null".
        holder.setText(R.id.tv_id, "指令关系: " + item.getSendPostName() + "  →  " + item.getReceivePostName() + "(" + item.getReceiveUserName() + ")");
        int status = item.getStatus();
        int type = item.getType();
        int overdue = item.getOverdue();
        // Type 1 rows get the stop, complete and back controls inside fl. Type 2 rows get only the
        // report button. Any other type changes no buttons at all.
        if (type == 1) {
            //状态按钮布局
            holder.setGone(R.id.rl_bottom_2, true);
            holder.setGone(R.id.rl_bottom_3, true);
            holder.setGone(R.id.rl_bottom, true);
            holder.setVisible(R.id.fl, true);
            // Status 2 is the only case that shows rl_bottom with stop, complete and back
            // together.
            if (status == 2) {//待核准
                holder.setVisible(R.id.rl_bottom, true);
                Button button = holder.getView(R.id.bt_stop);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStopDialog(holder, item);
                    }
                });
                //完成指令
                Button complete = holder.getView(R.id.bt_complete);
                // Overdue 0 labels the button "完成" and overdue 1 labels it "逾期完成". Any other value
                // leaves whatever text the button already holds.
                if (overdue == 0) {
                    complete.setText("完成");
                } else if (overdue == 1){
                    complete.setText("逾期完成");
                }
                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCompleteDialog(holder, item);
                    }
                });
                //退回指令
                Button btBack = holder.getView(R.id.bt_back);
                // Re-enabled on every bind because a recycled button may have been greyed out by
                // an earlier tap on another item.
                btBack.setEnabled(true);
                btBack.setBackgroundResource(R.drawable.bg_back_task);
                btBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The feedback count is checked only at tap time. With exactly 3 entries
                        // the tap greys the button and sends nothing. Any other count sends action
                        // code 3 with the current layout position.
                        if (item.getFeedbackList().size() == 3) {
                            btBack.setEnabled(false);
                            btBack.setBackgroundResource(R.drawable.bg_bt_cannot_touch);
                        } else {
                            btBack.setEnabled(true);
                            btBack.setBackgroundResource(R.drawable.bg_back_task);
                            if (listener != null) {
                                listener.OnListener(holder.getLayoutPosition(), 3);
                            }
                        }
                    }
                });
            } else if (status == 5 || status == 1 || status == 0) {  //待接收、待汇报、汇报退回：仅可中止
                holder.setVisible(R.id.rl_bottom_3, true);
                Button sureStop = holder.getView(R.id.bt_stop_only);
                sureStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStopDialog(holder, item);
                    }
                });
            } else {
                // Any other status, such as the finished states 3, 4 and 6, hides the whole fl
                // button area.
                holder.setGone(R.id.fl, true);
            }
        } else if (type == 2) {
            holder.setGone(R.id.rl_bottom, true);
            if (status == 1 || status == 5) {//待汇报或汇报退回
                holder.setText(com.selmeria.common.R.id.bt_reportoraccept, "汇报");
                holder.getView(com.selmeria.common.R.id.bt_reportoraccept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnListener(holder.getLayoutPosition(), 4);
                        }
                    }
                });
                // setGone(false) makes the button visible again in case a recycled row had hidden
                // it.
                holder.setGone(com.selmeria.common.R.id.bt_reportoraccept, false);
            } else {
                holder.setGone(com.selmeria.common.R.id.bt_reportoraccept, true);
            }
        }
        // Each status and overdue pair sets the label text, its background and the colours of four
        // text views. Active states (0, 1, 2, 5) use dark text, and finished states (3, 4, 6) use
        // grey #86909C. For example, status 3 with overdue 1 shows "逾期完成" on bg_id_control_three
        // in grey. A pair not listed here, such as overdue 2, leaves the previous styling in
        // place.
        if (status == 0 && overdue == 0) {//待接收
            holder.setText(R.id.tv_status, "待接收");
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_zero);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF7918"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
            view.setEnabled(true);
        } else if (status == 1 && overdue == 0) {//待汇报
            holder.setText(R.id.tv_status, "待汇报");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 2 && overdue == 0) {//待核准
            holder.setText(R.id.tv_status, "待核准");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 0 && overdue == 1) {//待接收(逾期)
            holder.setText(R.id.tv_status, "待接收");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 1 && overdue == 1) {// 待汇报(逾期)
            holder.setText(R.id.tv_status, "待汇报");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 2 && overdue == 1) {//待核准(逾期)
            holder.setText(R.id.tv_status, "待核准");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 3 && overdue == 0) {//完成
            holder.setText(R.id.tv_status, "完成");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 4 && overdue == 0) {//中止
            holder.setText(R.id.tv_status, "中止");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 3 && overdue == 1) {//逾期完成
            holder.setText(R.id.tv_status, "逾期完成");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 4 && overdue == 1) {//中止(逾期)
            holder.setText(R.id.tv_status, "中止");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 5 && overdue == 0) {//汇报退回
            holder.setText(R.id.tv_status, "汇报退回");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 5 && overdue == 1) {//汇报退回(逾期)
            holder.setText(R.id.tv_status, "汇报退回");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));
        } else if (status == 6 && overdue == 0) {//未完成
            holder.setText(R.id.tv_status, "未完成");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        } else if (status == 6 && overdue == 1) {//未完成(逾期)
            holder.setText(R.id.tv_status, "未完成");
            view.setEnabled(true);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
            holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));
        }
    }

    /**
     * Shared by both dialog methods and overwritten each time either one creates a dialog.
     */
    Dialog dialog;

    /**
     * Asks for confirmation before completing. Cancel only dismisses, and confirm starts
     * requestComplete.
     */
    private void showCompleteDialog(BaseViewHolder holder, CommandDetail item) {
        IOSDialog.Builder builder = new IOSDialog.Builder(mContext);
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
                // The request runs asynchronously, so the dialog closes right away and the result
                // arrives later through the RxCallback.
                requestComplete(item, holder);
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // Tapping outside does not dismiss, so the user must choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //完成指令确认
    private void requestComplete(CommandDetail item, BaseViewHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", item.getInstructionId());
        // On success the IM is sent with code 3, which matches the completed status value 3 in
        // convert. A toast follows, and then listener code 2. On failure only the server message
        // is toasted.
        HttpManager.doPostForm("ideal-new-org/api/instruction/complete", map, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                CommandIMUtils.getSkUserIdAndSendCommandIM(mContext, item.getReceiveUserId(), item, 3);
                ToastUtil.showToast(mContext, "确认完成");
                if (listener != null) {
                    // The position is read when the response arrives, not when the button was
                    // tapped, so it reflects the holder's layout position at that moment.
                    listener.OnListener(holder.getLayoutPosition(), 2);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Offers two final states for the command. "未完成" leads to requestUnComplete, "中止" leads to
     * requestStop, and the close icon only dismisses.
     */
    private void showStopDialog(BaseViewHolder holder, CommandDetail item) {
        IOSDialog.Builder builder = new IOSDialog.Builder(mContext);
        // Inflated with a null parent because the builder takes the view as its content. The title
        // text is then set on this inflated view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_can_cancel_top, null);
        builder.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("请选择中止当前指令的最终状态？");
        builder.setContentGravity(Gravity.CENTER);
        //未完成
        builder.setNegativeButton("未完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestUnComplete(item, holder);
                dialog.dismiss();
            }
        });
        //中止
        builder.setPositiveButton("中止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestStop(item, holder);
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // The lambda reads the dialog field when the icon is tapped, so it dismisses whichever
        // dialog was created most recently.
        view.findViewById(com.selmeria.common.R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //中止指令
    private void requestStop(CommandDetail item, BaseViewHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", item.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/stop", map, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (item != null) {
                    CommandIMUtils.getSkUserIdAndSendCommandIM(mContext, item.getReceiveUserId(), item, 4);
                }
                if (listener != null) {
                    listener.OnListener(holder.getLayoutPosition(), 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    //请求将状态设置为未完成
    private void requestUnComplete(CommandDetail item, BaseViewHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("instructionId", item.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/notComplete", map, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (item != null) {
                    CommandIMUtils.getSkUserIdAndSendCommandIM(mContext, item.getReceiveUserId(), item, 6);
                }
                if (listener != null) {
                    listener.OnListener(holder.getLayoutPosition(), 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * The type argument is an action code: 1 stop or not-complete succeeded, 2 complete succeeded,
     * 3 back tapped, 4 report tapped.
     */
    public interface onListener {
        void OnListener(int position, int type);
    }
}
