/*
 * Runs a video or voice meeting screen that combines an embedded Jitsi conference view, a group
 * chat for the meeting room, a participant strip and a banner for pending invite or join requests.
 * onCreate wires the views and listeners, then getData(false) loads the meeting detail from the
 * server. When the detail arrives, the rest of setup runs in order: local room record and server
 * host, conference join, chat history, member cache and UI. The room jid from the detail is stored
 * as both voicejid and toUserId, and chat sending, incoming-message filtering and MUC joining all
 * use it. Two CountDownTimers run alongside: a 10-second heartbeat loop and a one-second call
 * clock for a floating window, and onDestroy releases the SDK view, receivers, listeners and
 * timers.
 */
package com.syderen.meetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.modules.core.PermissionListener;
import com.syderen.contacts.bean.MeetingNotifyBean;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.common.view.HorizontalListView;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLDialog;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.EventNotifyByTag;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.MsgRoamTask;
import com.sk.weichat.bean.PrivacySetting;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.ChatRecord;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.call.CallConstants;
import com.sk.weichat.call.JitsistateMachine;
import com.sk.weichat.call.ScreenListener;
import com.sk.weichat.call.event.MessageCallingEvent;
import com.sk.weichat.call.event.MessageChangeHostToMeEvent;
import com.sk.weichat.call.event.MessageEventCancelOrHangUp;
import com.sk.weichat.call.event.MessageEventMeetingInvite;
import com.sk.weichat.call.event.MessageHangUpPhone;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.MsgRoamTaskDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.event.MeetingCloseEvent;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.helper.PrivacySettingHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.DissolveGroupActivity;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.HttpUtil;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.ChatContentMeetingView;
import com.sk.weichat.view.PullDownListView;
import com.sk.weichat.view.TipDialog;
import com.sk.weichat.view.chatHolder.present.model.MeetStatus;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;
import com.sk.weichat.xmpp.listener.MucListener;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import io.jsonwebtoken.Jwts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jitsi.meet.sdk.BroadcastEvent;
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate;
import org.jitsi.meet.sdk.JitsiMeetActivityInterface;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;
import org.jitsi.meet.sdk.log.JitsiMeetLogger;

public class MeettingConnectingActivity extends BaseActivity implements ChatMessageListener, JitsiMeetActivityInterface, MucListener {

    private static final int RECORD_REQUEST_CODE = 1;

    private boolean isEndCallOpposite;
    private int mCallType;
    /**
     * voicejid and toUserId both end up holding the meeting room jid from the detail response,
     * while voiceToId holds the signed-in user's own id, so events checked against voiceToId are
     * ones this account sent.
     */
    private String voicejid, fromUserId, voiceToId;
    /**
     * Conference server base URL, chosen in initData; configJistiRoom adds a trailing slash before
     * appending the room id.
     */
    private String mLocalHost;
    private String mLocalHostJitsi = "https://meet.jit.si/";

    private String meetingId;
    private JitsiMeetView mJitsiMeetView;
    private long stopTime;
    /**
     * Set at construction so durations can be computed even before joining, then reset in
     * onConferenceJoined so the clock and the reported call length count from the join.
     */
    private long startTime = System.currentTimeMillis();
    private ImageView mFloatingView;
    private ScreenListener mScreenListener;
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss");

