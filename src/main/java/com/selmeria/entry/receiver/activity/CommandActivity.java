/*
 * Shows pending server items to the user one at a time and keeps them on screen until each is
 * answered. The static checkCommandList polls the wait-list endpoint and opens this screen when
 * something needs handling. Each instance fetches the same endpoint in loadDataList, stores four
 * lists and lets handleWaitList show their heads in a fixed order: instructions, emergency
 * notices, work-group invites, then conference invites. Each button posts a reply and then either
 * shows the next item or reloads from the server. The static flags sIsChecking and sIsLiving
 * connect the static check with a running instance.
 */
package com.selmeria.entry.receiver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.activity.command.my.MyRealCommandActivity;
import com.syderen.attendance.activity.command.my.model.CommandItemModel;
import com.selmeria.bean.CommandDetail;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.entity.ConferenceUserRecord;
import com.selmeria.entry.entity.InviteRecord;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.receiver.model.NoticeEmergencyModel;
import com.selmeria.entry.receiver.model.WaitResultModel;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

// 有指令来时 跳的页面
public class CommandActivity extends AppCompatActivity {
    /**
     * Hidden at the start of every reload and shown again once an item is rendered, so stale
     * content never shows while a request is pending.
     */
    RelativeLayout layoutBack;
    /**
     * True from onCreate until onDestroy; checkCommandList reads it to relaunch a running screen
     * even when no list needs it.
     */
    public static boolean sIsLiving;
    /**
     * Stops a second checkCommandList request from starting while one is in flight; every exit
     * path of the callback, including onError, clears it again.
     */
    public static volatile boolean sIsChecking;
    LinearLayout ll_body;
    TextView tv_title;
    TextView tv_msg;
    TextView tv_time;
    EditText et_input;
    TextView tv_submit;
    TextView tv_retry;
    TextView tv_reject;
    /**
     * The four lists are replaced on every loadDataList and are consumed from index 0 by
     * handleWaitList.
     */
    List<CommandDetail> commandList;
    List<InviteRecord> inviteRecordList;
    List<ConferenceUserRecord> conferenceUserRecordList;
    List<NoticeEmergencyModel> noticeEmergencyList;
    /**
     * A single Toast is reused by showToast, so a new message replaces the text of the one on
     * screen.
     */
    Toast mToast;
    public static final String HAS_NEW_COMMAND = "HAS_NEW_COMMAND";

    /**
     * Persists the flag that checkCommandList checks before opening the screen for waiting
     * instructions; loadDataList writes false once all four lists come back empty.
     */
    public static void updateCommandStatus(Context context, boolean hasNewCommand) {
        PreferHelper.saveInfo(context, "ideal_link1", HAS_NEW_COMMAND, hasNewCommand);
    }

    /**
     * Defaults to true when nothing has been saved yet, so waiting instructions open the screen on
     * first use.
     */
    public static boolean getCommandStatus(Activity context) {
        return (boolean) PreferHelper.getInfo(context, "ideal_link1", HAS_NEW_COMMAND, true);
    }

