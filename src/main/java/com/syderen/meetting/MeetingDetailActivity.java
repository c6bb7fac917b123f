package com.syderen.meetting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.meetting.adapter.MeetingMemberAdapter;
import com.syderen.meetting.create.model.ModifyMeetModel;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.common.view.InputViewDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLDialog;
import com.sk.weichat.R;
import com.sk.weichat.event.MeetingCloseEvent;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.DissolveGroupActivity;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.chatHolder.present.model.MeetStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate;

/**
 * Shows one meeting, chosen by the id routed in as "data". It offers confirm, reject, leave,
 * enter, end, apply, edit, cancel and share actions, depending on flags in the loaded detail.
 */
public class MeetingDetailActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult to pick up members chosen for sharing.
     */
    private static final int RESULT_FOR_ADD_MEMBER = 1;
    @Autowired(name = "data")
    String meetId;
    /**
     * Set by share() and read by shareSubmit(). A share result that arrives while this is null is
     * dropped.
     */
    MeettingDetailBean itemShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_deteil);
        // Must run before the null check below, because injection is what fills meetId from the
        // intent.
        ARouter.getInstance().inject(this);
        ((TextView) findViewById(R.id.tv_title)).setText("会议详情");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        if (meetId == null) {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen reflects changes made in screens opened from
        // here, such as confirm, modify or materials.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks each must-attend member with a response type, renders the detail, then reports it as
     * read.
     */
    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", meetId);
        HttpManager.doGet("ideal-new-org/api/conference/detail", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                MeettingDetailBean item = result.getData(MeettingDetailBean.class);
                // The order of these calls matters. A user found in several lists keeps the type
                // of the last list that matches, so leave (4) wins over unviewed (3), unconfirmed
                // (0), deny (2) and confirmed (1).
                List<MeettingMemberBean> mustMember = item.getMustMember();
                renderMember(mustMember, item.getConfirmMember(), 1);
                renderMember(mustMember, item.getDenyMember(), 2);
                renderMember(mustMember, item.getUnConfirmMember(), 0);
                renderMember(mustMember, item.getUnViewMember(), 3);
                renderMember(mustMember, item.getLeaveMember(), 4);

                // renderMember changes the same member objects in place, so this puts back the
                // list already held by item.
                item.setMustMember(mustMember);

                initView(item);
                // Sent after every successful load, which means once per resume.
                sendReadStatus(meetId); //通知已读
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    private void sendReadStatus(String roomId) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", roomId);
        HttpManager.doPostJson("ideal-new-org/api/conference/setReadStatus", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                Log.d(TAG, "onSuccess: " + result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.d(TAG, "onSuccess: " + message);
            }
        });
    }

    /**
     * Sets type on each must-attend member whose userId appears in list. Members absent from list
     * keep their current type. A null or empty mustMember or list changes nothing.
     */
    private void renderMember(List<MeettingMemberBean> mustMember, List<MeettingMemberBean> list, int type) {
        if (mustMember == null || mustMember.isEmpty()) {
            return;
        }
        for (MeettingMemberBean member : mustMember) {
            if (list != null && !list.isEmpty()) {
                for (MeettingMemberBean b : list) {
                    if (b.getUserId().equals(member.getUserId())) {
                        member.type = (type);
                    }
                }
            }
        }
    }

    private void initView(MeettingDetailBean item) {
        ((TextView) findViewById(R.id.tv_meet_title)).setText(item.getName());
        String conferenceTypeStr = item.getConferenceType();
        // Only the custom type carries a free-text subtype, shown as "自定义-<subtype>".
        if (conferenceTypeStr.equals("自定义")) {
            conferenceTypeStr = conferenceTypeStr + "-" + item.getOtherConferenceType();
        }
        ((TextView) findViewById(R.id.tv_meet_content)).setText(conferenceTypeStr);
        ((TextView) findViewById(R.id.tv_meet_topic)).setText(item.getTopic());
        //时长
        TextView tv_duration = findViewById(R.id.tv_duration);
        String durationStr = "";
        // Duration codes 0 to 5 map to 30 minutes up to 5 hours. Any other code leaves the text
        // empty.
        switch (item.getDuration()) {
            case 0:
                durationStr = "30分钟";
                break;
            case 1:
                durationStr = "1小时";
                break;
            case 2:
                durationStr = "2小时";
                break;
            case 3:
                durationStr = "3小时";
                break;
            case 4:
                durationStr = "4小时";
                break;
            case 5:
                durationStr = "5小时";
                break;
        }
        // Statuses 5 and above hide the duration.
        if (item.getStatus() >= 5) {
            tv_duration.setText("");
        } else {
            tv_duration.setText(durationStr);
        }

        ((TextView) findViewById(R.id.tv_meet_conference_form)).setText(getConferenceFormString(item.getConferenceForm()));

        TextView tv_material = findViewById(R.id.tv_meet_address);
        String address = "";
        LinearLayout ll_address = findViewById(R.id.ll_address);
        // Online meetings (form 1) and meetings without an address hide the address row.
        if (item.getConferenceForm() == 1 || item.getAddress() == null) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
            if (item.getAddress() != null) {
                address = item.getAddress().getAddressDetail();
            }
            tv_material.setText(address);
        }


        TextView tv_begin_minute = findViewById(R.id.tv_begin_minute);
        TextView tv_end_minute = findViewById(R.id.tv_end_minute);
        // Start is reformatted from "yyyy-MM-dd HH:mm" to just "HH:mm". End time is shown as the
        // server sends it.
        tv_begin_minute.setText(DateHelper.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm", "HH:mm"));
        tv_end_minute.setText(item.getEndTime());

        TextView tv_begin_month = findViewById(R.id.tv_begin_month);
        TextView tv_end_month = findViewById(R.id.tv_end_month);
        // If the start time fails to parse, both day labels keep their previous text.
        try {
            Date start = TimeUtils.sk_format_1.parse(item.getStartTime());
            String startMonthS = TimeUtils.chinese_formater.format(start) + " " + DateUtil.dateToWeek(start);
            tv_begin_month.setText(startMonthS);
            // The end day equals the start day unless the meeting runs past midnight. In that case
            // it is the start day plus one, with its own weekday.
            if (!item.isIfNextDay()) {
                tv_end_month.setText(startMonthS);
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                c.add(Calendar.DATE, 1);
                tv_end_month.setText(TimeUtils.chinese_formater.format(c.getTime()) + " " + DateUtil.dateToWeek(c.getTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_status = findViewById(R.id.tv_status);
        // Status codes: 0 and 1 pending confirmation, 2 and 3 not started, 4 in progress, 5
        // cancelled, 9 rejected. Every other code, including 6 to 8, shows as ended.
        switch (item.getStatusSpecial()) {
            case 0:
            case 1:
                tv_status.setText("待确认");
                tv_status.setTextColor(Color.parseColor("#E07415"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_e07415);
                break;
            case 2:
            case 3:
                tv_status.setText("待开始");
                tv_status.setTextColor(Color.parseColor("#00BD33"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_00bd33);
                break;
            case 4:
                tv_status.setText("进行中");
                tv_status.setTextColor(Color.parseColor("#4D7BF6"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_e8f3ff);
                break;
            case 5:
                tv_status.setText("已取消");
                tv_status.setTextColor(Color.parseColor("#808080"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);
                break;

            case 9:
                tv_status.setText("已拒绝");
                tv_status.setTextColor(Color.parseColor("#808080"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);
                break;
            default:
                tv_status.setText("已结束");
                tv_status.setTextColor(Color.parseColor("#808080"));
                tv_status.setBackgroundResource(R.drawable.drawable_round_meet_808080);
                break;
        }

        if (item.getOrganizer() != null) {
            ((TextView) findViewById(R.id.tv_meet_design)).setText(item.getOrganizer().getName());
        }
        if (item.getChairMan() != null) {
            ((TextView) findViewById(R.id.tv_meet_chairman)).setText(item.getChairMan().getName());
        }
        if (item.getHost() != null) {
            ((TextView) findViewById(R.id.tv_meet_hold)).setText(item.getHost().getName());
        }
        if (item.getChronicler() != null) {
            ((TextView) findViewById(R.id.tv_meet_chronicer)).setText(item.getChronicler().getName());
        }
        RecyclerView rvMember = findViewById(R.id.rv_member);
        // The count label shows the full size, but the grid shows only the first 6 avatars in one
        // row of 6 columns. For example, 10 members show "10人" and 6 avatars.
        if (CollectionUtils.isEmpty(item.getMustMember())) {
            rvMember.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_already_choose_num)).setText("0人");
        } else {
            ((TextView) findViewById(R.id.tv_already_choose_num)).setText(item.getMustMember().size() + "人");
            rvMember.setVisibility(View.VISIBLE);
            rvMember.setLayoutManager(new GridLayoutManager(this, 6));
            //显示头像的adapter
            MeetingMemberAdapter adapter = new MeetingMemberAdapter();
            rvMember.setAdapter(adapter);
            if (item.getMustMember().size() > 6) {
                // subList is a view over the member list, not a copy.
                adapter.setNewInstance(item.getMustMember().subList(0, 6));
            } else {
                adapter.setNewInstance(item.getMustMember());
            }
        }
        ((TextView) findViewById(R.id.tv_already_choose_num)).setOnClickListener(v1 -> MeettingMembersActivity.gotoActivity(this, item.getId()));


        if (item.getMaterial() != null) {
            ((TextView) findViewById(R.id.tv_material_more)).setText(item.getMaterial().size() + "个");
        } else {
            ((TextView) findViewById(R.id.tv_material_more)).setText("0个");
        }
        ((TextView) findViewById(R.id.tv_material_more)).setOnClickListener(v -> {
            // Opening materials with an empty list only shows a toast.
            if (item.getMaterial() == null || item.getMaterial().size() == 0) {
                showToast("暂无会议资料");
                return;
            }
            MeettingNewMaterialsActivity.gotoActivity(this, 0, item.getId(), item.getMaterial(), item.getRole(), item.getTransmit() == 1);
        });


        // Every action button is hidden first, because initView runs again on each resume and
        // buttons from an earlier state would otherwise stay visible.
        findViewById(R.id.tv_btn_cancle).setVisibility(View.GONE);
        findViewById(R.id.tv_btn_submit).setVisibility(View.GONE);
        findViewById(R.id.tv_btn_ask_leave).setVisibility(View.GONE); //请假按钮
        findViewById(R.id.tv_btn_enter).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel_meet).setVisibility(View.GONE);
        findViewById(R.id.tv_modify_meet).setVisibility(View.GONE);
        findViewById(R.id.tv_btn_share).setVisibility(View.GONE);
        // Resets the enter button background, since the end-meeting branch turns it red.
        findViewById(R.id.tv_btn_enter).setBackgroundResource(R.drawable.bg_meeting_button1);
        // Only the first matching branch applies. The order of priority is confirm, enter or end,
        // apply, edit or cancel, then share.
        if (item.isShowConfirm()) {
            //显示确认
            findViewById(R.id.tv_btn_cancle).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_btn_submit).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_btn_ask_leave).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_btn_cancle).setOnClickListener(v -> {
                // Reject and leave ignore fast repeat taps, while confirm does not.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitCancle(item);
            });
            findViewById(R.id.tv_btn_submit).setOnClickListener(v -> {
                submitOk(item);
            });
            findViewById(R.id.tv_btn_ask_leave).setOnClickListener(v -> {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitAskLeave(item);
            });

        } else if (item.isShowEnterConference()) {
            // Online meetings get an enter button. Offline meetings get an end button, and only
            // for the host.
            if (item.getConferenceForm() == 1) {
                //显示进入会议
                TextView tvBtnEnter = findViewById(R.id.tv_btn_enter);
                tvBtnEnter.setVisibility(View.VISIBLE);
                tvBtnEnter.setText("进入会议");
                tvBtnEnter.setOnClickListener(v -> enterConference(item));
            } else {
                // Compares the host with UserInfoBean's user id.
                if (item.getHost() != null && TextUtils.equals(item.getHost().getUserId(), UserInfoBean.getInstance().getUserId())) {
                    //显示结束会议
                    TextView tvBtnEnter = findViewById(R.id.tv_btn_enter);
                    tvBtnEnter.setVisibility(View.VISIBLE);
                    tvBtnEnter.setText("结束会议");
                    tvBtnEnter.setBackgroundResource(R.drawable.bg_meeting_button_red);
                    tvBtnEnter.setOnClickListener(v -> finishConfercence(item));

                }
            }


        } else if (item.isShowApplyEnterConference()) {
            //显示申请加入会议
            TextView tvBtnEnter = findViewById(R.id.tv_btn_enter);
            tvBtnEnter.setVisibility(View.VISIBLE);
            tvBtnEnter.setText("申请加入会议");
            tvBtnEnter.setOnClickListener(v -> {
                applyEnter(item);
            });
        } else if (item.getIfCanEdit() == 1) {
            TextView mTvCancel = findViewById(R.id.tv_cancel_meet);
            TextView mTvModify = findViewById(R.id.tv_modify_meet);
            mTvModify.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            //发过起人才有这个功能
            mTvCancel.setOnClickListener(v -> new IOSDialog.Builder(this)
                    .setMessage("确认要取消会议吗？").setCancelable(false)
                    .setPositiveButton("确认", (dialog, which) -> {
                        cancelMeeting(item);
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                    }).show());

            mTvModify.setOnClickListener(v -> {
                // Only rule type 1 can be edited here. Any other rule type, or a missing rule,
                // shows a toast instead.
                if (item.getConferenceRuleDTO() != null && item.getConferenceRuleDTO().getConferenceRuleType() == 1) {
                    //非循环会议编辑
                    ModifyMeetModel mModel = new ModifyMeetModel();
                    mModel.setMustMember(item.getMustMember());
                    mModel.setConferenceType(item.getConferenceType());
                    mModel.setDuration(item.getDuration());
                    mModel.setStartTime(item.getStartTime());
                    mModel.setTopic(item.getTopic());
                    mModel.setName(item.getName());
                    mModel.setHost(item.getHost());
                    mModel.setChairMan(item.getChairMan());
                    mModel.setOrganizer(item.getOrganizer());
                    mModel.setChronicler(item.getChronicler());
                    mModel.setConferenceForm(item.getConferenceForm());
                    mModel.setId(item.getId());
                    mModel.setGroupConference(item.getGroupConference());
                    mModel.setGroupRoomId(item.getGroupRoomId());
                    mModel.setAddress(item.getAddress());
                    mModel.setConferenceRuleDTO(item.getConferenceRuleDTO());
                    mModel.setMaterial(item.getMaterial());
                    mModel.setSecret(item.getSecret());
                    mModel.setTransmit(item.getTransmit());
                    mModel.setOtherConferenceType(item.getOtherConferenceType());

                    // The model is sent as a Parcelable under "KEY_MODIFY" to the create screen,
                    // which opens in edit mode.
                    ARouter.getInstance().build("/meet/create")
                            .withParcelable("KEY_MODIFY", mModel)
                            .navigation();
                } else {
                    showToast("修改循环会议请到web端操作");
                }
            });
        } else if (item.isShowShare()) {
            findViewById(R.id.tv_btn_share).setVisibility(View.VISIBLE);
        }


        //会议纪要
        if (item.getConferenceAbstract() != null && item.getConferenceAbstract().size() > 0) {
            findViewById(R.id.layout_meet_book).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_meet_book).setVisibility(View.GONE);
        }

        TextView tvMeetbookMore = findViewById(R.id.tv_meet_book_more);
        // The summary row is visible whenever summaries exist. This text explains why a user
        // without permission cannot open them.
        if (item.getConferenceAbstractCheck() == false) {
            if (isAskLeave(item.getLeaveMember())) {
                tvMeetbookMore.setText("抱歉您因请假尚未出席会议，无法查看会议纪要");
            } else {
                tvMeetbookMore.setText("抱歉您非本次会议出席人员，无法查看会议纪要");
            }
        } else {
            tvMeetbookMore.setText("");
        }


        findViewById(R.id.tv_btn_share).setOnClickListener(v -> {
            share(item);
        });

        findViewById(R.id.layout_meet_book).setOnClickListener(v -> {
            if (item.getConferenceAbstractCheck() == false) {
                showToast("您暂无权限查看会议纪要");
                return;
            }
            lookSummary(item);
        });

    }

    /**
     * 是否是请假状态
     */
    private boolean isAskLeave(List<MeettingMemberBean> lists) {
        // Uses LoginInfoBean's user id. A null list means not on leave.
        if (lists == null) {
            return false;
        }
        for (MeettingMemberBean m : lists) {
            if (TextUtils.equals(m.getUserId(), LoginInfoBean.getInstance().getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 会议纪要
     */
    private void lookSummary(MeettingDetailBean item) {
        // Mode 1 opens the materials screen on the summary list, while mode 0 is used for meeting
        // materials.
        MeettingNewMaterialsActivity.gotoActivity(this, 1, item.getId(), item.getConferenceAbstract(), item.getRole(), item.getTransmit() == 1);
    }

    /**
     * 取消会议
     */
    private void cancelMeeting(MeettingDetailBean item) {
        // Type 2 is cancel, passed on to getConferenceStatus.
        getConferenceStatus(item.getId(), item, 2);
    }

    private void enterConference(MeettingDetailBean item) {
        //进入会议
        Map<String, Object> param = new HashMap<>();
        param.put("recordId", item.getRecordId());
        // The server check must succeed before the connecting screen opens. A failure only shows
        // its message.
        HttpManager.doGet("ideal-new-org/api/conference/enter/check", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                MeettingConnectingActivity.start(mContext, item.getRoomId(), item.getRoomJid(), item.getId());
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    private void finishConfercence(MeettingDetailBean item) {
        GLDialog.build(this).setTitle("提示").setMsg("确定要结束会议吗？").setLeftButton("取消").setRightButton("确定", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                endMeetingSubmit(item);
            }
        }).show();
    }

    private void endMeetingSubmit(MeettingDetailBean item) {
        // Type 1 is end, passed on to getConferenceStatus.
        getConferenceStatus(item.getId(), item, 1);
    }

    /**
     * If the status type is 1 or the meeting is a group conference (1), the end or cancel runs
     * directly. Otherwise the user is sent to the dissolve-group screen with the same type.
     */
    private void getConferenceStatus(String id, MeettingDetailBean item, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("conferenceId", id);
        HttpManager.doGet("ideal-new-org/api/conference/person/conference/status", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // A callback can arrive in onSuccess while the result still reports failure, and
                // that case shows its message.
                if (result.isSuccess()) {
                    MeetStatus meta = result.getData(MeetStatus.class);
                    if (meta.getType() == 1) {
                        MeetingUtils.doAction(MeetingDetailActivity.this, item.getId(), type);
                    } else if (item.getGroupConference() == 1) {
                        MeetingUtils.doAction(MeetingDetailActivity.this, item.getId(), type);
                    } else {
                        //跳转分组
                        DissolveGroupActivity.launchWithConferenceId(mContext, id, type);
                    }
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Runs on the main thread because it finishes the activity. The Jitsi delegate gets a back
     * press first, then this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(MeetingCloseEvent event) {
        JitsiMeetActivityDelegate.onBackPressed();
        finish();
    }

    /**
     * 申请加入会议
     */
    private void applyEnter(MeettingDetailBean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("recordId", bean.getRecordId());

        HttpManager.doPostForm("ideal-new-org/api/conference/enter/apply", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("已申请");
                // Closes after a successful apply, so the page is not reloaded.
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    private void submitOk(MeettingDetailBean item) {
        // Response codes sent to confirm: "0" accept, "1" reject, "2" leave. Only accept sends an
        // empty remark.
        submit(item, "0", "");
    }

    private void submitCancle(MeettingDetailBean item) {
        InputViewDialog dialog = new InputViewDialog.Builder(this)
                .setTitle("拒绝理由")
                .setHint("请填写拒绝理由")
                .setDismissListener(new InputViewDialog.OnDismissListener() {
                    @Override
                    public void onConfirm(String value) {

                        // A reason made only of whitespace is refused, and the dialog result is
                        // not sent.
                        if (value.isBlank()) {
                            showToast("拒绝理由不能为空");
                            return;
                        }
                        submit(item, "1", value);
                    }

                    @Override
                    public void onDismiss(String value) {

                    }
                })
                .create();
        dialog.show();

    }

    private void submitAskLeave(MeettingDetailBean item) {
        InputViewDialog dialog = new InputViewDialog.Builder(this)
                .setTitle("请假理由")
                .setHint("请填写请假理由")
                .setDismissListener(new InputViewDialog.OnDismissListener() {
                    @Override
                    public void onConfirm(String value) {
                        if (value.isBlank()) {
                            showToast("请假理由不能为空");
                            return;
                        }
                        submit(item, "2", value);
                    }

                    @Override
                    public void onDismiss(String value) {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Closes the screen on success. On failure it stays open and shows the server message.
     */
    private void submit(MeettingDetailBean item, String type, String remark) {
        //提交
        Map<String, String> param = new HashMap<>();
        param.put("id", item.getId());
        param.put("type", type);
        param.put("remark", remark);

        HttpManager.doPostForm("ideal-new-org/api/conference/confirm", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    private void share(MeettingDetailBean item) {
        // Kept so the member-picking result can be matched to this meeting in shareSubmit.
        this.itemShare = item;
        ARouter.getInstance()
                .build("/meet/share")
                .withParcelable("data", item)
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.e("=============分享返回。。。。。============");
        // Only a RESULT_OK result for RESULT_FOR_ADD_MEMBER with a non-empty "list_data" list is
        // shared.
        if (requestCode == RESULT_FOR_ADD_MEMBER && resultCode == RESULT_OK && data != null) {
            List<MemberBean> list = data.getParcelableArrayListExtra("list_data");
            if (list != null && list.size() > 0) {
                List<MeettingMemberBean> listMember = new ArrayList<>();
                for (MemberBean temp : list) {
                    MeettingMemberBean m = new MeettingMemberBean();
                    m.setName(temp.name);
                    // MemberBean id maps to skUserId and gwyUserId maps to userId.
                    m.setSkUserId(temp.id);
                    m.setUserId(temp.gwyUserId);
                    listMember.add(m);
                }
                if (listMember.size() == 0) {
                    showToast("请选择人员");
                    return;
                }
                shareSubmit(listMember);
            }
        }
    }

    private void shareSubmit(List<MeettingMemberBean> listMember) {
        if (itemShare == null) {
            return;
        }
        if (listMember == null) {
            return;
        }
        LogX.e("提交的参数=====" + JSON.toJSONString(listMember));
        Map<String, Object> param = new HashMap<>();
        param.put("id", itemShare.getId());
        param.put("shareUsers", listMember);

        HttpManager.doPost("ideal-new-org/api/conference/share", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast("分享成功");
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Code 1 is an online audio and video meeting. Every other code, including 0 and unknown
     * values, shows as offline.
     */
    private String getConferenceFormString(int code) {
        String str = "";
        switch (code) {
            case 1: // 1、线上音视频会议
                str = "线上音视频会议";
                break;
            default:
                str = "线下会议";
                break;
        }
        return str;
    }
}
