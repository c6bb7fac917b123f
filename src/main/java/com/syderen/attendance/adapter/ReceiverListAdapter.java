/*
 * Binds each CommandDetail in a list of received commands to one item_receiver row, showing the
 * deadline, content, an optional feedback line, the sender-to-receiver relation, a status badge
 * and an action button. Two separate decisions in convert depend on the item's status and overdue
 * values: which button, if any, the row shows, and which label and color set the badge and texts
 * get. A tap on the button reports the row's current layout position and an action code to the
 * listener given to setListener. Until a listener is set, taps do nothing.
 */
package com.syderen.attendance.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.bean.CommandDetail;
import com.selmeria.common.R;

import java.util.List;

public class ReceiverListAdapter extends BaseQuickAdapter<CommandDetail, BaseViewHolder> {

    /**
     * Receives button taps. It is typed as OrderListAdapter's listener interface, so setListener
     * takes that type rather than the onListener declared in this class. It stays null until
     * setListener is called.
     */
    private OrderListAdapter.onListener listener;


    public ReceiverListAdapter(List<CommandDetail> data) {
        // Every row is inflated from item_receiver, and the given list becomes the adapter's data,
        // so rows and positions follow that list.
        super(R.layout.item_receiver, data);
    }


    /**
     * Runs each time a row is bound or rebound. Rows are recycled, so each view whose visibility
     * depends on the item (the feedback text and the bottom bar) is set both ways here rather than
     * only hidden.
     */
    @Override
    protected void convert(final BaseViewHolder holder, CommandDetail item) {

        // The instanceof test is false only for a null item, so a null entry skips all binding and
        // the row keeps its previous content.
        if (item instanceof CommandDetail) {

            LinearLayout ll_all = holder.getView(R.id.ll_all);

            //截止时间
            holder.setText(R.id.tv_time, "截止时间：" + item.getEndTime());

            //指令内容
            holder.setText(R.id.tv_content, "指令内容：" + item.getContent());

            //切换显示--汇报内容
            String feedbackContent = item.getFeedbackContent();
            // Empty or null feedback hides the line with GONE so it takes no space. Otherwise the
            // line is shown again, which a recycled row that was hidden before needs.
            if (!TextUtils.isEmpty(feedbackContent)) {
                holder.setVisible(R.id.tv_report_content, true);
                holder.setText(R.id.tv_report_content, "汇报内容: " + feedbackContent);
            } else {
                holder.setGone(R.id.tv_report_content, true);
            }

            //指令关系
            holder.setText(R.id.tv_id, "指令关系： " + item.getSendPostName() + "  →  " + item.getReceivePostName() + "(" + item.getReceiveUserName() + ")");

            // status chooses both the button and the badge. overdue only affects the badge, and it
            // changes the shown label only for status 3.
            int status = item.getStatus();
            int overdue = item.getOverdue();

            //按钮:汇报和接收
            if (status == 0) {

                // Status 0: the button reads 接收 and a tap reports action code 1.
                holder.setText(R.id.bt_reportoraccept, "接收");

                holder.getView(R.id.bt_reportoraccept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {

                            // The position is read at tap time rather than bind time, so it is
                            // still correct if rows above were inserted or removed after binding.
                            listener.OnListener(holder.getLayoutPosition(), 1);
                        }
                    }
                });

                // setGone with false shows the bottom bar again, which is needed when this
                // recycled row last held an item whose bar was hidden.
                holder.setGone(R.id.rl_bottom, false);

            } else if (status == 1 || status == 5) {

                // Statuses 1 and 5 share one button: it reads 汇报 and a tap reports action code 2.
                holder.setText(R.id.bt_reportoraccept, "汇报");

                holder.getView(R.id.bt_reportoraccept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {

                            listener.OnListener(holder.getLayoutPosition(), 2);
                        }
                    }
                });

                holder.setGone(R.id.rl_bottom, false);

            } else {

                // Every other status, including 2, 3, 4 and 6, hides the bottom bar, so those rows
                // have no button to tap.
                holder.setGone(R.id.rl_bottom, true);

            }

            //状态:待执行--待汇报--待确认--未完成--已完成--逾期完成--已中止
            if (status == 0 && overdue == 0) {

                //待执行
                holder.setText(R.id.tv_status, "待执行");
                // Each of the fourteen status/overdue pairs below sets the badge label, badge
                // background, badge text color and the colors of the four other texts, and enables
                // ll_all. Statuses 0, 1, 2 and 5 keep the #ff333333/#ff666666 text colors, while
                // 3, 4 and 6 switch those texts to #86909C.
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_zero);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF7918"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 1 && overdue == 0) {

                //待汇报
                holder.setText(R.id.tv_status, "待汇报");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 2 && overdue == 0) {

                //待确认
                holder.setText(R.id.tv_status, "待确认");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 0 && overdue == 1) {

                //逾期待执行
                holder.setText(R.id.tv_status, "待执行");
                ll_all.setEnabled(true);
                // The overdue variant of status 0 is styled exactly like the non-overdue one and
                // is still labelled 待执行. The same holds for statuses 1, 2, 4, 5 and 6.
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_zero);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF7918"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 1 && overdue == 1) {

                //逾期待汇报
                holder.setText(R.id.tv_status, "待汇报");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 3 && overdue == 0) {

                //已完成
                holder.setText(R.id.tv_status, "已完成");
                ll_all.setEnabled(true);
                // Statuses 3 and 4 share the bg_id_control_three badge and the #999999 status
                // text, with or without overdue.
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            } else if (status == 4 && overdue == 0) {

                //已中止任务
                holder.setText(R.id.tv_status, "已中止");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            } else if (status == 3 && overdue == 1) {

                //逾期完成任务
                holder.setText(R.id.tv_status, "逾期完成");
                // Status 3 is the only pair where overdue changes the label: with overdue 1 it
                // reads 逾期完成 instead of 已完成, on the same badge. Example: status 3 with overdue 1
                // hides the button bar above and then lands here.
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            } else if (status == 4 && overdue == 1) {

                //逾期中止任务
                holder.setText(R.id.tv_status, "已中止");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_three);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            } else if (status == 2 && overdue == 1) {

                //逾期待确认
                holder.setText(R.id.tv_status, "待确认");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_two);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#6BBA8D"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 5 && overdue == 0) {

                //汇报退回
                holder.setText(R.id.tv_status, "汇报退回");
                ll_all.setEnabled(true);
                // Status 5 uses the same badge and color as status 1 but has its own label, 汇報退回
                // shown as 汇报退回; its button, chosen above, is the same report button as status 1.
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 5 && overdue == 1) {

                //逾期汇报退回
                holder.setText(R.id.tv_status, "汇报退回");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_one);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#4B83F7"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#ff333333"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#ff666666"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#ff666666"));

            } else if (status == 6 && overdue == 0) {

                //未完成
                holder.setText(R.id.tv_status, "未完成");
                ll_all.setEnabled(true);
                // Status 6 has its own badge background and #EE0101 status text, with or without
                // overdue, while the other texts take the same grey as statuses 3 and 4.
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            } else if (status == 6 && overdue == 1) {

                //逾期未完成
                holder.setText(R.id.tv_status, "未完成");
                ll_all.setEnabled(true);
                holder.setBackgroundResource(R.id.tv_status, R.drawable.bg_id_control_overdue);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#EE0101"));
                holder.setTextColor(R.id.tv_time, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_content, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_id, Color.parseColor("#86909C"));
                holder.setTextColor(R.id.tv_report_content, Color.parseColor("#86909C"));

            }

        }
    }


    public void setListener(OrderListAdapter.onListener listener) {

        // Replaces any earlier listener. Rows bound before this call still reach the new listener,
        // because each click reads the field at the moment it fires.
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos, int type);
    }

    public void setListData(List<Object> data) {

    }

}
