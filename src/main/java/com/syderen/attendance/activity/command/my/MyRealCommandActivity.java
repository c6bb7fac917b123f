/*
 * Shows a pull-to-refresh list of work commands and lets the user stop, complete or reply to them.
 * MyRealCmdPresenter owns the command list and does the loading and actions, calling back through
 * MyRealCmdView. The inner CommandAdaptor reads that list directly on every call, so a presenter
 * change shows up only after notifyDataRefresh. Other screens can push a changed command into this
 * list through broadcastUpdateCmd, which sends a local broadcast that the receiver here hands to
 * the presenter. The presenter is created inside initView, so that call must come before any other
 * use of mRealCmdPresenter.
 */
package com.syderen.attendance.activity.command.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.attendance.activity.command.my.model.CommandItemModel;
import com.selmeria.attendance.R;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.widget.waterdrop.view.WaterDropListView;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

public class MyRealCommandActivity extends BaseNActivity implements WaterDropListView.IWaterDropListViewListener,
        MyRealCmdView {
    public static final String ACTION_CMD_UPDATE = "ACTION_CMD_UPDATE";

    WaterDropListView lvCommandList;
    private Button btnSendCommand;
    private MyRealCmdPresenter mRealCmdPresenter;
    private CommandAdaptor mCommandAdaptor;

    /**
     * Only acts on ACTION_CMD_UPDATE intents and passes the parcelled command to the presenter
     * with false as the second argument. It is registered in onCreate after the presenter exists
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver mUpdateCmdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_CMD_UPDATE)) {
                CommandItemModel commandItemModel = intent.getParcelableExtra("EXTRA_COMMAND_DATA");
                mRealCmdPresenter.updateWithCommand(commandItemModel, false);
            }
        }
    };

    /**
     * Static so any code can call it without holding this activity. It sends through the
     * application-wide LocalBroadcastManager, so it reaches the receiver only while an instance of
     * this screen is between onCreate and onDestroy.
     */
    public static void broadcastUpdateCmd(CommandItemModel commandItemModel) {
        Intent intent = new Intent(ACTION_CMD_UPDATE);
        intent.putExtra("EXTRA_COMMAND_DATA", commandItemModel);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first because it creates mRealCmdPresenter, which the receiver and the two
        // calls below use.
        initView();
        IntentFilter filter = new IntentFilter(ACTION_CMD_UPDATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateCmdReceiver, filter);
        mRealCmdPresenter.upUnreadNum();
        mRealCmdPresenter.fetchCommands();
    }

    private void initView() {
        setTitle("工作指令");
        ImageView ivRight = findViewById(R.id.iv_title_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_instructions);
        // The title icon and btnSendCommand below open the same route with the same
        // EXTRA_SEND_FROM value of 1.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gwyattend/activity_attend_send_command")
                        .withInt("EXTRA_SEND_FROM", 1).navigation();
            }
        });

        btnSendCommand = findViewById(R.id.btn_send_command);
        btnSendCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gwyattend/activity_attend_send_command")
                        .withInt("EXTRA_SEND_FROM", 1).navigation();
            }
        });

        lvCommandList = findViewById(R.id.lv_command_list);
        lvCommandList.setWaterDropListViewListener(this);
        // Only pull-down refresh is used, which is why onLoadMore does nothing.
        lvCommandList.setPullLoadEnable(false);

        // The presenter is built before the adapter is attached because the adapter's getCount
        // reads the presenter's list as soon as the list view asks for it.
        mRealCmdPresenter = new MyRealCmdPresenter(this);

        mCommandAdaptor = new CommandAdaptor();
        // 添加并且显示
        lvCommandList.setAdapter(mCommandAdaptor);

        lvCommandList.setOnScrollListener(new WaterDropListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
                LogUtils.d("WaterDropListView", "onXScrolling");
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d("WaterDropListView", "onScrollStateChanged" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.d("WaterDropListView", "onScroll");
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_real_command;
    }

    @Override
    public void onRefresh() {
        mRealCmdPresenter.fetchCommands();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void completeRefresh() {
        // stopRefresh may throw IllegalStateException; it is caught and logged so a failed stop
        // does not crash the screen.
        try {
            // 刷新完成
            lvCommandList.stopRefresh();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDataRefresh() {
        mCommandAdaptor.notifyDataSetChanged();
    }

    @Override
    public void setListSelection(int position) {
        // Taking focus from touch first lets setSelection move the list even while the device is
        // in touch mode.
        lvCommandList.requestFocusFromTouch();
        lvCommandList.setSelection(position);
    }

    @Override
    public void enableAutoScroll(boolean auto) {
        // In TRANSCRIPT_MODE_ALWAYS_SCROLL the list jumps to its last row whenever the data
        // changes; disabled mode leaves the scroll position alone.
        if (auto) {
            lvCommandList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            lvCommandList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the receiver is removed.
        mRealCmdPresenter.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateCmdReceiver);
    }

    /**
     * Binds each command to one of two row layouts. The layout is chosen from the command's type,
     * and the status picks the label and the buttons that are shown.
     */
    public class CommandAdaptor extends BaseAdapter {
        static final int TYPE_SEND = 0;
        static final int TYPE_RECEIVE = 1;

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getType() - 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return mRealCmdPresenter.getCommandModels().size();
        }

        @Override
        public CommandItemModel getItem(int position) {
            return (CommandItemModel) mRealCmdPresenter.getCommandModels().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView reuses the holder stored in its tag. The list only hands back
            // a view of the same view type, so the holder always matches the layout.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                switch (getItemViewType(position)) {
                    case TYPE_SEND:
                        // Inflated with no parent, so the row does not take layout params from the
                        // list.
                        convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_command_send, null);
                        viewHolder = new ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_RECEIVE:
                        convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_command_receive, null);
                        viewHolder = new ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                        break;
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CommandItemModel commandItemModel = getItem(position);
            viewHolder.tvCommand.setText(commandItemModel.getContent());
            viewHolder.tvDeadline.setText("截止时间：" + commandItemModel.getEndTime());
            viewHolder.tvCmdTarget.setText("指令对象：" + commandItemModel.getReceiveUserName());
            // Rows are recycled, so the report area is hidden or shown on every bind, never only
            // on one branch.
            if (TextUtils.isEmpty(commandItemModel.getFeedbackContent())) {
                viewHolder.llReport.setVisibility(View.GONE);
            } else {
                viewHolder.llReport.setVisibility(View.VISIBLE);
                viewHolder.tvReport.setText(commandItemModel.getFeedbackContent());
            }

            AvatarHelper.getInstance().displayUrlNameAvatar(commandItemModel.getSendPortraitUrl(),
                    commandItemModel.getSendUserName(), viewHolder.chatHeadIv.getHeadImage(), true);

            // Only receive rows set the sender's name; send rows leave tvName untouched.
            if (getItemViewType(position) == TYPE_RECEIVE)
                viewHolder.tvName.setText(commandItemModel.getSendUserName());

            // Each of the five handled statuses sets a base label and the button bar, then swaps
            // the label when getOverdue() is 1. For example, a send row with status 2 shows both
            // the stop and complete buttons, while a receive row with status 2 hides the button
            // bar.
            switch (commandItemModel.getStatus()) {
                // For status 0 and 1, send rows get only the left (stop) button and receive rows
                // get only the reply button.
                case 0:
                    viewHolder.tvStatus.setText("待接收");
                    if (getItemViewType(position) == TYPE_SEND) {
                        enableBtnStopAndFinish(commandItemModel, viewHolder, false);
                    } else {
                        enableBtnReply(commandItemModel, viewHolder);
                    }
                    if (commandItemModel.getOverdue() == 1) {
                        viewHolder.tvStatus.setText("已逾期");
                    }
                    break;
                case 1:
                    viewHolder.tvStatus.setText("待汇报");
                    if (getItemViewType(position) == TYPE_SEND) {
                        enableBtnStopAndFinish(commandItemModel, viewHolder, false);
                    } else {
                        enableBtnReply(commandItemModel, viewHolder);
                    }
                    if (commandItemModel.getOverdue() == 1) {
                        viewHolder.tvStatus.setText("已逾期");
                    }
                    break;
                case 2:
                    viewHolder.tvStatus.setText("已汇报");
                    if (getItemViewType(position) == TYPE_SEND) {
                        enableBtnStopAndFinish(commandItemModel, viewHolder, true);
                    } else {
                        viewHolder.llBtnCmd.setVisibility(View.GONE);
                    }
                    if (commandItemModel.getOverdue() == 1) {
                        viewHolder.tvStatus.setText("逾期汇报");
                    }
                    break;
                case 3:
                    viewHolder.tvStatus.setText("已完成");
                    if (commandItemModel.getOverdue() == 1) {
                        viewHolder.tvStatus.setText("逾期完成");
                    }
                    viewHolder.llBtnCmd.setVisibility(View.GONE);
                    break;
                case 4:
                    viewHolder.tvStatus.setText("已终止");
                    if (commandItemModel.getOverdue() == 1) {
                        viewHolder.tvStatus.setText("逾期终止");
                    }
                    viewHolder.llBtnCmd.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }

        /**
         * The left button always stops the command. When sync is true, the split line and the
         * right (complete) button are also shown. Listeners are set again on every bind so a
         * recycled row acts on the command now in it, and the right listener is bound even while
         * that button is hidden.
         */
        private void enableBtnStopAndFinish(CommandItemModel commandItemModel, ViewHolder viewHolder, boolean sync) {
            viewHolder.llBtnCmd.setVisibility(View.VISIBLE);
            viewHolder.btnCmdLeft.setVisibility(View.VISIBLE);
            viewHolder.viewCmdBtnSplit.setVisibility(sync ? View.VISIBLE : View.GONE);
            viewHolder.btnCmdRight.setVisibility(sync ? View.VISIBLE : View.GONE);

            viewHolder.btnCmdLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealCmdPresenter.stopCommand(commandItemModel);
                }
            });

            viewHolder.btnCmdRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealCmdPresenter.completeCommand(commandItemModel);
                }
            });
        }

        /**
         * Receive rows show only the right button with the reply label. Tapping it opens the reply
         * screen with this command as its parcelable extra and this activity as the navigation
         * context.
         */
        private void enableBtnReply(CommandItemModel commandItemModel, ViewHolder viewHolder) {
            viewHolder.llBtnCmd.setVisibility(View.VISIBLE);
            viewHolder.btnCmdLeft.setVisibility(View.GONE);
            viewHolder.viewCmdBtnSplit.setVisibility(View.GONE);
            viewHolder.btnCmdRight.setVisibility(View.VISIBLE);
            viewHolder.btnCmdRight.setText("汇报");

            viewHolder.btnCmdRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/gwyattend/gwy_activity_my_command_reply")
                            .withParcelable("EXTRA_COMMAND_DATA", commandItemModel)
                            .navigation(MyRealCommandActivity.this);
                }
            });
        }

        /**
         * Caches the child views of one row so a recycled row skips findViewById. Both row layouts
         * are read through these same ids, and a view missing from a layout leaves its field null.
         */
        public class ViewHolder {
            HeadView chatHeadIv;
            TextView tvStatus;
            TextView tvName;
            TextView tvCmdTarget;
            TextView tvCommand;
            TextView tvDeadline;
            LinearLayout llReport;
            TextView tvReport;
            LinearLayout llBtnCmd;
            Button btnCmdLeft;
            Button btnCmdRight;
            View viewCmdBtnSplit;

            public ViewHolder(View view) {
                chatHeadIv = view.findViewById(R.id.chat_head_iv);
                tvStatus = view.findViewById(R.id.tv_status);
                tvName = view.findViewById(R.id.tv_name);
                tvCmdTarget = view.findViewById(R.id.tv_cmd_target);
                tvCommand = view.findViewById(R.id.tv_command);
                tvDeadline = view.findViewById(R.id.tv_deadline);
                llReport = view.findViewById(R.id.ll_report);
                tvReport = view.findViewById(R.id.tv_report);
                llBtnCmd = view.findViewById(R.id.ll_btn_cmd);
                btnCmdLeft = view.findViewById(R.id.btn_cmd_left);
                btnCmdRight = view.findViewById(R.id.btn_cmd_right);
                viewCmdBtnSplit = view.findViewById(R.id.view_cmd_btn_split);
            }
        }
    }
}