    /**
     * Opens the screen when any list holds something to show, checking instructions, filtered
     * notices, invites and conference records in that order and stopping at the first hit. For
     * example, instruction statuses [1, 1] count as nothing waiting, so the check moves on to the
     * notices.
     */
    public static void checkCommandList(Activity context) {
        if (sIsChecking) {
            return;
        }
        sIsChecking = true;
        HttpManager.doGet("ideal-new-org/api/instruction/getInstructionAndNoticeWaitList", new HashMap<>(), new RxCallback(context, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    WaitResultModel model = result.getData(WaitResultModel.class);
                    List<CommandDetail> commandList = model.getInstructionWaitList();
                    if (commandList != null && !commandList.isEmpty()) {
                        boolean isWaiting = false;
                        for (CommandDetail detail : commandList) {
                            // Status 1 is what handleCommand skips, so only instructions with
                            // another status count as waiting.
                            if (detail.getStatus() != 1) {
                                isWaiting = true;
                                break;
                            }
                        }
                        // If the stored flag is false, waiting instructions alone do not open the
                        // screen and the check falls through to the other lists.
                        if (isWaiting && getCommandStatus(context)) {
                            gotoActivity(context);
                            sIsChecking = false;
                            return;
                        }
                    }
                    List<NoticeEmergencyModel> noticeEmergencyList = model.getNoticeEmergentWaitList();
                    if (!(noticeEmergencyList == null || noticeEmergencyList.isEmpty())) {
                        // Drops notices whose form is 1 and whose type is not 1: form 1 with type
                        // 0 is removed, form 1 with type 1 stays, and form 0 with type 2 stays.
                        // loadDataList applies the same filter, so both agree on what counts.
                        noticeEmergencyList.removeIf(model1 -> model1.getNoticeForm() == 1 && model1.getNoticeType() != 1);
                        if (!(noticeEmergencyList.isEmpty())) {
                            gotoActivity(context);
                            sIsChecking = false;
                            return;
                        }
                    }
                    List<InviteRecord> inviteRecordList = model.getStructInviteRecordDTOList();
                    if (inviteRecordList != null && !inviteRecordList.isEmpty()) {
                        gotoActivity(context);
                        sIsChecking = false;
                        return;
                    }
                    List<ConferenceUserRecord> conferenceUserRecordList = model.getConferenceUserRecordList();
                    if (conferenceUserRecordList != null && !conferenceUserRecordList.isEmpty()) {
                        gotoActivity(context);
                        sIsChecking = false;
                        return;
                    }
                }
                // Reached on a non-success result or when nothing is pending; the guard is cleared
                // before the optional relaunch.
                sIsChecking = false;
                // A running screen is started again so that it can reload; if the lists are empty,
                // its loadDataList closes it.
                if (sIsLiving) {
                    gotoActivity(context);
                }
            }

            @Override
            public void onError(int code, String e) {
                sIsChecking = false;
            }
        });
    }

    /**
     * Starts the activity with a plain intent and no flags.
     */
    public static void gotoActivity(Activity context) {
        context.startActivity(new Intent(context, CommandActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command);
        // The back layout id comes from the R class of another module, not the one used for the
        // other views.
        layoutBack =  findViewById(com.sk.weichat.R.id.layout_back);
        ll_body =  findViewById(R.id.ll_body);
        tv_title =  findViewById(R.id.tv_title);
        tv_msg =  findViewById(R.id.tv_msg);
        tv_time =  findViewById(R.id.tv_time);
        et_input =  findViewById(R.id.et_input);
        tv_submit =  findViewById(R.id.tv_submit);
        tv_retry =  findViewById(R.id.tv_retry);
        tv_reject =  findViewById(R.id.tv_reject);
        // Retry is shown only after a failed load; it repeats the whole fetch.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataList();
            }
        });
        // The request is asynchronous, so sIsLiving is already true before any callback runs.
        loadDataList();
        sIsLiving = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sIsLiving = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent refetches all four lists and discards whatever item was on screen.
        super.onNewIntent(intent);
        // 接收到新指令
        loadDataList();
        LogUtils.d(getClass().getSimpleName(), "command onNewIntent");
    }

    /**
     * Hides the body first, then fetches; a success with all lists empty closes the screen, a
     * success with items starts handleWaitList, and any failure shows only the retry button.
     */
    private void loadDataList() {
        ll_body.setVisibility(View.GONE);
        layoutBack.setVisibility(View.GONE);
        HttpManager.doGet("ideal-new-org/api/instruction/getInstructionAndNoticeWaitList", new HashMap<>(), new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    tv_retry.setVisibility(View.GONE);
                    WaitResultModel model = result.getData(WaitResultModel.class);
                    commandList = model.getInstructionWaitList();
                    noticeEmergencyList = model.getNoticeEmergentWaitList();
                    if (noticeEmergencyList != null) {
                        // Same notice filter as checkCommandList, applied before the emptiness
                        // test, so a list holding only filtered notices counts as empty.
                        noticeEmergencyList.removeIf(model1 -> model1.getNoticeForm() == 1 && model1.getNoticeType() != 1);
                    }
                    inviteRecordList = model.getStructInviteRecordDTOList();
                    conferenceUserRecordList = model.getConferenceUserRecordList();
                    // Status-1 instructions still count as non-empty here; handleWaitList then
                    // skips them and, with nothing else left, finishes anyway, but without
                    // clearing the stored flag.
                    if ((commandList == null || commandList.isEmpty())
                            && (noticeEmergencyList == null || noticeEmergencyList.isEmpty())
                            && (inviteRecordList == null || inviteRecordList.isEmpty())
                            && (conferenceUserRecordList == null || conferenceUserRecordList.isEmpty())) {
                        // Clearing the flag means later checks ignore waiting instructions until
                        // something calls updateCommandStatus with true.
                        updateCommandStatus(CommandActivity.this, false);
                        finish();
                    } else {
                        handleWaitList();
                    }
                } else {
                    tv_retry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String e) {
                tv_retry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Takes the head of the first non-empty list in priority order, removes it, and recurses when
     * the handler returns false, which only handleCommand does for status-1 instructions. With all
     * four lists empty it closes the screen.
     */
    private void handleWaitList() {
        if (commandList != null && !commandList.isEmpty()) {
            boolean isShow = handleCommand(commandList.get(0));
            // The item is removed before the user acts, so it lives on only inside its click
            // listener; a failed reply brings it back only through loadDataList.
            commandList.remove(0);
            if (!isShow) {
                handleWaitList();
            }
            return;
        }
        if (noticeEmergencyList != null && !noticeEmergencyList.isEmpty()) {
            boolean isShow = handleEmgNotice(noticeEmergencyList.get(0));
            noticeEmergencyList.remove(0);
            if (!isShow) {
                handleWaitList();
            }
            return;
        }
        if (inviteRecordList != null && !inviteRecordList.isEmpty()) {
            boolean isShow = handInviteRecord(inviteRecordList.get(0));
            inviteRecordList.remove(0);
            if (!isShow) {
                handleWaitList();
            }
            return;
        }
        if (conferenceUserRecordList != null && !conferenceUserRecordList.isEmpty()) {
            boolean isShow = handleConferenceRecord(conferenceUserRecordList.get(0));
            conferenceUserRecordList.remove(0);
            if (!isShow) {
                handleWaitList();
            }
            return;
        }
        // Every list is exhausted, so the screen closes.
        finish();
    }

    /**
     * Only invites of type 2 are shown; any other type closes the whole screen at once, even when
     * later lists still hold items. It returns true in every case, so handleWaitList never
     * recurses from here.
     */
    private boolean handInviteRecord(InviteRecord inviteRecord) {
        if (inviteRecord != null) {
            if (inviteRecord.getType() != 2) {
                finish();
                return true;
            }
            findViewById(R.id.layout_meet).setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tv_title.setText("工作组邀请");
            // The message is filled with organisation, inviting user, department and work-group
            // name, in that order.
            tv_msg.setText(String.format("%s的%s邀请您进入该公司的%s的工作组%s",
                    inviteRecord.getOrgName(), inviteRecord.getUserName(), inviteRecord.getDepartmentName(), inviteRecord.getWorkGroupName()));
            tv_reject.setVisibility(View.VISIBLE);
            tv_reject.setText("拒绝加入");
            tv_submit.setText("同意加入");
            tv_time.setVisibility(View.GONE);
            // Status "2" accepts and "3" rejects; both go to inviteRecordClick with the invite id.
            tv_submit.setOnClickListener(view -> inviteRecordClick(inviteRecord.getId(), "2"));
            tv_reject.setOnClickListener(view -> inviteRecordClick(inviteRecord.getId(), "3"));
        } else {
            finish();
        }
        return true;
    }

    /**
     * Hides message, deadline and input and shows the meeting block; a null record closes the
     * screen.
     */
    private boolean handleConferenceRecord(ConferenceUserRecord conferenceUserRecord) {
        if (conferenceUserRecord != null) {
            tv_title.setText("邀您参会");
            layoutBack.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            et_input.setText("");
            et_input.setVisibility(View.GONE);
            findViewById(R.id.layout_meet).setVisibility(View.VISIBLE);

            TextView tv_meet_topic = findViewById(R.id.tv_meet_topic);
            tv_meet_topic.setText(conferenceUserRecord.getConference().getTopic());
            // Both times arrive as "yyyy-MM-dd HH:mm"; the start keeps month, day and time, the
            // end keeps only the time, giving "MM-dd HH:mm-HH:mm".
            String startTime = DateHelper.formatDate(conferenceUserRecord.getConferenceStartTime(), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
            String endTime = DateHelper.formatDate(conferenceUserRecord.getConferenceEndTime(), "yyyy-MM-dd HH:mm", "HH:mm");

            TextView tv_meet_time = findViewById(R.id.tv_meet_time);
            tv_meet_time.setText(startTime + "-" + endTime);
            TextView tv_host = findViewById(R.id.tv_host);
            tv_host.setText(conferenceUserRecord.getConference().getHost().name);
            tv_submit.setText("确认参会");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认参会
                    applyEnter(conferenceUserRecord.getConference().getId());
                }
            });
            tv_reject.setVisibility(View.GONE);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Shows the notice content with a read-confirm button; the deadline text is set but left
     * hidden.
     */
    private boolean handleEmgNotice(NoticeEmergencyModel noticeEmergencyModel) {
        if (noticeEmergencyModel != null) {
            findViewById(R.id.layout_meet).setVisibility(View.GONE);
            et_input.setText("");
            layoutBack.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tv_msg.setText(noticeEmergencyModel.getContent());
            tv_time.setVisibility(View.GONE);
            tv_time.setText("截止时间：" + noticeEmergencyModel.getTime());
            // Types 0, 1 and 2 each get their own title; any other type keeps whatever title the
            // previous item left.
            if (noticeEmergencyModel.getNoticeType() == 0) {
                tv_title.setText("普通公告");
            } else if (noticeEmergencyModel.getNoticeType() == 1) {
                tv_title.setText("紧急通知");
            } else if (noticeEmergencyModel.getNoticeType() == 2) {
                tv_title.setText("重要通知");
            }
            et_input.setVisibility(View.GONE);
            tv_submit.setText("我已阅读");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认已读
                    readNotice(noticeEmergencyModel.getId());
                }
            });
            tv_reject.setVisibility(View.GONE);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Sends the read receipt through the other HTTP client with the current access token. Result
     * code 1 moves on to the next item; any other code shows the server message and keeps the
     * notice on screen; a network error reloads everything.
     */
    public void readNotice(String noticeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("access_token", CoreManager.getInstance(CommandActivity.this).getSelfStatus().accessToken);
        HttpUtils.get().url(CoreManager.getInstance(CommandActivity.this).getConfig().READ_NOTICE)
                .params(params).build().execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        int resultCode = result.getResultCode();
                        if (resultCode == 1) {
                            handleWaitList();
                        } else {
                            showToast(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常");
                        loadDataList();
                    }


                });
    }

    /**
     * Returns false without touching the views for status 1, which makes handleWaitList skip it;
     * every other instruction is shown with its deadline and a receive button.
     */
    private boolean handleCommand(CommandDetail commandBean) {
        if (commandBean != null) {
            if (commandBean.getStatus() == 1) {
                return false;
            }
            findViewById(R.id.layout_meet).setVisibility(View.GONE);
            et_input.setText("");
            layoutBack.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tv_msg.setText(commandBean.getContent());
            // The end time is parsed into a Date and formatted back as "yyyy-MM-dd HH:mm" for the
            // deadline line.
            String endTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", DateHelper.getDateFromString(commandBean.getEndTime()).getTime());
            tv_time.setText("截止时间：" + endTime);
            tv_time.setVisibility(View.VISIBLE);
            tv_submit.setText("接收");
            tv_reject.setVisibility(View.GONE);
            tv_title.setText("来自" + commandBean.getSendUserName() + "的指令");
            et_input.setVisibility(View.GONE);
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认指令
                    receiveOnClick(commandBean);
                }
            });
        } else {
            finish();
        }
        return true;
    }

    /**
     * On success it shows a toast, sends an instant message to the sender with value 1, and
     * broadcasts the returned item. handleWaitList runs whether or not the result succeeded, so a
     * refused receive still moves on; only a transport error reloads.
     */
    private void receiveOnClick(CommandDetail commandBean) {
        // 接收指令
        Map<String, String> params = new HashMap<>();
        params.put("instructionId", commandBean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/receive", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    showToast("接收成功");
                    CommandIMUtils.getSkUserIdAndSendCommandIM(getBaseContext(), commandBean.getSendUserId(), commandBean, 1);
                    MyRealCommandActivity.broadcastUpdateCmd(result.getData(CommandItemModel.class));
                }
                handleWaitList();
            }

            @Override
            public void onError(int code, String e) {
                loadDataList();
            }
        });
    }

    /**
     * Unlike the other replies, a successful answer reloads from the server instead of showing the
     * next local item, so the server decides what comes next.
     */
    private void inviteRecordClick(String id, String status) {
        // 处理工作组邀请
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        HttpManager.doPostJson("ideal-new-org//api/org/structure/userCheckInvite", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    showToast("提交成功");
                    loadDataList();
                } else {
                    // A refused answer keeps the invite on screen with its buttons still active.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String e) {
                showToast(e);
                loadDataList();
            }
        });
    }

    /**
     * Empty or whitespace-only input shows a prompt and sends nothing.
     */
    private void reportOnClick(CommandDetail commandBean) {
        // 发送汇报
        String content = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入汇报内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("instructionId", commandBean.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/feedback", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Success goes straight to the next item without checking result.isSuccess().
                showToast("汇报成功");
                handleWaitList();
            }

            @Override
            public void onError(int code, String e) {
                showToast(e);
                loadDataList();
            }
        });
    }

    /**
     * Confirms attendance with type "0"; success shows the next item, a refusal keeps the meeting
     * on screen, and an error reloads.
     */
    private void applyEnter(String id) {
        // 申请进入会议
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "0");
        HttpManager.doPostForm("ideal-new-org/api/conference/confirm", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    showToast("已申请");
                    handleWaitList();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String e) {
                showToast(e);
                loadDataList();
            }
        });
    }


    /**
     * Creates the Toast on first use and only updates its text afterwards.
     */
    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(CommandActivity.this, msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * Back is swallowed, so the screen closes only through the finish calls once items are handled
     * or the lists come back empty.
     */
    @Override
    public void onBackPressed() {
        showToast("请先处理指令");
    }
}