    /**
     * Receives the SDK's local broadcasts, registered in registerForBroadcastMessages, and hands
     * each intent to onBroadcastReceived.
     */
    private final BroadcastReceiver JitsiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(intent);
        }
    };

    private boolean isApi21HangUp;
    /**
     * Static holder for the latest mm:ss clock string, overwritten on every tick just before
     * REFRESH_FLOATING is broadcast, so a reader of that broadcast sees the matching value.
     */
    public static String time;
    /**
     * Call clock: 5 * 60 * 60 * 1000 = 18,000,000 ms, which gives at most five hours of one-second
     * ticks. Started in onConferenceJoined and cancelled in onDestroy; after five hours the ticks
     * stop and the shown clock stops advancing.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(5 * 60 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            MeettingConnectingActivity.time = formatTime();
            sendBroadcast(new Intent(CallConstants.REFRESH_FLOATING));
        }
        @Override
        public void onFinish() {

        }
    };
    private boolean isOldVersion = true;
    /**
     * Heartbeat loop: each 10 s run ends in onFinish, which either shows a network dialog or calls
     * sendCallingMessage, and sendCallingMessage posts a heartbeat and restarts this timer. First
     * started at the end of initData.
     */
    CountDownTimer mCallingCountDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // With no connection the loop is not restarted, and confirming the dialog finishes the
            // activity.
            if (!HttpUtil.isGprsOrWifiConnected(MeettingConnectingActivity.this)) {
                TipDialog mTipDialog = new TipDialog(MeettingConnectingActivity.this);
                mTipDialog.setmConfirmOnClickListener(getString(R.string.check_network), () -> MeettingConnectingActivity.this.finish());
                mTipDialog.show();
            } else {
                sendCallingMessage();
            }
        }
    };
    private int mPingReceiveFailCount;


    /**
     * Launches the meeting screen as call type 4, which configJistiRoom treats as a call with
     * camera and microphone unmuted. The meeting id drives the detail request, and the user id is
     * read back in onCoreReady as the room jid when the detail has not loaded yet.
     */
    public static void start(Context ctx, String roomId, String userId, String conferenceId) {


        Intent intent = new Intent(ctx, MeettingConnectingActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("roomId", roomId);
        intent.putExtra("fromuserid", userId);
        intent.putExtra("meetingId", conferenceId);

        ctx.startActivity(intent);


    }

    /**
     * Meeting detail from the server. It stays null until getData succeeds, so updateUI,
     * sendCallingMessage, initNotify and the detail button all check it first.
     */
    MeettingDetailBean mMeettingDetailBean;
    EditText et_im_input;
    TextView tv_im_send, tv_btn_refuse, tv_btn_submit, tv_im_send_open, tv_member_num, tvDetail, tv_back_title, tv_notify_msg;
    ImageView iv_state, ivBack;
    LinearLayout ll_meeting_notify;
    RelativeLayout rl_send_im;
    HorizontalListView listview_members;
    ReuseAdapter mReuseAdapter;
    List<ChatMessage> chatMessages;

    CheckedTextView cb_meeting_voice, cb_meeting_vedio, cb_meeting_hand, cb_meeting_cast_screen;

    private String toUserId;
    private String roomId;
    /**
     * The same list instance is given to mReuseAdapter in initView, so updateUI refills it in
     * place and then only notifies the adapter.
     */
    List<MeettingMemberBean> memberBeanList = new ArrayList<>();

    /**
     * Fetches the meeting detail by meetingId. With ui true (host changes and type 942/952 room
     * messages) only the screen is refreshed. With ui false it performs first-time setup, and the
     * steps must keep this order because each one reads fields set by the ones before it.
     */
    public void getData(boolean ui) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        HttpManager.doGet("ideal-new-org/api/conference/detail", params, new RxCallback(MeettingConnectingActivity.this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mMeettingDetailBean = rxResult.getData(MeettingDetailBean.class);
                // roomId feeds the conference URL and the member queries, the room jid becomes the
                // chat target, and voiceToId is simply the current user's id.
                roomId = mMeettingDetailBean.getRoomId();
                voicejid = mMeettingDetailBean.getRoomJid();
                toUserId = voicejid;
                voiceToId = coreManager.getSelf().getUserId();
                if (ui) {
                    updateUI();
                } else {
                    initData();
                    // initData finishes the activity when no conference server is configured, so
                    // setup stops here and no join is attempted.
                    if (isFinishing()) return;
                    configJistiRoom();
                    initIM();
                    initMembersData();
                    updateUI();
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Redraws the title, the member strip and the overflow menu from the detail. Only the host,
     * found by comparing with fromUserId (the current user), gets an end-meeting entry and host
     * marking in the chat view. Everyone else gets a leave entry that just finishes the activity.
     */
    private void updateUI() {
        if (mMeettingDetailBean == null) return;
        tv_back_title.setText(mMeettingDetailBean.getName());
        if (mReuseAdapter != null) {
            memberBeanList.clear();
            memberBeanList.addAll(mMeettingDetailBean.getMustMember());
            mReuseAdapter.notifyDataSetChanged();
            // The label carries the member count; for example, three members give 参会人员(3).
            tv_member_num.setText("参会人员(" + memberBeanList.size() + ")");
        }
        iv_state.setImageResource(R.drawable.chat_more);
        if (mMeettingDetailBean.getHost() != null && fromUserId.equals(mMeettingDetailBean.getHost().getSkUserId())) {
            iv_state.setOnClickListener(view -> {
                MeetPopupWindow meetPopupWindow = new MeetPopupWindow(MeettingConnectingActivity.this, () -> endMeeting(), "结束会议");
                meetPopupWindow.getContentView().measure(0, 0);
                // The x offset is -(popupWidth - anchorWidth/2 - 40). With a 300 px popup and a
                // 100 px anchor it is -210, so the popup's right edge lands 40 px to the right of
                // the anchor's centre.
                meetPopupWindow.showAsDropDown(view, -(meetPopupWindow.getContentView().getMeasuredWidth() - view.getWidth() / 2 - 40), 0);
            });
            mChatContentView.setMarkType(mMeettingDetailBean.getHost().getSkUserId());
        } else {
            iv_state.setOnClickListener(view -> {
                MeetPopupWindow meetPopupWindow = new MeetPopupWindow(MeettingConnectingActivity.this, () -> finish(), "退出会议");
                meetPopupWindow.getContentView().measure(0, 0);
                meetPopupWindow.showAsDropDown(view, -(meetPopupWindow.getContentView().getMeasuredWidth() - view.getWidth() / 2 - 40), 0);
            });
        }
        // Pending invite and join requests are fetched again on every refresh, after the detail is
        // known, because initNotify needs the meeting id.
        initNotify();
    }

    /**
     * Asks for confirmation first; only the right-hand 确定 button goes on to the status check.
     */
    private void endMeeting() {
        GLDialog.build(this).setTitle("提示").setMsg("确定要结束会议吗？")
                .setLeftButton("取消").setRightButton("确定", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                endMeetingSubmit();
            }
        }).show();

    }

    private void endMeetingSubmit() {
        getConferenceStatus(mMeettingDetailBean.getId());
    }

    /**
     * Looks up the current user's status in this conference and picks how to end it. Status type
     * 1, or a group conference (getGroupConference() == 1), ends it through MeetingUtils.doAction
     * with action 1; otherwise the dissolve-group screen is opened for this meeting. A non-success
     * result only shows the server message.
     */
    private void getConferenceStatus(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("conferenceId", id);
        HttpManager.doGet("ideal-new-org/api/conference/person/conference/status", params, new RxCallback(MeettingConnectingActivity.this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    MeetStatus meetStatus = rxResult.getData(MeetStatus.class);
                    if (meetStatus.getType() == 1) {
                        MeetingUtils.doAction(mContext, meetingId, 1);
                    } else {
                        if (mMeettingDetailBean.getGroupConference() == 1) {
                            MeetingUtils.doAction(mContext, meetingId, 1);
                        } else {
                            DissolveGroupActivity.launchWithConferenceId(mContext, meetingId, 1);
                        }
                    }
                } else
                    showToast(rxResult.getMessage());

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Closes the screen when a MeetingCloseEvent is posted, letting the SDK delegate run its
     * back-press handling before the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(MeetingCloseEvent meetingCloseEvent) {
        JitsiMeetActivityDelegate.onBackPressed();
        finish();
    }

    /**
     * Posts one heartbeat for the meeting and re-arms the 10 s timer whatever the request's
     * outcome, since both callbacks are empty. While the detail is still null it returns without
     * re-arming, which ends the loop.
     */
    public void sendCallingMessage() {
        if (mMeettingDetailBean == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("conferenceId", mMeettingDetailBean.getId());
        HttpManager.doPostForm("ideal-new-org/api/conference/user/heart/beat", params, new RxCallback(MeettingConnectingActivity.this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        mCallingCountDownTimer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮，并可在锁屏上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.gwy_activity_meetting_main);
        // The call type comes from the "type" extra, falling back to "mCallType" and then 0;
        // start() always passes 4.
        mCallType = getIntent().getIntExtra("type", getIntent().getIntExtra("mCallType", 0));
        meetingId = getIntent().getStringExtra("meetingId");
        fromUserId = coreManager.getSelf().getUserId();
        // Views and event hooks are set up before getData(false), because the detail callback
        // writes into those views and initEvent uses them.
        initView();
        initEvent();
        getData(false);
    }

    /**
     * Asks the server for members only when the local cache for this room is empty; cached members
     * are left untouched.
     */
    private void initMembersData() {

        List<RoomMember> list = RoomMemberDao.getInstance().getRoomMember(roomId);
        if (list == null || list.size() <= 0) {
            loadMembers(roomId);
        }

    }

    /**
     * Loads the room from the server with the access token and page size, and either caches its
     * members or, when the response has no own membership, leaves the MUC chat and sets the local
     * group status to 1.
     */
    private void loadMembers(String roomId) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        // 要查詢的是哪个群
        params.put("roomId", roomId);
        params.put("pageSize", Constants.MUC_MEMBER_PAGE_SIZE);

        HttpUtils.post().url(coreManager.getConfig().ROOM_GET).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {

            @Override
            public void onResponse(ObjectResult<MucRoom> result) {

                if (result.getResultCode() == 1 && result.getData() != null) {
                    MucRoom room = result.getData();
                    if (room != null) {
                        if (room.getMember() == null) {// 已不是群成员
                            coreManager.exitMucChat(room.getJid());
                            FriendDao.getInstance().updateFriendGroupStatus(fromUserId, room.getJid(), 1);

                        } else { // 保存最新的群成员

                            update(room, false);
                        }
                    } else {
                        ToastUtil.showErrorData(mContext);
                    }
                } else {
                    ToastUtil.showErrorData(mContext);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(mContext);
            }
        });
    }

    /**
     * Stores room-level switches keyed by the room jid, through the application object and
     * preferences, and updates the chat-record timeout. It then converts every member plus the
     * caller's own entry into RoomMember rows and saves them off the main thread. Card names fall
     * back to the nickname when no remark name is set.
     */
    private List<RoomMember> update(MucRoom room, boolean isSync) {

        MyApplication.getInstance().saveGroupPartStatus(room.getJid(), room.getShowRead(),
                room.getAllowSendCard(), room.getAllowConference(), room.getAllowSpeakCourse(), room.getTalkTime());
        PreferenceUtils.putBoolean(MyApplication.getContext(), "is_need_owner_allow_normal_invite_friend" + room.getJid(), room.getIsNeedVerify() == 1);
        PreferenceUtils.putBoolean(MyApplication.getContext(), "is_allow_normal_send_upload" + room.getJid(), room.getAllowUploadFile() == 1);

        FriendDao.getInstance().updateChatRecordTimeOut(UserInfoBean.getInstance().getSkUserId(), room.getChatRecordTimeOut());

        List<RoomMember> roomMemberList = new ArrayList<>();
        for (int i = 0; i < room.getMembers().size(); i++) {
            RoomMember member = new RoomMember();
            member.setRoomId(room.getId());
            member.setUserId(room.getMembers().get(i).getUserId());
            member.setUserName(room.getMembers().get(i).getNickName());
            if (TextUtils.isEmpty(room.getMembers().get(i).getRemarkName())) {
                member.setCardName(room.getMembers().get(i).getNickName());
            } else {
                member.setCardName(room.getMembers().get(i).getRemarkName());
            }
            member.setPortraitUrl(room.getMembers().get(i).getPortraitUrl());
            member.setRole(room.getMembers().get(i).getRole());
            member.setCreateTime(room.getMembers().get(i).getCreateTime());
            roomMemberList.add(member);
        }

        // 当前在本群的身份
        MucRoomMember member1 = room.getMember();

        RoomMember member = new RoomMember();
        member.setRoomId(room.getId());
        member.setUserId(member1.getUserId());
        member.setUserName(member1.getNickName());
        if (TextUtils.isEmpty(member1.getRemarkName())) {
            member.setCardName(member1.getNickName());
        } else {
            member.setCardName(member1.getRemarkName());
        }
        member.setRole(member1.getRole());
        member.setCreateTime(member1.getCreateTime());
        roomMemberList.add(member);

        // The database writes run asynchronously, so the returned list can be used at once while
        // the saves may still be in progress.
        AsyncUtils.doAsync(this, t -> {
            for (int i = 0; i < roomMemberList.size(); i++) {
                RoomMemberDao.getInstance().saveSingleRoomMember(room.getId(), roomMemberList.get(i));
            }
        });
        return roomMemberList;
    }


    private ChatContentMeetingView mChatContentView;
    private List<ChatMessage> mChatMessages = new ArrayList<>();
    /**
     * Paging cursor: queries return messages sent before this timestamp. It comes from the oldest
     * shown message, or on a first load from the newest stored message plus 1.
     */
    private double mMinId = 0;
    /**
     * Number of rows read from the database per page.
     */
    private int mPageSize = 20;
    /**
     * Set by getNetSingle: it becomes false once a server page returns fewer than 100 records, and
     * then pull-to-refresh is switched off.
     */
    private boolean mHasMoreData = true;

    /**
     * Registers this activity for chat and MUC callbacks, which onDestroy removes, and binds the
     * chat view to the room jid. It hooks pull-down to loading older pages, loads the first page
     * and fetches the user's membership info for the room. It must run after getData has set
     * toUserId.
     */
    public void initIM() {
        ListenerManager.getInstance().addChatMessageListener(this);
        ListenerManager.getInstance().addMucListener(this);
        mChatContentView = findViewById(R.id.chat_content_view);
        mChatContentView.setToUserId(toUserId);
        mChatContentView.setRoomId(toUserId);
        mChatContentView.setData(mChatMessages);

        mChatContentView.setRefreshListener(new PullDownListView.RefreshingListener() {
            @Override
            public void onHeaderRefreshing() {
                loadDatas(false);
            }
        });


        loadDatas(true);

        getMyInfoInThisRoom();

    }

    /**
     * Loads one older page into the front of mChatMessages. On a first load with nothing stored, a
     * full server sync runs instead. A pull-down that finds nothing locally falls through to
     * getNetSingle for server history.
     */
    private void loadDatas(boolean first) {
        if (mChatMessages.size() <= 0) {
            ChatMessage chatMessage = ChatMessageDao.getInstance().getLastChatMessage(fromUserId, toUserId);
            if (chatMessage == null) {
                synchronizeChatHistory();
                return;
            }
            if (chatMessage.getTimeSend() != 0) {
                // Adding 1 makes the newest stored message itself fall inside the "before mMinId"
                // query; for example, a message sent at 1000.5 gives a cursor of 1001.5.
                mMinId = chatMessage.getDoubleTimeSend() + 1;
            } else {
                // When the stored send time is zero, the current time is used as the cursor.
                mMinId = TimeUtils.sk_time_current_time_double();
            }

        } else {
            mMinId = mChatMessages.get(0).getDoubleTimeSend();
        }
        // mMinId : 代表找此时间戳之前, 最后的mPageSize条聊天记录
        List<ChatMessage> chatMessageList = ChatMessageDao.getInstance().getOneGroupChatMessages(
                fromUserId, toUserId, mMinId, mPageSize);
        if (chatMessageList == null || chatMessageList.size() <= 0) {
            if (!first) {// 远程获取

                getNetSingle();
            }
            return;
        }
        long time = TimeUtils.sk_time_current_time();
        for (int i = 0; i < chatMessageList.size(); i++) {
            ChatMessage chatMessage = chatMessageList.get(i);
            // Keeps messages with no delete time (<= 0) or one not yet reached, and drops expired
            // ones. Each kept message is inserted at index 0, which reverses the order the DAO
            // returned them in.
            if (chatMessage.getDeleteTime() <= 0 || chatMessage.getDeleteTime() >= time) {
                mChatMessages.add(0, chatMessage);
            }

        }
        // A first load redraws the whole list, while later pages pass the number of rows read from
        // the database.
        if (first) {
            mChatContentView.notifyDataSetInvalidated(first);
        } else {
            mChatContentView.notifyDataSetInvalidated(chatMessageList.size());
        }
        mChatContentView.headerRefreshingCompleted();
        if (!mHasMoreData) {
            mChatContentView.setNeedRefresh(false);
        }
    }


    // 根据用户的隐私设置中的 同步消息时间范围,去同步对应时间段的聊天记录
    public void synchronizeChatHistory() {
        // Pull-to-refresh is off while the sync runs. Every exit path switches it back on: the -2
        // setting, an empty result, the main-thread merge and a request error.
        mChatContentView.setNeedRefresh(false);

        long startTime = 0;
        long endTime = TimeUtils.sk_time_current_time();
        // The sync length is treated as days, since it is multiplied by 24*60*60 seconds. -2 skips
        // syncing, -1 and 0 sync from time 0, and any other value N starts N days back; for
        // example, 7 gives now - 604800 s, sent in milliseconds.
        final String timeLen = String.valueOf(PrivacySettingHelper.getPrivacySettings(this).getChatSyncTimeLen());
        if (Double.parseDouble(timeLen) == -2) {
            mChatContentView.setNeedRefresh(true);
            return;
        }

        if (Double.parseDouble(timeLen) == -1 || Double.parseDouble(timeLen) == 0) {
            startTime = 0;
        } else {
            startTime = endTime - (long) (Double.parseDouble(timeLen) * 24 * 60 * 60);
        }

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", toUserId);
        params.put("startTime", String.valueOf(startTime * 1000));
        params.put("endTime", String.valueOf(TimeUtils.sk_time_current_time() * 1000));
        params.put("pageSize", String.valueOf(100));

        HttpUtils.post().url(coreManager.getConfig().GET_CHAT_MSG_MUC).params(params).build()
                .execute(new ListCallback<ChatRecord>(ChatRecord.class) {
                    @Override
                    public void onResponse(ArrayResult<ChatRecord> result) {
                        List<ChatRecord> fromMessageList = result.getData();
                        if (fromMessageList != null && fromMessageList.size() > 0) {


                            // Parsing, decrypting and saving run on a plain background thread. The
                            // results collect in the chatMessages field and are merged into
                            // mChatMessages only inside the post() on tv_back_title, which runs on
                            // the main thread.
                            new Thread(() -> {
                                chatMessages = new ArrayList<>();

                                for (int i = 0; i < fromMessageList.size(); i++) {

                                    ChatRecord chatRecord = fromMessageList.get(i);
                                    String body = chatRecord.getBody();
                                    // Quotes arrive escaped as &quot; and must be restored before
                                    // the body is turned into a ChatMessage.
                                    body = body.replaceAll("&quot;", "\"");
                                    ChatMessage fromMessage = new ChatMessage(body);
                                    if (!TextUtils.isEmpty(fromMessage.getFromUserId())
                                            && fromMessage.getFromUserId().equals(fromUserId)) {
                                        fromMessage.setMySend(true);
                                    }
                                    fromMessage.setSendRead(true);
                                    fromMessage.setUpload(true);
                                    fromMessage.setUploadSchedule(100);
                                    fromMessage.setMessageState(1);
                                    // A record with no packet id takes the server message id, or
                                    // else a random 32-character UUID with the dashes removed.
                                    // This gives later send-state updates and the packet-id
                                    // duplicate check in onNewMessage a value to compare.
                                    if (TextUtils.isEmpty(fromMessage.getPacketId())) {
                                        if (!TextUtils.isEmpty(chatRecord.getMessageId())) {
                                            fromMessage.setPacketId(chatRecord.getMessageId());
                                        } else {
                                            fromMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
                                        }
                                    }
                                    // Only types accepted by roamingMessageFilter are decrypted,
                                    // post-processed and saved, and a message reaches the list
                                    // only when the save reports success.
                                    if (ChatMessageDao.getInstance().roamingMessageFilter(fromMessage.getType())) {
                                        ChatMessageDao.getInstance().decryptDES(fromMessage);

                                        ChatMessageDao.getInstance().handlerRoamingSpecialMessage(fromMessage);

                                        boolean saveSucc = ChatMessageDao.getInstance().saveNewSingleChatMessage(fromUserId, toUserId, fromMessage);
                                        if (saveSucc) {
                                            chatMessages.add(fromMessage);
                                        }
                                    }

                                }

                                tv_back_title.post(() -> {
                                    // The insertion order here does not matter, because the list
                                    // is sorted by send time straight afterwards.
                                    for (int i = chatMessages.size() - 1; i >= 0; i--) {
                                        mChatMessages.add(chatMessages.get(i));

                                    }
                                    Comparator comparator = (Comparator<ChatMessage>) (message1, message2) -> Double.compare(message1.getDoubleTimeSend(), message2.getDoubleTimeSend());
                                    Collections.sort(mChatMessages, comparator);
                                    mChatContentView.notifyDataSetInvalidated(true);
                                    mChatContentView.setNeedRefresh(true);
                                });

                            }).start();


                        }// 暂无新消息
                        else {
                            mChatContentView.setNeedRefresh(true);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        mChatContentView.setNeedRefresh(true);
                        showToast("同步消息失败");
                    }
                });

    }


    /**
     * Pages server history older than what is shown. The window ends at the oldest shown message's
     * send time in milliseconds (or now) and starts at a fixed lower bound; a pending roam task
     * for this room replaces both bounds with its own range. Records are saved to the database,
     * and the page is then read back through notifyChatAdapter.
     */
    public void getNetSingle() {
        Map<String, String> params = new HashMap<>();

        String endTime = null;
        if (mChatMessages != null && mChatMessages.size() > 0) {
            endTime = String.valueOf(mChatMessages.get(0).getTimeSend() * 1000);
        } else {
            endTime = String.valueOf(TimeUtils.sk_time_current_time() * 1000);
        }

        String startTime = "1262275200000";

        MsgRoamTask mLastMsgRoamTask = MsgRoamTaskDao.getInstance().getFriendLastMsgRoamTask(fromUserId, toUserId);
        if (mLastMsgRoamTask != null) {
            startTime = String.valueOf(mLastMsgRoamTask.getStartTime() * 1000);
            endTime = String.valueOf(mLastMsgRoamTask.getEndTime() * 1000);
        }

        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", toUserId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageSize", String.valueOf(100));


        HttpUtils.post().url(coreManager.getConfig().GET_CHAT_MSG_MUC).params(params).build()
                .execute(new ListCallback<ChatRecord>(ChatRecord.class) {
                    @Override
                    public void onResponse(ArrayResult<ChatRecord> result) {
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            List<ChatRecord> fromMessageList = result.getData();

                            long time = TimeUtils.sk_time_current_time();
                            long sendTime = 0;

                            if (fromMessageList.size() > 0) {


                                for (int i = 0; i < fromMessageList.size(); i++) {

                                    ChatRecord chatRecord = fromMessageList.get(i);
                                    String body = chatRecord.getBody();
                                    body = body.replaceAll("&quot;", "\"");
                                    ChatMessage fromMessage = new ChatMessage(body);
                                    // Skips records whose delete time is set (> 1) and already
                                    // past. All others are marked as sent, read and fully
                                    // uploaded, and sendTime tracks the send time of the last
                                    // record kept.
                                    if (fromMessage.getDeleteTime() > 1 && fromMessage.getDeleteTime() < time) {
                                    } else {
                                        sendTime = fromMessage.getTimeSend();
                                        if (!TextUtils.isEmpty(fromMessage.getFromUserId())
                                                && fromMessage.getFromUserId().equals(fromUserId)) {
                                            fromMessage.setMySend(true);
                                        }
                                        fromMessage.setSendRead(true);
                                        fromMessage.setUpload(true);
                                        fromMessage.setUploadSchedule(100);
                                        fromMessage.setMessageState(1);
                                        if (TextUtils.isEmpty(fromMessage.getPacketId())) {
                                            if (!TextUtils.isEmpty(chatRecord.getMessageId())) {
                                                fromMessage.setPacketId(chatRecord.getMessageId());
                                            } else {
                                                fromMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
                                            }
                                        }

                                        if (ChatMessageDao.getInstance().roamingMessageFilter(fromMessage.getType())) {
                                            ChatMessageDao.getInstance().saveRoamingChatMessage(fromUserId, toUserId, fromMessage);
                                        }
                                    }
                                }

                                // 当拉取消息达到单页最大数,认为服务器还有消息
                                if (fromMessageList.size() == 100) {
                                    mHasMoreData = true;
                                } else {
                                    mHasMoreData = false;
                                }
                            } else {// 当前页没有数据,认为所有历史消息同步完或者已经没有聊天记录
                                // An empty page also closes the refresh header and disables
                                // pull-down at once.
                                mHasMoreData = false;
                                mChatContentView.headerRefreshingCompleted();
                                mChatContentView.setNeedRefresh(false);
                            }

                            // With a roam task, more data is always assumed. A full page moves the
                            // task's end down to sendTime so the next request continues below it;
                            // a short page means the range is done, and the task is deleted.
                            if (mLastMsgRoamTask != null) {
                                mHasMoreData = true;

                                if (fromMessageList != null && fromMessageList.size() == 100) {

                                    MsgRoamTaskDao.getInstance().updateMsgRoamTaskEndTime(
                                            fromUserId, mLastMsgRoamTask.getUserId(), mLastMsgRoamTask.getTaskId(), sendTime);

                                } else {
                                    MsgRoamTaskDao.getInstance().deleteMsgRoamTask(fromUserId, mLastMsgRoamTask.getUserId(), mLastMsgRoamTask.getTaskId());
                                }

                            }

                            notifyChatAdapter();

                        } else {
                            showToast("获取消息失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        mChatContentView.headerRefreshingCompleted();
                        ToastUtil.showNetError(mContext);
                    }
                });
    }

    /**
     * Rebuilds the cursor from the oldest shown message and prepends the next mPageSize database
     * rows, with no delete-time filter here, then closes the refresh header. Pull-down stays
     * enabled only while mHasMoreData is true.
     */
    private void notifyChatAdapter() {

        if (mChatMessages.size() > 0) {
            mMinId = mChatMessages.get(0).getDoubleTimeSend();
        } else {
            mMinId = TimeUtils.sk_time_current_time_double();
        }
        List<ChatMessage> chatMessageList = ChatMessageDao.getInstance().getOneGroupChatMessages(
                fromUserId, toUserId, mMinId, mPageSize);

        for (int i = 0; i < chatMessageList.size(); i++) {
            ChatMessage chatMessage = chatMessageList.get(i);
            mChatMessages.add(0, chatMessage);
        }
        mChatContentView.notifyDataSetInvalidated(chatMessageList.size());
        mChatContentView.headerRefreshingCompleted();
        if (!mHasMoreData) {
            mChatContentView.setNeedRefresh(false);
        }

    }

    // 发送文字消息
    public void sendText(String text) {

        if (isAuthenticated()) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The message is shown before sendMessage fills in its packet id. Because the same object
        // sits in mChatMessages, later onMessageSendStateChange calls can still find it by that
        // packet id.
        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setContent(text);
        message.setFromUserId(fromUserId);
        message.setFromUserName(UserInfoBean.getInstance().getUserName());

        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        mChatMessages.add(message);
        mChatContentView.notifyDataSetInvalidated(true);

        // 发送消息
        sendMessage(message);


    }

    /**
     * Starts an automatic reconnect when the core manager is not logged in, and returns false in
     * every path.
     */
    public boolean isAuthenticated() {
        if (!coreManager.isLogin()) {
            coreManager.autoReconnect(this);
        }
        return false;
    }

    /**
     * Completes an outgoing room message: target jid, delete time -1, encryption flag from the
     * privacy setting, resend count for its type, a fresh send time and packet id, and the
     * organisation ids as JSON when available. It is stored locally before being handed to the MUC
     * send.
     */
    private void sendMessage(ChatMessage message) {
        message.setToUserId(toUserId);
        message.setDeleteTime(-1l);

        PrivacySetting privacySetting = PrivacySettingHelper.getPrivacySettings(this);
        if (privacySetting.getIsEncrypt() == 1) {
            message.setIsEncrypt(1);
        } else {
            message.setIsEncrypt(0);
        }

        message.setReSendCount(ChatMessageDao.fillReCount(message.getType()));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        if (OrgInfoBean.getInstance() != null) {
            message.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }
        ChatMessageDao.getInstance().saveNewSingleChatMessage(fromUserId, toUserId, message);

        send(message);

    }

    private void send(ChatMessage message) {
        if (isAuthenticated()) {
            return;
        }
        coreManager.sendMucChatMessage(toUserId, message);
    }


    @Override
    public void onCoreReady() {
        super.onCoreReady();

        // The detail request may not have returned yet, so voicejid falls back to the "fromuserid"
        // extra that start() supplies.
        if (TextUtils.isEmpty(voicejid)) {
            if (getIntent() != null) {
                voicejid = getIntent().getStringExtra("fromuserid");
            }
        }
        Friend temp = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), voicejid);
        // The room is joined only when a local Friend record for it exists, using that record's
        // timeSend.
        if (temp != null) {
            coreManager.joinMucChat(voicejid,temp.getTimeSend());
        }


    }


    /**
     * Makes sure a local Friend record exists for the room jid, with roomFlag 1005 and the room
     * id. It then marks the shared call state as in-call, picks the conference server and starts
     * the heartbeat loop. Types 1 and 2 prefer a "meetUrl" extra, and every type falls back to the
     * configured JitsiServer. With no server the activity finishes before the heartbeat starts.
     */
    private void initData() {
        Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), voicejid);
        if (friend == null) {
            friend = new Friend();
            friend.setOwnerId(coreManager.getSelf().getUserId());
            friend.setUserId(voicejid);
            friend.setTimeSend(TimeUtils.sk_time_current_time());
            friend.setStatus(0);
            friend.setNickName("会议群");
            friend.setDescription("会议群");
            friend.setRoomId(roomId);
            friend.setRoomFlag(1005);
            friend.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
            FriendDao.getInstance().createOrUpdateFriend(friend);
        }
        JitsistateMachine.isInCalling = true;
        JitsistateMachine.callingOpposite = voiceToId;
        if (mCallType == 1 || mCallType == 2) {
            mLocalHost = getIntent().getStringExtra("meetUrl");
            if (TextUtils.isEmpty(mLocalHost)) {
                mLocalHost = coreManager.getConfig().JitsiServer;
            }
        } else {
            mLocalHost = coreManager.getConfig().JitsiServer;
        }
        if (TextUtils.isEmpty(mLocalHost)) {
            DialogHelper.tip(mContext, getString(R.string.tip_meet_server_empty));
            finish();
            return;
        }
        mCallingCountDownTimer.start();
    }

    private void initView() {

        cb_meeting_voice = findViewById(R.id.cb_meeting_voice);
        cb_meeting_vedio = findViewById(R.id.cb_meeting_vedio);
        cb_meeting_hand = findViewById(R.id.cb_meeting_hand);
        cb_meeting_cast_screen = findViewById(R.id.cb_meeting_cast_screen);
        ll_meeting_notify = findViewById(R.id.ll_meeting_notify);
        tv_notify_msg = findViewById(R.id.tv_notify_msg);
        tv_btn_refuse = findViewById(R.id.tv_btn_refuse);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);

        rl_send_im = findViewById(R.id.rl_send_im);
        et_im_input = findViewById(R.id.et_im_input);
        tv_im_send = findViewById(R.id.tv_im_send);
        tv_im_send_open = findViewById(R.id.tv_im_send_open);
        tv_member_num = findViewById(R.id.tv_member_num);
        tvDetail = findViewById(R.id.tv_meet_detail);
        iv_state = findViewById(R.id.iv_state);
        listview_members = findViewById(R.id.listview_members);
        tv_back_title = findViewById(R.id.tv_back_title);
        ivBack = findViewById(R.id.iv_back);
        // Rows are drawn only after updateUI has filled memberBeanList, which happens after
        // mMeettingDetailBean is set, so convert can read the detail.
        mReuseAdapter = new ReuseAdapter<MeettingMemberBean>(this, R.layout.gwy_item_meetting_member2, memberBeanList) {
            @Override
            public void convert(int position, MeettingMemberBean bean, ViewHolder holder) {
                RoundImageView roundImageView = (RoundImageView) holder.getView(R.id.member_avatar);
                AvatarHelper.getInstance().displayAvatar(bean.getName(), bean.getSkUserId(), roundImageView, true, true);
                holder.setText(R.id.member_name, bean.getName());
                // 主持人头像加橙色边框和皇冠
                if (mMeettingDetailBean.getHost() != null && !TextUtils.isEmpty(mMeettingDetailBean.getHost().getSkUserId()) && mMeettingDetailBean.getHost().getSkUserId().equals(bean.getSkUserId())) {
                    holder.getView(R.id.layout_iv_image).setBackgroundResource(R.drawable.drawable_round_orange_stroke);
                    holder.getView(R.id.iv_image_king).setBackgroundResource(R.drawable.icon_king_orange);
                    holder.getView(R.id.member_name_tip).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.member_name_tip).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_iv_image).setBackgroundResource(R.color.white);
                    holder.getView(R.id.iv_image_king).setBackgroundResource(R.color.white);
                }

            }

        };

        listview_members.setAdapter(mReuseAdapter);
        tv_back_title.setText("视频会议");
        // The back arrow runs the SDK's back handling, only printing any exception, and then
        // always finishes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JitsiMeetActivityDelegate.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

        tv_im_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_im_input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) return;
                sendText(content);
                et_im_input.setText("");
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMeettingDetailBean == null) return;
                ARouter.getInstance().build("/meet/meetInfo").withString("data", mMeettingDetailBean.getId()).navigation();
            }
        });
        // Shows the input bar, focuses the field and toggles the soft keyboard; the layout
        // listener below then keeps the bar visible while the keyboard is up.
        tv_im_send_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_send_im.setVisibility(View.VISIBLE);
                et_im_input.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        mFrameLayout = findViewById(R.id.jitsi_view);
        // The conference view is created in code and added to the jitsi_view frame at 300 dp high;
        // the floating button later switches it between this size and full screen.
        mJitsiMeetView = new JitsiMeetView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 300));
        mJitsiMeetView.setLayoutParams(layoutParams);
        mFrameLayout.addView(mJitsiMeetView);
        mJitsiMeetView.onWindowFocusChanged(false);
        mFloatingView = findViewById(R.id.open_floating);

        final View activityRoot = getWindow().getDecorView();

        if (activityRoot == null) {
            return;
        }
        // 根据软键盘是否弹出显示或隐藏输入栏
        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect r = new Rect();
                    private final int visibleThreshold = Math.round(DensityUtil.dip2px(MeettingConnectingActivity.this, 100));

                    @Override
                    public void onGlobalLayout() {
                        activityRoot.getWindowVisibleDisplayFrame(r);

                        final boolean isKeyboardNowVisible = activityRoot.getRootView().getHeight() - r.height() > visibleThreshold;
                        if (isKeyboardNowVisible == wasOpened) {
                            return;
                        }

                        wasOpened = isKeyboardNowVisible;

                        if (isKeyboardNowVisible) {
                            rl_send_im.setVisibility(View.VISIBLE);
                        } else {
                            rl_send_im.setVisibility(View.GONE);
                        }
                    }
                };

        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);

    }

    /**
     * Keyboard state last seen by the layout listener.
     */
    boolean wasOpened = false;
    private FrameLayout mFrameLayout;
    /**
     * True while the conference view fills the screen.
     */
    boolean isLarge = false;

    /**
     * Joins the conference for roomId. Types 1 and 3 are audio-only with video muted, types 2 and
     * 4 start with audio and video on, and other types set no mute keys. The options turn off the
     * welcome page, picture-in-picture, pre-join page, invite, overflow menu and built-in chat,
     * and use the login name as the display name.
     */
    private void configJistiRoom() {
        Bundle bundle = new Bundle();
        Bundle configBundle = new Bundle();
        boolean audioOnly = false;
        if (mCallType == 1 || mCallType == 3) {
            audioOnly = true;
            configBundle.putBoolean("startWithAudioMuted", false);
            configBundle.putBoolean("startWithVideoMuted", true);
        } else if (mCallType == 2 || mCallType == 4) {
            configBundle.putBoolean("startWithAudioMuted", false);
            configBundle.putBoolean("startWithVideoMuted", false);
        }
        bundle.putBundle("config", configBundle);

        // Appends only when the slash is missing, so a host that already ends in "/" is left
        // unchanged.
        if (!TextUtils.isEmpty(mLocalHost) && !mLocalHost.endsWith("/")) {
            mLocalHost += "/";
        }

        String url;
        // Type 3 puts "audio" in front of the room id: server "srv" and room "r1" give
        // "srv/audior1", and every other type gives "srv/r1".
        if (mCallType == 3) {
            url = mLocalHost + "audio" + roomId;
            bundle.putString("url", mLocalHost + "audio" + roomId);
        } else {
            url = mLocalHost + roomId;
            bundle.putString("url", mLocalHost + roomId);
        }

        loadJwt(bundle);
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(LoginInfoBean.getInstance().getName());
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(url)
                .setFeatureFlag("welcomepage.enabled", false)
                .setAudioOnly(audioOnly)
                .setFeatureFlag("pip.enabled", false)
                .setFeatureFlag("call-integration.enabled", true)
                .setFeatureFlag("gwy-meetting.enable", true)
                .setFeatureFlag("prejoinpage.enabled", false)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("overflow-menu.enabled", false)
                .setFeatureFlag("chat.enabled", false)
                .setFeatureFlag("android.recording.enabled", true)
                .setUserInfo(userInfo)
                .build();

        mJitsiMeetView.join(options);

    }

    /**
     * Builds a token whose claims nest the user's avatar URL and nickname under context.user, and
     * stores it under "jwt" in the given bundle. Any exception is logged and the bundle is left
     * without a token.
     */
    private void loadJwt(Bundle config) {
        try {
            // 用户信息
            Map<String, Object> contextUser = new HashMap<>();
            contextUser.put("avatar", AvatarHelper.getAvatarUrl(coreManager.getSelf().getUserId(), false));
            contextUser.put("name", coreManager.getSelf().getNickName());
            Map<String, Object> context = new HashMap<>();
            context.put("user", contextUser);

            Map<String, Object> claims = new HashMap<>();
            claims.put("context", context);

            config.putString("jwt", Jwts.builder().addClaims(claims).compact());
        } catch (Exception e) {
            Log.e(TAG, "loadJwt: 加载用户信息失败", e);
        }
    }

    /**
     * For every user id in the invite list, sends a one-to-one invitation: type 120 with the voice
     * text when isaudio is set, otherwise type 115 with the video text. The room id travels in the
     * file path field and the event's objectId in the object id field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventMeetingInvite messageEventStringEvent) {
        for (int i = 0; i < messageEventStringEvent.meetinglist.size(); i++) {
            String invitemessage;

            ChatMessage message = new ChatMessage();

            int type;
            // 音视频会议邀请
            if (messageEventStringEvent.isaudio) {
                invitemessage = getString(R.string.tip_invite_voice_meeting);
                type = 120;
            } else {
                invitemessage = getString(R.string.tip_invite_video_meeting);
                type = 115;
            }
            message.setType(type);
            message.setContent(invitemessage);
            message.setFromUserId(coreManager.getSelf().getUserId());
            message.setFromUserName(coreManager.getSelf().getNickName());
            message.setFilePath(messageEventStringEvent.roomid);
            message.setObjectId(messageEventStringEvent.objectId);
            message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            message.setToUserId(messageEventStringEvent.meetinglist.get(i));
            message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            coreManager.sendChatMessage(messageEventStringEvent.meetinglist.get(i), message);
        }
    }

    /**
     * Dispatches SDK broadcast events to the handlers below. A null intent does nothing, and event
     * types not listed are ignored.
     */
    private void onBroadcastReceived(Intent intent) {
        if (intent != null) {
            BroadcastEvent event = new BroadcastEvent(intent);

            switch (event.getType()) {
                case CONFERENCE_JOINED:
                    onConferenceJoined(event.getData());
                    break;
                case CONFERENCE_WILL_JOIN:
                    Log.e("jitsi", "即将加入会议");
                    onConferenceWillJoin(event.getData());
                    break;
                case CONFERENCE_TERMINATED:
                    onConferenceTerminated(event.getData());
                    break;
                case PARTICIPANT_JOINED:
                    onParticipantJoined(event.getData());
                    break;
                case PARTICIPANT_LEFT:
                    onParticipantLeft(event.getData());
                    break;
                case READY_TO_CLOSE:
                    onReadyToClose();
                    break;
            }
        }
    }

    /**
     * On join, starts the SDK's ongoing-conference service, makes the system bars visible, shows
     * the floating-window button and restarts the call clock from this moment.
     */
    protected void onConferenceJoined(HashMap<String, Object> extraData) {
        JitsiMeetLogger.i("Conference joined: " + extraData);
        JitsiMeetOngoingConferenceService.launch(this, extraData);
        showBottomUIMenu();
        Log.e(TAG, "---已加入会议，显示悬浮窗按钮，开始计时");
        // Visibility is changed through runOnUiThread so it happens on the main thread whichever
        // thread delivered the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFloatingView.setVisibility(View.VISIBLE);
            }
        });
        startTime = System.currentTimeMillis();
        mCountDownTimer.start();

    }

    /**
     * Computes the call length in seconds from startTime and reports it through overCall unless
     * isApi21HangUp is set. It then closes the floating window and finishes, with a progress
     * dialog shown meanwhile.
     */
    protected void onConferenceTerminated(HashMap<String, Object> extraData) {
        JitsiMeetLogger.i("Conference terminated: " + extraData);
        DialogHelper.showMessageProgressDialog(this, getString(R.string.tip_handing_up));
        if (!isApi21HangUp) {
            stopTime = System.currentTimeMillis();
            int timeCount = (int) (stopTime - startTime) / 1000;
            overCall(timeCount);
        }
        sendBroadcast(new Intent(CallConstants.CLOSE_FLOATING));
        finish();
    }

    protected void onConferenceWillJoin(HashMap<String, Object> extraData) {
        JitsiMeetLogger.i("Conference will join: " + extraData);
        showBottomUIMenu();
    }

    protected void onParticipantJoined(HashMap<String, Object> extraData) {
        try {
            JitsiMeetLogger.i("Participant joined: ", extraData);
        } catch (Exception e) {
            JitsiMeetLogger.w("Invalid participant joined extraData", e);
        }
    }

    protected void onParticipantLeft(HashMap<String, Object> extraData) {
        try {
            JitsiMeetLogger.i("Participant left: ", extraData);
        } catch (Exception e) {
            JitsiMeetLogger.w("Invalid participant left extraData", e);
        }
    }

    protected void onReadyToClose() {
        JitsiMeetLogger.i("SDK is ready to close");
        finish();
    }

    /**
     * Listens for every SDK event type through LocalBroadcastManager; onDestroy unregisters the
     * same receiver.
     */
    private void registerForBroadcastMessages() {
        IntentFilter intentFilter = new IntentFilter();

        for (BroadcastEvent.Type type : BroadcastEvent.Type.values()) {
            intentFilter.addAction(type.getAction());
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(JitsiBroadcastReceiver, intentFilter);
    }

    /**
     * Wires the SDK broadcasts, screen-off handling, the floating size toggle, the four control
     * buttons and the invite/join broadcast. It needs initView to have run first, because it uses
     * mFloatingView and the control views.
     */
    private void initEvent() {
        registerForBroadcastMessages();

        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // Turning the screen off ends the call: the duration in seconds goes to overCall
                // and the activity finishes.
                stopTime = System.currentTimeMillis();
                int timeCount = (int) (stopTime - startTime) / 1000;
                overCall(timeCount);
                MeettingConnectingActivity.this.finish();
            }

            @Override
            public void onUserPresent() {
            }
        });

        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the conference between 300 dp and full screen; in full screen the info
                // area below it is hidden.
                if (isLarge) {
                    isLarge = false;
                    mFloatingView.setImageResource(R.drawable.icon_video_big);
                    ViewGroup.LayoutParams params = mFrameLayout.getLayoutParams();
                    params.height = ViewUtils.dp2px(mContext, 300);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 300));
                    mJitsiMeetView.setLayoutParams(layoutParams);
                    mFrameLayout.setLayoutParams(params);
                    findViewById(R.id.layout_info).setVisibility(View.VISIBLE);
                } else {
                    isLarge = true;
                    mFloatingView.setImageResource(R.drawable.smallforme);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mJitsiMeetView.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams params = mFrameLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mFrameLayout.setLayoutParams(params);
                    findViewById(R.id.layout_info).setVisibility(View.GONE);
                }
            }
        });
        // All four control buttons only show a toast.
        cb_meeting_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("功能暂未上线");
            }
        });
        cb_meeting_vedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("功能暂未上线");
            }
        });
        cb_meeting_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("功能暂未上线");
            }
        });
        cb_meeting_cast_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("功能暂未上线");
            }
        });

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction(MsgBroadcast.ACTION_UPDATE_MEETING_CHECK);
        // Each ACTION_UPDATE_MEETING_CHECK broadcast fetches the pending invite and join requests
        // again. This receiver is registered on the context rather than the local manager, and
        // onDestroy unregisters it.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                LogX.e(TAG,"---action="+action);
                if (action.equals(MsgBroadcast.ACTION_UPDATE_MEETING_CHECK)) {
                    showToast("会议邀请加入申请");
                    initNotify();
                }

            }
        };
        registerReceiver(broadcastReceiver, updateFilter);
    }

    BroadcastReceiver broadcastReceiver;

    /**
     * Forwards activity results to the SDK delegate as well as the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * An "Interrupt_Call" tag closes the floating window and this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventNotifyByTag tag) {
        if (tag.tag.equals("Interrupt_Call")) {
            sendBroadcast(new Intent(CallConstants.CLOSE_FLOATING));
            finish();
        }
    }

    /**
     * A type 123 message sent from this account's own id (voiceToId) clears the ping failure count
     * and the opposite-end flag, and marks the peer as not the old version.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageCallingEvent messageEvent) {
        // 新的电话接通消息
        if (messageEvent.chatMessage.getType() == 123
                && messageEvent.chatMessage.getFromUserId().equals(voiceToId)) {
            this.isOldVersion = false;
            Log.e(TAG, "MessageCallingEvent-->" + TimeUtils.sk_time_current_time());
            this.mPingReceiveFailCount = 0;
            this.isEndCallOpposite = false;
        }
    }

    /**
     * A hang-up message from the room jid or from the current user runs the SDK back handling,
     * closes the floating window and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageHangUpPhone messageHangUpPhone) {
        if (messageHangUpPhone.chatMessage.getFromUserId().equals(voicejid) || messageHangUpPhone.chatMessage.getFromUserId().equals(voiceToId)) {
            JitsiMeetActivityDelegate.onBackPressed();
            sendBroadcast(new Intent(CallConstants.CLOSE_FLOATING));
            finish();
        }
    }

    /**
     * Posts a cancel or hang-up event with the duration for call type 1 (code 104, voice text) or
     * type 2 (code 114, video text). Other types, including the 4 that start() passes, post
     * nothing.
     */
    private void overCall(int timeCount) {
        if (mCallType == 1) {
            EventBus.getDefault().post(new MessageEventCancelOrHangUp(
                    104, voiceToId,
                    InternationalizationHelper.getString("JXSip_Canceled") + InternationalizationHelper.getString("JX_VoiceChat"),
                    timeCount));
        } else if (mCallType == 2) {
            EventBus.getDefault().post(new MessageEventCancelOrHangUp(
                    114, voiceToId,
                    InternationalizationHelper.getString("JXSip_Canceled") + InternationalizationHelper.getString("JX_VideoChat"),
                    timeCount));
        }
    }

    /**
     * Elapsed time since startTime as mm:ss, with minutes not wrapped at 60; for example, 125 s
     * gives 02:05 and 3725 s gives 62:05.
     */
    private String formatTime() {
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    final void hideBottomUIMenu() {

    }

    /**
     * Clears the system UI flags so the status and navigation bars show.
     */
    private void showBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Passes permission results to the SDK delegate as well as the base class, completing requests
     * made through requestPermissions below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back presses go only to the SDK delegate and super is not called, so the key alone does not
     * finish the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            JitsiMeetActivityDelegate.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JitsiMeetActivityDelegate.onNewIntent(intent);
    }

    /**
     * Coming back to this screen closes the floating window if one is showing, then resumes the
     * SDK host.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (JitsistateMachine.isFloating) {
            sendBroadcast(new Intent(CallConstants.CLOSE_FLOATING));
        }
        JitsiMeetActivityDelegate.onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JitsiMeetActivityDelegate.onHostPause(this);
    }


    /**
     * Tears down in a fixed order: shared call state, SDK back handling, view disposal, SDK host
     * destroy, then the receivers, the chat and MUC listeners, the screen listener and both
     * timers.
     */
    @Override
    protected void onDestroy() {
        JitsistateMachine.reset();
        JitsiMeetActivityDelegate.onBackPressed();

        // The view is disposed and the field cleared before onHostDestroy runs.
        mJitsiMeetView.dispose();
        mJitsiMeetView = null;
        JitsiMeetActivityDelegate.onHostDestroy(this);

        unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(JitsiBroadcastReceiver);
        ListenerManager.getInstance().removeChatMessageListener(this);
        ListenerManager.getInstance().removeMucListener(this);
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mCallingCountDownTimer != null) {
            mCallingCountDownTimer.cancel();
            mCallingCountDownTimer = null;

        }
        Log.e(TAG, "onDestory");
        super.onDestroy();

    }


    /**
     * Applies a send-state update to the message with this packet id. A message already in state 1
     * keeps that state, and the scan stops at the first match.
     */
    @Override
    public void onMessageSendStateChange(int messageState, String packetID) {
        if (TextUtils.isEmpty(packetID)) {
            return;
        }
        for (int i = 0; i < mChatMessages.size(); i++) {
            ChatMessage message = mChatMessages.get(i);
            if (packetID.equals(message.getPacketId())) {
                if (message.getMessageState() != 1) {
                    message.setMessageState(messageState);
                    mChatContentView.notifyDataSetChanged();
                }
                break;
            }
        }

    }

    /**
     * Handles incoming chat. Group messages of type 942 (host transfer) and 952 reload the detail,
     * and types 942 to 1002 are consumed without being shown. Other messages are skipped when one
     * with the same packet id is already shown, and are appended only when they come from this
     * room's jid, after a read sync. The fromUserId parameter hides the field of the same name, so
     * here it is the sender, not the current user.
     */
    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {

        if (isGroupMsg) {
            int type = message.getType();
            switch (type) {
                case 942:// 转让主持人
                    showToast("变更主持人");
                    getData(true);
                    break;
                case 952:
                    getData(true);
                    break;
            }
            // 会议控制类消息不在聊天列表中显示
            if (type >= 942 && type <= 1002) {
                return true;
            }

        }

        if (mChatMessages.size() > 0) {
            for (int i = 0; i < mChatMessages.size(); i++) {
                if (mChatMessages.get(i).getPacketId().equals(message.getPacketId())) {
                    return false;
                }
            }
        }

        // The room jid is compared ignoring case, so jids that differ only in letter case still
        // match.
        if (voicejid.compareToIgnoreCase(fromUserId) == 0) {
            Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), voicejid);
            sendReadSyn(coreManager.getSelf().getUserId(), friend, message);
            mChatMessages.add(message);
            if (mChatContentView.shouldScrollToBottom()) {
                mChatContentView.notifyDataSetInvalidated(true);
            } else {
                mChatContentView.notifyDataSetChanged();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onNickNameChange(String jid, String oldName, String nickName) {
    }

    /**
     * Deleting this room's MUC ends the meeting for this screen. A non-cancelable dialog makes the
     * user confirm before the SDK back handling runs and the activity finishes. It is skipped when
     * the activity is already finishing or destroyed, since no dialog can be shown then.
     */
    @Override
    public void onDeleteMucRoom(String jid) {
        if (!TextUtils.isEmpty(voicejid) && jid.equals(voicejid)) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            new IOSDialog.Builder(this)
                    .setTitle("会议已结束")
                    .setMessage("主持人已结束会议，点击确认关闭页面")
                    .setCancelable(false)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JitsiMeetActivityDelegate.onBackPressed();
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onMyVoiceBanned(String jid, long time) {
    }

    @Override
    public void onMyBeDelete(String jid) {
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Key presses go on to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Host-transfer offer: the message content is used as the conference id, and the sender's name
     * fills the prompt. Reject passes type "1" and accept passes "0" to changeHostToMe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageChangeHostToMeEvent(MessageChangeHostToMeEvent messageChangeHostToMeEvent) {
        if (messageChangeHostToMeEvent.chatMessage == null) return;
        String id = messageChangeHostToMeEvent.chatMessage.getContent();
        GLDialog.build(this).setTitle("转让主持人")
                .setMsg(messageChangeHostToMeEvent.chatMessage.getFromUserName() + " 将主持人转让给您")
                .setLeftButton("拒绝", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                changeHostToMe(id, "1");
            }
        }).setRightButton("接受", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                changeHostToMe(id, "0");
            }
        }).show();


    }

    /**
     * Answers a host transfer: "0" accepts, "1" rejects. Either way, details reload and the UI
     * refreshes through getData(true).
     */
    public void changeHostToMe(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("conferenceId", id);
        params.put("type", type);
        HttpManager.doPostForm("ideal-new-org/api/conference/host/change/check", params, new RxCallback(MeettingConnectingActivity.this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if ("0".equals(type)) {
                    showToast("主持人已变更");
                } else if ("1".equals(type)) {
                    showToast("已拒绝");
                }
                getData(true);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends a type 204 one-to-one message from the current user to the current user's own id, with
     * the room's user id as object id and its unread count as content. The from id depends on the
     * multi-device privacy setting. Encryption, resend count, packet id, send time and
     * organisation ids are filled the same way as in sendMessage.
     */
    private void sendReadSyn(String to, Friend friend, ChatMessage message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setObjectId(friend.getUserId());
        // 这条单聊消息极为特殊，content存的为想要置空的未读数（发送该条单聊消息是为发送对方未读数）
        chatMessage.setContent(String.valueOf(friend.getUnReadNum()));
        chatMessage.setType(204);
        chatMessage.setFromUserId(to);
        chatMessage.setFromUserName(coreManager.getSelf().getNickName());
        chatMessage.setToUserId(to);
        chatMessage.setToId(to);
        chatMessage.setDeleteTime(-1);
        PrivacySetting privacySetting = PrivacySettingHelper.getPrivacySettings(this);
        if (privacySetting.getMultipleDevices() == 1) {
            chatMessage.setFromId("android");
        } else {
            chatMessage.setFromId("youjob");
        }
        if (privacySetting.getIsEncrypt() == 1) {
            chatMessage.setIsEncrypt(1);
        } else {
            chatMessage.setIsEncrypt(0);
        }
        chatMessage.setReSendCount(ChatMessageDao.fillReCount(chatMessage.getType()));
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        if (OrgInfoBean.getInstance() != null) {
            chatMessage.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }
        coreManager.sendChatMessage(to, chatMessage);
    }

    /**
     * Fetches the pending invite and join requests for this meeting into notifyList and redraws
     * the banner. Errors are ignored, so the banner stays as it was.
     */
    private void initNotify() {
        if (mMeettingDetailBean == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", mMeettingDetailBean.getId());
        HttpManager.doGet("ideal-new-org/api/conference/invite/apply/list", params, new RxCallback(MeettingConnectingActivity.this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                notifyList = rxResult.getList(MeetingNotifyBean[].class);
                handleNotify();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    List<MeetingNotifyBean> notifyList = new ArrayList<>();

    /**
     * Shows only the first pending request, and hides the banner when the list is null or empty.
     * Type 1 is an invitation and lists the invitee names joined by "、" (for example A、B); any
     * other type is a request to join. The buttons answer that request: refuse sends type 1, agree
     * sends type 0, and success fetches the list again so the next request appears.
     */
    private void handleNotify() {
        if (notifyList == null || notifyList.size() <= 0) {
            ll_meeting_notify.setVisibility(View.GONE);
            return;
        }
        ll_meeting_notify.setVisibility(View.VISIBLE);
        MeetingNotifyBean meetingNotifyBean = notifyList.get(0);
        if (meetingNotifyBean.getType() == 1) {
            String names = "";
            for (MeettingMemberBean member : meetingNotifyBean.getInviteeUsers()) {
                if (TextUtils.isEmpty(names)) {
                    names = member.getName();
                } else {
                    names += ("、" + member.getName());
                }
            }
            Spanned sp = Html.fromHtml("<font color='#FF666666'>" + meetingNotifyBean.getInviterUserName() + "邀请 </font><font color='#FF5B70E8'>" + names + "</font><font color='#FF666666'> 进入会议</font>");
            tv_notify_msg.setText(sp);
        } else {
            Spanned sp = Html.fromHtml("<font color='#FF666666'>" + meetingNotifyBean.getInviterUserName() + "</font>申请参加会议");
            tv_notify_msg.setText(sp);
        }
        tv_btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNotifyApproe(meetingNotifyBean.getMsgId(), 1);
            }
        });
        tv_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNotifyApproe(meetingNotifyBean.getMsgId(), 0);
            }
        });
    }

    private void handleNotifyApproe(String msgId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("type", type + "");
        HttpManager.doPostForm("ideal-new-org/api/conference/invite/apply/approve", params, new RxCallback(MeettingConnectingActivity.this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (type == 1) showToast("已拒绝");
                else if (type == 0) showToast("已同意");
                initNotify();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Routes the SDK's permission requests through its delegate, which onRequestPermissionsResult
     * above feeds with the results.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener);
    }

    /**
     * Loads the room with ROOM_GET_ROOM and, when the current user is a member, gives the
     * converted member list to the chat view and caches it. Errors are ignored.
     */
    private void getMyInfoInThisRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        // 要查詢的是哪个群
        params.put("roomId", roomId);

        HttpUtils.post().url(coreManager.getConfig().ROOM_GET_ROOM).params(params).build().execute(new BaseCallback<MucRoom>(MucRoom.class) {

            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    MucRoom room = result.getData();
                    // update(room) dereferences room.getMember(), so a response without own
                    // membership stops here.
                    if (room.getMember() == null) return;
                    List<RoomMember> roomMemberList = update(room);
                    mChatContentView.setRoomMemberList(roomMemberList);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Converts members while skipping a null member list and any null entries, and keeps portrait
     * URLs, including for the user's own entry. The own entry is appended at the end even if the
     * member list already holds it. Rows are saved asynchronously, as in the two-argument
     * overload.
     */
    private List<RoomMember> update(MucRoom room) {
        List<RoomMember> roomMemberList = new ArrayList<>();

        List<MucRoomMember> members = room.getMembers();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                MucRoomMember member = members.get(i);
                if (member != null) {

                    RoomMember m = new RoomMember();
                    m.setRoomId(room.getId());
                    m.setUserId(member.getUserId());
                    m.setUserName(member.getNickName());
                    if (TextUtils.isEmpty(member.getRemarkName())) {
                        m.setCardName(member.getNickName());
                    } else {
                        m.setCardName(member.getRemarkName());
                    }
                    m.setRole(member.getRole());
                    m.setCreateTime(member.getCreateTime());
                    m.setPortraitUrl(member.getPortraitUrl());

                    roomMemberList.add(m);
                }
            }
        }
        // 当前在本群的身份
        MucRoomMember selfMember = room.getMember();
        RoomMember selfRoomMember = new RoomMember();
        selfRoomMember.setRoomId(room.getId());
        selfRoomMember.setUserId(selfMember.getUserId());
        selfRoomMember.setUserName(selfMember.getNickName());
        if (TextUtils.isEmpty(selfMember.getRemarkName())) {
            selfRoomMember.setCardName(selfMember.getNickName());
        } else {
            selfRoomMember.setCardName(selfMember.getRemarkName());
        }
        selfRoomMember.setRole(selfMember.getRole());
        selfRoomMember.setCreateTime(selfMember.getCreateTime());
        selfRoomMember.setPortraitUrl(selfMember.getPortraitUrl());
        roomMemberList.add(selfRoomMember);

        AsyncUtils.doAsync(this, t -> {
            for (int i = 0; i < roomMemberList.size(); i++) {
                RoomMemberDao.getInstance().saveSingleRoomMember(room.getId(), roomMemberList.get(i));
            }
        });
        return roomMemberList;
    }
}
