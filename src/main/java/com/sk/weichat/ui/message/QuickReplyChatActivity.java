/*
 * Runs a compact compose-and-send chat screen for one Friend, which may be a person, the user's
 * own device or a room. ChatBottomView callbacks turn each compose action into a ChatMessage and
 * pass it to sendMessage. sendMessage picks a room path or a person path; each path stamps the
 * message, saves it in ChatMessageDao, uploads media through AmazonS3Utils and then sends through
 * coreManager. For rooms the screen also registers a MUC listener and a broadcast receiver, and
 * loadMembers fetches the room to set mute state, per-type send permissions and the @ member
 * popup. Several fields are shared across these paths: mFriend, mUseId, mucRoom, atUserId and the
 * allowSend flags. The lifecycle supplies inputs the send paths rely on: onStart loads the
 * blacklist, and onResume loads the read-delete flag and the draft.
 */
package com.sk.weichat.ui.message;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.downloader.Downloader;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.StringUtils;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.Reporter;
import com.sk.weichat.audio.VoicePlayer;
import com.sk.weichat.bean.Contacts;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.MemberJobStatus;
import com.sk.weichat.bean.PrivacySetting;
import com.sk.weichat.bean.PublicMenu;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.VideoFile;
import com.sk.weichat.bean.assistant.GroupAssistantDetail;
import com.sk.weichat.bean.collection.CollectionEvery;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.MucRoomMember;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.broadcast.MucgroupUpdateUtil;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.call.AudioOrVideoController;
import com.sk.weichat.call.event.MessageEventClicAudioVideo;
import com.sk.weichat.call.event.MessageEventSipEVent;
import com.sk.weichat.call.event.MessageEventSipPreview;
import com.sk.weichat.call.ui.JitsiConnectingSecondActivity;
import com.sk.weichat.call.ui.JitsiInviteActivity;
import com.sk.weichat.call.ui.JitsiPreActivity;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.db.dao.VideoFileDao;
import com.sk.weichat.event.MessageEventRequert;
import com.sk.weichat.event.MessageLocalVideoFile;
import com.sk.weichat.event.MessageUploadChatRecord;
import com.sk.weichat.event.MessageVideoFile;
import com.sk.weichat.helper.AmazonS3Utils;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.helper.FileDataHelper;
import com.sk.weichat.helper.PrivacySettingHelper;
import com.sk.weichat.helper.UploadEngine;
import com.sk.weichat.pay.TransferMoneyActivity;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.contacts.SendContactsActivity;
import com.sk.weichat.ui.dialog.CreateCourseDialog;
import com.sk.weichat.ui.me.MyCollection;
import com.sk.weichat.ui.me.redpacket.SendRedPacketActivity;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.DraftUtils;
import com.sk.weichat.util.HtmlUtils;
import com.sk.weichat.util.MsgUtils;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.util.log.FileUtils;
import com.sk.weichat.video.MessageEventGpu;
import com.sk.weichat.view.ChatBottomView;
import com.sk.weichat.view.SelectCardPopupWindow;
import com.sk.weichat.view.SelectFileDialog;
import com.sk.weichat.view.SelectRoomMemberPopupWindow;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.MucListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JVCideoPlayerStandardforchat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 聊天界面
 */
public class QuickReplyChatActivity extends BaseActivity implements
        ChatBottomView.ChatBottomListener, SelectRoomMemberPopupWindow.SendMember, SelectCardPopupWindow.SendCardS, MucListener {
    /**
     * Extra key under which start() puts the Friend; onCreate also looks for it inside a "bundle"
     * extra when the direct extra is absent.
     */
    public static final String FRIEND = "friend";
    /**
     * Request codes handed to startActivityForResult; onActivityResult switches on them, and only
     * when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_SEND_CONTACT = 21;
    public static final int REQUEST_CODE_SEND_RED = 13;
    public static final int REQUEST_CODE_SEND_RED_KL = 11;
    public static final int REQUEST_CODE_SEND_RED_PSQ = 12;
    public static final int REQUEST_CODE_SEND_RED_PT = 10;

    /**
     * Private request codes, each matched by one case in onActivityResult; they share that switch
     * with the public codes above, so all values must stay distinct.
     */
    private static final int REQUEST_CODE_QUICK_SEND = 6;
    private static final int REQUEST_CODE_CAPTURE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_PHOTO = 2;
    private static final int REQUEST_CODE_SELECT_VIDEO = 3;
    private static final int REQUEST_CODE_SEND_COLLECTION = 4;
    private static final int REQUEST_CODE_SELECT_Locate = 5;
    private static final int REQUEST_CODE_SELECT_FILE = 7;

    /**
     * The input panel: every send action arrives through its ChatBottomListener callbacks, and ban
     * state, permissions and menus are pushed back into it.
     */
    private ChatBottomView mChatBottomView;

    private String mLoginUserId;
    private String mLoginNickName;
    private Friend mFriend;
    /**
     * Read by the REQUEST_CODE_CAPTURE_PHOTO case; while it is null, a returned capture result is
     * ignored.
     */
    private Uri mNewPhotoUri;
    // 是否开启阅后即焚
    private int isReadDel;
    /**
     * Refreshed in every onStart; interprect scans it before each one-to-one send.
     */
    private List<Friend> mBlackList;

    /**
     * Used only by onKeyDown to move the music stream volume.
     */
    private AudioManager mAudioManager;
    /**
     * Set only when the friend is the user's own device, and then it equals mLoginUserId; device
     * messages are addressed to it, and it stays null for other chats.
     */
    private String userId;


    /**
     * 上传的回调
     */
    private UploadEngine.ImFileUploadResponse mUploadResponse = new UploadEngine.ImFileUploadResponse() {

        @Override
        public void onSuccess(String str, ChatMessage data) {
            // The upload finished, so the message goes out through sendMsg, which picks the room,
            // device or person route from mFriend; it is not saved again, because both send paths
            // saved it before uploading.
            sendMsg(data);
        }

        @Override
        public void onFailure(String str, ChatMessage chatMessage) {
            // A failed upload leaves the stored message in place and sets its send state to 2 by
            // its _id; for rooms mFriend.getUserId() equals mUseId, so this hits the same
            // conversation the message was saved under.
            ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, mFriend.getUserId(),
                    chatMessage.get_id(), 2);
        }
    };

    /**
     * Room-only receiver. Room-status broadcasts go through getMembers(false), which returns at
     * once outside rooms; manager and role broadcasts call loadMembers directly. Both pass
     * isAtAction false, so they refresh stored members and mute state without opening the @ popup.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MsgBroadcast.ACTION_MSG_UPDATE_ROOM_GET_ROOM_STATUS)) {
                getMembers(false);
            } else if (action.equals(OtherBroadcast.REFRESH_MANAGER)
                    || action.equals(MsgBroadcast.ACTION_MSG_ROLE_CHANGED)) {
                loadMembers(mFriend.getRoomId(), false);

            }
        }
    };

    /**
     * The Friend travels as a Serializable extra under FRIEND, which is where onCreate reads it
     * first.
     */
    public static void start(Context context, Friend friend) {
        Intent intent = new Intent(context, QuickReplyChatActivity.class);
        intent.putExtra(FRIEND, friend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_quick_reply);
        // Cached once; the from-id and from-name of every outgoing message come from these two
        // values.
        mLoginUserId = coreManager.getSelf().getUserId();
        mLoginNickName = coreManager.getSelf().getNickName();
        if (getIntent() != null) {
            // The direct extra is tried first, then the Bundle under "bundle".
            mFriend = (Friend) getIntent().getSerializableExtra(FRIEND);
            if (mFriend == null) {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                mFriend = (Friend) bundle.getSerializable(FRIEND);
            }
        }
        // For a device chat, messages go to the user's own id, and the device is told apart later
        // through toId in sendMessageWithPerson.
        if (mFriend.getIsDevice() == 1) {// 我的设备
            userId = mLoginUserId;
        }
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Downloads are rooted at appDir/<loginUserId>/Music, so each account gets its own folder.
        Downloader.getInstance().init(MyApplication.getInstance().mAppDir + File.separator
                + mLoginUserId + File.separator + Environment.DIRECTORY_MUSIC);
        initView();

        // Room setup pairs with onDestroy: the MUC listener and the receiver are added only here
        // and removed there under the same roomFlag test, and mUseId is set before any send so the
        // room-removal callbacks can match it.
        if (mFriend.getRoomFlag() != 0) {
            mUseId = mFriend.getUserId();
            ListenerManager.getInstance().addMucListener(this);
            registerBroadCast();
        }

        // The public menu is fetched only for this one fixed user id.
        if (mFriend.getUserId().equals("10000")) {
            // 公众号特殊菜单
            initSpecialMenu();
        }

        // Recording needs both RECORD_AUDIO and READ_EXTERNAL_STORAGE, and the bottom view is
        // cleared to record only when both are granted. Otherwise a dialog explains the need;
        // accepting asks for three permissions, adding WRITE_EXTERNAL_STORAGE, through
        // RxPermissions, whose single result is true only when all are granted. Cancelling leaves
        // the record flag unset.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mChatBottomView.setHasRecordPermission(true);
        } else {
            // 获取 录音和存储权限
            new IOSDialog.Builder(mContext)
                    .setTitle("提醒")
                    .setMessage("当前页面需要麦克风和存储权限以保证录音功能可用")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();
                        RxPermissions rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                // 已获取权限
                                mChatBottomView.setHasRecordPermission(true);
                            } else {
                                // 未获取权限
                                mChatBottomView.setHasRecordPermission(false);
                                // On denial the flag is set to false, and a second dialog offers
                                // to open this app's system settings page.
                                new IOSDialog.Builder(mContext)
                                        .setTitle("提醒")
                                        .setMessage("麦克风和存储权限未打开，可能导致语音功能不可用")
                                        .setPositiveButton("去设置", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                            PermissionUtil.startApplicationDetailsSettings(this, 0);
                                        })
                                        .setNegativeButton("取消", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                        })
                                        .create().show();
                            }
                        });
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        }

    }

    /**
     * Registers broadcastReceiver for the room-status action; onCreate calls it only for rooms,
     * and onDestroy unregisters under the same test.
     */
    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MsgBroadcast.ACTION_MSG_UPDATE_ROOM_GET_ROOM_STATUS);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initView() {
        mChatBottomView = (ChatBottomView) findViewById(R.id.chat_bottom_view);
        mChatBottomView.setChatBottomListener(this);

        // Tapping the screenshot strip hides it and opens a preview of the path stored under
        // "screen_shots" (default "No_Shots"); the chosen file returns as REQUEST_CODE_QUICK_SEND
        // and is sent as an image.
        mChatBottomView.getmShotsLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatBottomView.getmShotsLl().setVisibility(View.GONE);
                String shotsPath = PreferenceUtils.getString(mContext, "screen_shots", "No_Shots");
                QuickSendPreviewActivity.startForResult(QuickReplyChatActivity.this, shotsPath, REQUEST_CODE_QUICK_SEND);
            }
        });
        if (mFriend.getIsDevice() == 1) {
            mChatBottomView.setEquipment(true);
        }

        // The emptiness check keeps an empty login id from counting as a chat with oneself.
        if (!TextUtils.isEmpty(mLoginUserId) && mLoginUserId.equals(mFriend.getUserId())) {
            // 本人此文件传输助手
            // 群文件传输助手
            mChatBottomView.setIsMe();
        }

        if (mFriend.getRoomFlag() != 0) {
            // Group mode gives the view the room id and the room's user id for its room-specific
            // features.
            mChatBottomView.setGroup(true, mFriend.getRoomId(), mFriend.getUserId());
        }

        mChatBottomView.showKeyboard();

        // The empty area above the panel dismisses the screen, closing the keyboard before finish.
        findViewById(R.id.view_empty_top).setOnClickListener(v -> {
            mChatBottomView.closeKeyboard();
            finish();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionIndex is 0 for the first pointer, so any event carrying a second or later
        // finger is swallowed by returning true, and only single-touch input reaches the views.
        int pointerId = ev.getActionIndex();
        if (pointerId > 0) {
            return true;
        }

        // An IllegalArgumentException thrown during normal dispatch is also consumed, and the
        // event is reported as handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private void doBack() {
        // Sends the message-UI-update broadcast so its listeners can refresh before this screen
        // closes.
        MsgBroadcast.broadcastMsgUiUpdate(mContext);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys move the music stream, with a sound and the system volume UI, and return
        // true so the default key handling doesn't also run; other keys fall through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // handlerBack returns true when the chat video player took the back press; only otherwise
        // does the screen close through doBack.
        if (!JVCideoPlayerStandardforchat.handlerBack()) {
            doBack();
        }
    }

    @Override
    protected boolean onHomeAsUp() {
        // Toolbar up behaves like back and returns true to mark the press as handled.
        doBack();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read at every start, so blacklist changes made elsewhere apply before the next send.
        mBlackList = FriendDao.getInstance().getAllBlacklists(mLoginUserId);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The refresh order on resume is: job status for one-to-one chats, room state for groups,
        // draft restore, the read-delete flag, and ring suppression.
        getMineInfo();
        /**
         * 群信息的请求
         */
        if (mFriend.getRoomFlag() != 0) {// 群聊时，需要先判断群组的状态、有没有被禁言、踢出群等群基本设置状态
            getMembers(false);
        }
        // 判断草稿箱有没有内容
        String draft = DraftUtils.getContent(mLoginUserId, mFriend.getUserId());
        if (!TextUtils.isEmpty(draft)) {// 把消息内容也加上
            // The stored draft is normalised, and "\n" becomes "\r\n", before
            // transform200SpanString turns it into the span text the edit box shows.
            draft = StringUtils.replaceSpecialChar(draft);
            draft = draft.replaceAll("\n", "\r\n");
            final CharSequence content = (HtmlUtils.transform200SpanString(draft, true));
            // 延迟500毫秒，防止键盘顶起来
            mChatBottomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatBottomView.setMChatEditText(content);
                    // After the draft is placed, the edit box takes focus with the cursor at the
                    // end, and the keyboard toggles.
                    softKeyboardControl(true);
                }
            }, 500);
        }

        // 获取阅后即焚状态
        isReadDel = PreferenceUtils.getInt(mContext,
                "message_read_fire" + mFriend.getUserId() + mLoginUserId, 0);
        // 防止回退到这一页面时又重新获取最新消息提示音、震动
        MyApplication.IsRingId = mFriend.getUserId();
    }


    /**
     * Only one-to-one chats with another person query job status. Missing ids show a toast and
     * stop; a chat with oneself and room chats return without a request.
     */
    private void getMineInfo() {
        if (mFriend == null || TextUtils.isEmpty(mFriend.getUserId()) || TextUtils.isEmpty(UserInfoBean.getInstance().getSkUserId())) {
            showToast("数据异常");
            return;
        } else if (UserInfoBean.getInstance().getSkUserId().equals(mFriend.getUserId())) {
            return;
        } else if (mFriend.getRoomFlag() != 0) {
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("fromUserId", UserInfoBean.getInstance().getSkUserId());
            map.put("toUserId", mFriend.getUserId());
            HttpManager.doGet("ideal-new-org/api/group/member/getJobStatus", map, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    if (result.isSuccess()) {
                        MemberJobStatus data = result.getData(MemberJobStatus.class);
                        // Example: from true and to true unbans; from true and to false bans with
                        // the to-side hint; from false skips both branches and falls to the check
                        // below.
                        if (data.getFromUserId() && data.getToUserId()) {
                            // 两人都有效情况
                            mChatBottomView.isBanned(false, R.string.hint_jobstatus_ban);
                        } else if (!data.getToUserId()) {
                            // 对方无效
                            mChatBottomView.isBanned(true, R.string.hint_jobstatus_ban_to);
                        }
                        // This check runs after the if/else, so when my side is invalid its hint
                        // is the last isBanned call, replacing the to-side hint when both sides
                        // are invalid.
                        if (!data.getFromUserId()) {
                            // 我方无效
                            mChatBottomView.isBanned(true, R.string.hint_jobstatus_ban_from);
                        }

                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // Errors are only logged, and the bottom view keeps its current ban state.
                    LogUtils.i(TAG, errorMsg);
                }
            });
        }


    }


    @Override
    protected void onPause() {
        super.onPause();

        // 设置最近一条消息对应的草稿内容
        if (TextUtils.isEmpty(mChatBottomView.getmChatEdit().getText().toString())) {
            DraftUtils.saveContent("", mLoginUserId, mFriend.getUserId());
        }
        // 离开页面时，暂未读消息提示音、震动、闪光灯
        MyApplication.IsRingId = "Empty";
        // Any voice clip still playing stops when the screen leaves the foreground.
        VoicePlayer.instance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every video player and aborts any recording still running before teardown.
        JCVideoPlayer.releaseAllVideos();
        if (mChatBottomView != null) {
            mChatBottomView.recordCancel();
        }
        // The same roomFlag test as onCreate, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (mFriend.getRoomFlag() != 0) {
            ListenerManager.getInstance().removeMucListener(this);
            unregisterReceiver(broadcastReceiver);
        }
    }

    private void dial(final int type) {
        // In cluster mode a meet URL is first requested from OPEN_MEET with the token, the
        // optional stored area and the target user; an empty reply or a network error falls back
        // to realDial with null, so the call still starts.
        if (MyApplication.IS_OPEN_CLUSTER) {
            Map<String, String> params = new HashMap<>();
            // 获取服务器分配的地区
            params.put("access_token", coreManager.getSelfStatus().accessToken);
            String area = PreferenceUtils.getString(this, "cluster_area");
            if (!TextUtils.isEmpty(area)) {
                params.put("area", area);
            }
            params.put("toUserId", mFriend.getUserId());
            HttpUtils.get().url(coreManager.getConfig().OPEN_MEET)
                    .params(params)
                    .build()
                    .execute(new BaseCallback<String>(String.class) {
                        @Override
                        public void onResponse(ObjectResult<String> result) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                // The reply data is a JSON string; getString gives null when
                                // "meetUrl" is absent, and realDial then treats it like no URL.
                                JSONObject jsonObject = JSONObject.parseObject(result.getData());
                                String meetUrl = jsonObject.getString("meetUrl");
                                realDial(type, meetUrl);
                            } else {
                                realDial(type, null);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            realDial(type, null);
                        }
                    });
        } else {
            realDial(type, null);
        }
    }

    private void realDial(int type, String meetUrl) {
        ChatMessage message = new ChatMessage();
        // Type 1 builds a voice invite; any other value builds a video invite. dial is only called
        // with 1 or 2.
        if (type == 1) {
            message.setType(AudioOrVideoController.TYPE_VOICE_INVITE);
            // The content is two localized strings joined by one space.
            message.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper.getString("JX_VoiceChat"));
        } else {
            message.setType(AudioOrVideoController.TYPE_VIDEO_INVITE);
            message.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper.getString("JX_VideoChat"));
        }
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setToUserId(mFriend.getUserId());
        if (!TextUtils.isEmpty(meetUrl)) {
            // The meet URL, when present, rides in the invite's filePath field.
            message.setFilePath(meetUrl);
        }
        // Packet ids are random UUIDs with hyphens removed, 32 hex characters, the same scheme
        // used for every message in this class.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // The invite goes straight to coreManager. Unlike sendMessage, it is not saved in
        // ChatMessageDao and gets no encryption flag, delete time or resend count.
        coreManager.sendChatMessage(mFriend.getUserId(), message);

        Intent intent = new Intent(this, JitsiPreActivity.class); // 准备音视频的界面
        // 1-语音 2-视频
        if (type == 1) {
            // The preparation screen learns voice or video from isvoice, true only for type 1, and
            // gets the meet URL only when one exists.
            intent.putExtra("isvoice", true);
        } else {
            intent.putExtra("isvoice", false);
        }
        intent.putExtra("fromuserid", mLoginUserId);
        intent.putExtra("touserid", mFriend.getUserId());
        intent.putExtra("username", mFriend.getNickName());

        if (!TextUtils.isEmpty(meetUrl)) {
            intent.putExtra("meetUrl", meetUrl);
        }
        startActivity(intent);
    }

    /**
     * toggleSoftInput flips the keyboard's state, so opening and closing use the same call. The
     * open path first focuses the edit box and moves the cursor to the end, 10 ms later; a null
     * InputMethodManager does nothing.
     */
    private void softKeyboardControl(boolean isOpen) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isOpen) {
            mChatBottomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatBottomView.getmChatEdit().requestFocus();
                    mChatBottomView.getmChatEdit()
                            .setSelection(mChatBottomView.getmChatEdit().getText().toString().length());
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 10);
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void sendMessage(ChatMessage message) {
        // Single entry point for compose actions: a non-zero roomFlag takes the room path,
        // anything else the person path.
        if (mFriend.getRoomFlag() != 0) {
            sendMessageWithRoom(message);
        } else {
            sendMessageWithPerson(message);
        }
    }

    private void sendMessageWithRoom(ChatMessage message) {
        String to;
        // Own membership is read from the local room-member table. Role 3, or no local record,
        // gets a mute check against mFriend.getRoomTalkTime() in seconds: talk time 1,000,100
        // against now 1,000,000 blocks the send with a toast. Other roles skip the check.
        RoomMember roomMember = RoomMemberDao.getInstance().getSingleRoomMember(mFriend.getRoomId(), mLoginUserId);
        to = mFriend.getUserId();
        // mUseId holds the room's user id from here on; upload, send, the call screens and the
        // room-removal callbacks all read it. onCreate already sets it for rooms.
        mUseId = to;
        if (roomMember != null && roomMember.getRole() == 3) {
            if (mFriend != null && (mFriend.getRoomTalkTime() > System.currentTimeMillis() / 1000)) {
                ToastUtil.showToast(mContext, InternationalizationHelper.getString("HAS_BEEN_BANNED"));
                return;
            }
        } else if (roomMember == null) {
            if (mFriend != null && (mFriend.getRoomTalkTime() > System.currentTimeMillis() / 1000)) {
                ToastUtil.showToast(mContext, InternationalizationHelper.getString("HAS_BEEN_BANNED"));
                return;
            }
        }

        message.setToUserId(to);
        // A non-empty group nickname replaces the account nickname as the sender name.
        if (!TextUtils.isEmpty(mFriend.getRoomMyNickName())) {
            message.setFromUserName(mFriend.getRoomMyNickName());// 发送我在群里面的群昵称
        }

        // A timeout of -1 or 0 means no expiry (-1). Otherwise the timeout is scaled by 24*60*60
        // and added to sk_time_current_time(): 0.5 adds 43200, and 7 adds 604800.
        if (mFriend.getChatRecordTimeOut() == -1f || mFriend.getChatRecordTimeOut() == 0f) {
            message.setDeleteTime(-1);
        } else {
            message.setDeleteTime(
                    TimeUtils.sk_time_current_time() + (long) (mFriend.getChatRecordTimeOut() * 24 * 60 * 60));
        }

        PrivacySetting privacySetting = PrivacySettingHelper.getPrivacySettings(this);
        // The encryption flag is copied from the privacy settings at send time, so a setting
        // change applies to the next message.
        if (privacySetting.getIsEncrypt() == 1) {// 开启了消息加密
            message.setIsEncrypt(1);
        } else {
            message.setIsEncrypt(0);
        }

        // The resend count depends only on the message type and is recorded before the first
        // attempt.
        message.setReSendCount(ChatMessageDao.fillReCount(message.getType()));// 发送之前记录重发次数
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        // Organisation ids are attached as Gson JSON whenever OrgInfoBean has an instance.
        if (OrgInfoBean.getInstance() != null) {
            message.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }
        // Saved before any upload or send, so the stored row already exists when mUploadResponse
        // later updates its state.
        ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, mUseId, message);
        // 语音、图片、视频、文件、位置需要先上传
        if (message.getType() == 3 || message.getType() == 2
                || message.getType() == 6 || message.getType() == 9
                || message.getType() == 4) {
            if (!message.isUpload()) {
                AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(), mUseId, message,
                        mUploadResponse);
            } else {
                send(message);
            }
        } else {
            send(message);
        }
        // The conversation preview is updated at once, even while an upload is still running.
        updateFriendContent(message);
    }

    String mUseId = "";

    /**
     * isAuthenticated only triggers a reconnect; the room message is then sent to mUseId.
     */
    private void send(ChatMessage message) {
        if (isAuthenticated()) {
            return;
        }
        coreManager.sendMucChatMessage(mUseId, message);
    }

    private void sendMessageWithPerson(ChatMessage message) {

        // Blacklisted friends are refused before any stamping, so a blocked message is never
        // saved.
        if (interprect()) {
            ToastUtil.showToast(this, getString(R.string.tip_remote_in_black));
            return;
        }

        message.setFromUserId(mLoginUserId);

        PrivacySetting privacySetting = PrivacySettingHelper.getPrivacySettings(this);
        // fromId depends on the multipleDevices privacy setting.
        if (privacySetting.getMultipleDevices() == 1) {
            message.setFromId("android");
        } else {
            message.setFromId("youjob");
        }

        message.toUserName = mFriend.getNickName();
        // Device messages get no delete time; only the other branch computes one.
        if (mFriend.getIsDevice() == 1) {// 操作的是自己的设备
            // 对于我的设备来说id都是一样的
            message.setToUserId(userId);
            // 对方的登录名，用来区分转发给哪个设备
            message.setToId(mFriend.getUserId());
        } else {
            message.setToUserId(mFriend.getUserId());
            if (mFriend.getChatRecordTimeOut() == -1f || mFriend.getChatRecordTimeOut() == 0f) {
                message.setDeleteTime(-1);
            } else {
                message.setDeleteTime(TimeUtils.sk_time_current_time()
                        + (long) (mFriend.getChatRecordTimeOut() * 24 * 60 * 60));
            }
        }

        if (privacySetting.getIsEncrypt() == 1) {// 开启了消息加密
            message.setIsEncrypt(1);
        } else {
            message.setIsEncrypt(0);
        }
        message.setReSendCount(ChatMessageDao.fillReCount(message.getType()));// 发送之前记录重发次数
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        if (OrgInfoBean.getInstance() != null) {
            message.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }

        // Saved under the friend's id, for device chats as well, even though device messages are
        // addressed to userId.
        ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, mFriend.getUserId(), message);

        // Same upload rule as the room path: media types upload unless already uploaded, and the
        // rest go to sendMsg directly.
        if (message.getType() == 3 || message.getType() == 2
                || message.getType() == 6 || message.getType() == 9
                || message.getType() == 4) {
            if (!message.isUpload()) {// 图片、语音 上传
                if (mFriend.getIsDevice() == 1) {
                    AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(),
                            mFriend.getUserId(), message, mUploadResponse);
                } else {
                    AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(),
                            mFriend.getUserId(), message, mUploadResponse);
                }
            } else {
                sendMsg(message);
            }
        } else {
            sendMsg(message);
        }
    }

    private void sendMsg(ChatMessage message) {
        // Routes by the same fields as sendMessage: rooms use sendMucChatMessage, device chats go
        // to userId, and everything else goes to the friend.
        if (isAuthenticated()) {
            return;
        }

        if (mFriend.getRoomFlag() != 0) {
            coreManager.sendMucChatMessage(mFriend.getUserId(), message);
        } else if (mFriend.getIsDevice() == 1) {
            coreManager.sendChatMessage(userId, message);
        } else {
            coreManager.sendChatMessage(mFriend.getUserId(), message);
            ChatMessage clone = message.clone(false);// 给消息拷贝一份，发给自己，用于多端同步
            // The self-copy is type 203, carries the original's JSON as content, and gets a fresh
            // packet id and time; toUserId and toId both point at the login user.
            clone.setType(203);
            clone.setContent(message.toJsonString());
            clone.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            clone.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            clone.setToUserId(mLoginUserId);
            clone.setToId(mLoginUserId);
            coreManager.sendChatMessage(mLoginUserId, clone);
        }
    }

    /**
     * 更新页面上的最后显示消息
     */
    protected void updateFriendContent(ChatMessage message) {

        // Rooms prefix the sender name: fromUserName "Ann" yields "Ann : " followed by MsgUtils'
        // rendering; one-to-one chats store the rendering alone, with the type and send time.
        String msgContent;
        if (mFriend.getRoomFlag() == 0) {// 单人
            msgContent = "";
        } else {
            msgContent = message.getFromUserName() + " : ";
        }
        msgContent = msgContent + MsgUtils.getMsgContentCompat(message);
        FriendDao.getInstance().updateFriendContent(mLoginUserId, mFriend.getUserId(), msgContent, message.getType(),
                message.getTimeSend());
    }


    // //////////////// ChatBottomListener
    @Override
    public void stopVoicePlay() {
        VoicePlayer.instance().stop();
    }

    @Override
    public void sendAt(int type) {
        // Fetches members with isAtAction true; update opens the member popup once the reply
        // arrives. Outside rooms getMembers returns without doing anything.
        getMembers(true);
    }

    /**
     * 获取群成员
     */
    private void getMembers(Boolean isAtAction) {
        // The guard lets the broadcast receiver and the @ action call this unconditionally.
        if (mFriend == null || mFriend.getRoomFlag() == 0) {
            return;
        }
        loadMembers(mFriend.getRoomId(), isAtAction);
    }

    @Override
    public void sendAtMessage(String at) {
        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setContent(at);
        message.setFromUserName(mLoginNickName);
        message.setFromUserId(mLoginUserId);
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        String userIds = "";
        // "@全体成员" in the text sets objectId to the room's user id. Otherwise objectId lists,
        // space-separated, the ids of picked members whose name still appears: picks Li(u1) and
        // Wang(u2) with the text "@Li hi" give "u1".
        if (at.contains("@全体成员")) {
            userIds = mFriend.getUserId();
        } else {
            for (int i = 0; i < atUserId.size(); i++) {
                RoomMember roomMember = atUserId.get(i);
                if (!TextUtils.isEmpty(at) && at.contains(roomMember.getUserName())) {
                    if (TextUtils.isEmpty(userIds)) {
                        userIds = roomMember.getUserId();
                    } else {
                        userIds = userIds + " " + roomMember.getUserId();
                    }
                }
            }
        }
        message.setObjectId(userIds);
        sendMessage(message);
        // Picks are cleared after every @ send, so they never carry into the next message.
        atUserId.clear();
    }

    @Override
    public void sendText(String toString) {
        // Empty text is ignored before any message is built.
        if (TextUtils.isEmpty(toString)) {
            return;
        }

        if (isAuthenticated()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent(toString);
        // Uses the read-delete flag loaded in the latest onResume.
        message.setIsReadDel(isReadDel);
        sendMessage(message);
    }

    @Override
    public void sendGif(String gifCode) {
        if (TextUtils.isEmpty(gifCode)) {
            return;
        }
        if (isAuthenticated()) {
            return;
        }

        ChatMessage chatMessage = new ChatMessage();
        // 表情与文字的type值不同
        chatMessage.setType(5);
        chatMessage.setFromUserId(mLoginUserId);
        chatMessage.setFromUserName(mLoginNickName);

        // The code string is sent as the content, unchanged.
        chatMessage.setContent(gifCode);
        sendMessage(chatMessage);
    }

    @Override
    public void sendCollection(String json) {
        if (isAuthenticated()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(2);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent(json);
        // The JSON already refers to uploaded content, so isUpload true skips the type-2 upload
        // and the message is sent directly.
        message.setUpload(true);
        message.setIsReadDel(isReadDel);
        sendMessage(message);
    }

    @Override
    public void sendVoice(String filePath, int timeLen) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (isAuthenticated()) {
            return;
        }

        File file = new File(filePath);
        // File.length() returns 0 for a missing file; the size is cast to int for the message.
        long fileSize = file.length();

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(3);
        chatMessage.setFromUserId(mLoginUserId);
        chatMessage.setFromUserName(mLoginNickName);
        // A voice message carries an empty content, the local path and the duration; the remote
        // reference is filled in by the upload.
        chatMessage.setContent("");
        chatMessage.setFilePath(filePath);
        chatMessage.setFileSize((int) fileSize);
        chatMessage.setTimeLen(timeLen);
        chatMessage.setIsReadDel(isReadDel);
        sendMessage(chatMessage);
    }

    public void sendImage(File file) {
        // A file that doesn't exist is dropped silently, and the same holds in sendVideo and
        // sendFile.
        if (!file.exists()) {
            return;
        }

        if (isAuthenticated()) {
            return;
        }

        long fileSize = file.length();

        ChatMessage message = new ChatMessage();
        message.setType(2);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent("");
        String filePath = file.getAbsolutePath();
        message.setFilePath(filePath);
        message.setFileSize((int) fileSize);
        // The image's two dimension values are stored in the location fields: ints[0] goes to x
        // and ints[1] to y.
        int[] ints = FileDataHelper.getImageParamByIntsFile(filePath);
        message.setLocation_x(String.valueOf(ints[0]));
        message.setLocation_y(String.valueOf(ints[1]));
        message.setIsReadDel(isReadDel);
        sendMessage(message);
    }

    public void sendVideo(File file) {
        if (!file.exists()) {
            return;
        }

        if (isAuthenticated()) {
            return;
        }

        long fileSize = file.length();

        ChatMessage message = new ChatMessage();
        message.setType(6);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent("");
        String filePath = file.getAbsolutePath();
        message.setFilePath(filePath);
        message.setFileSize((int) fileSize);
        message.setIsReadDel(isReadDel);
        sendMessage(message);
    }

    public void sendFile(File file) {
        if (!file.exists()) {
            return;
        }

        if (isAuthenticated()) {
            return;
        }

        long fileSize = file.length();

        ChatMessage message = new ChatMessage();
        message.setType(9);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent("");
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        String filePath = file.getAbsolutePath();
        message.setFilePath(filePath);
        message.setFileSize((int) fileSize);
        // File messages carry no read-delete flag.
        sendMessage(message);
    }

    private void sendContacts(List<Contacts> contacts) {
        // Each contact becomes its own text message of the form "name\nphone".
        for (Contacts c : contacts) {
            String content = c.getName() + "\n" + c.getTelephone();
            sendText(content);
        }
    }

    public void sendLocate(double lat, double lng, String address, String mapImage) {
        if (isAuthenticated()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(4);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent("");
        message.setFilePath(mapImage); // 存放地图快照图片名称
        // Latitude goes to location_x and longitude to location_y, both as decimal strings.
        message.setLocation_x(lat + "");
        message.setLocation_y(lng + "");
        message.setObjectId(address); // 地址存放到ObjectId字段
        sendMessage(message);
    }

    @Override
    public void clickPhoto() { // 从相册选择
        // Hands off to ChatPermissionUtil, then resets the panel; clickCamera resets first.
        // Results come back through onActivityResult or the MessageEventGpu event.
        ChatPermissionUtil.gotoCamera(this, mFriend.getUserId());
        mChatBottomView.reset();
    }

    @Override
    public void clickCamera() {// 拍照
        mChatBottomView.reset();
        ChatPermissionUtil.gotoCameraWithPermission(this, mFriend.getUserId());
    }

    @Override
    public void clickAudio() {//音频
        // Calls need CAMERA and RECORD_AUDIO. When both are granted the call starts at once;
        // otherwise an explanation dialog leads to an RxPermissions request, then to
        // gotoClickAudio or to a settings dialog. clickVideoChat repeats this flow.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            gotoClickAudio();
        } else {
            // 获取 相机和录音权限
            new IOSDialog.Builder(mContext)
                    .setTitle("提醒")
                    .setMessage("发送音视频会议功能需要相机和录音权限，以保证功能正常运行")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();
                        RxPermissions rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                            if (granted) {
                                // 已获取权限
                                gotoClickAudio();
                            } else {
                                // 未获取权限
                                new IOSDialog.Builder(mContext)
                                        .setTitle("提醒")
                                        .setMessage("未允许相机功能权限，该功能暂不可用")
                                        .setPositiveButton("去设置", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                            PermissionUtil.startApplicationDetailsSettings(QuickReplyChatActivity.this, 0);
                                        })
                                        .setNegativeButton("取消", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                        })
                                        .create().show();
                            }
                        });
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        }
    }

    private void gotoClickAudio() {
        // Rooms open the invite screen as an audio conference with the room's user id and room id;
        // one-to-one chats dial type 1. Without a login only a reconnect with progress starts, and
        // no call is placed.
        if (mFriend.getRoomFlag() != 0) { // 群聊
            if (coreManager.isLogin()) {
                Intent intent = new Intent(this, JitsiInviteActivity.class);
                intent.putExtra("is_audio_conference", true);
                intent.putExtra("voicejid", mUseId);
                intent.putExtra("roomid", mFriend.getRoomId());
                startActivity(intent);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        } else {
            if (coreManager.isLogin()) {
                dial(1);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        }
    }

    @Override
    public void clickVideoChat() {//视频
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            gotoClickVideo();
        } else {
            // 获取 相机和录音权限
            new IOSDialog.Builder(mContext)
                    .setTitle("提醒")
                    .setMessage("发送音视频会议功能需要相机和录音权限，以保证功能正常运行")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();
                        RxPermissions rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                            if (granted) {
                                // 已获取权限
                                gotoClickVideo();
                            } else {
                                // 未获取权限
                                new IOSDialog.Builder(mContext)
                                        .setTitle("提醒")
                                        .setMessage("未允许相机功能权限，该功能暂不可用")
                                        .setPositiveButton("去设置", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                            PermissionUtil.startApplicationDetailsSettings(QuickReplyChatActivity.this, 0);
                                        })
                                        .setNegativeButton("取消", (innerDialog, innerWhich) -> {
                                            innerDialog.dismiss();
                                        })
                                        .create().show();
                            }
                        });
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        }
    }

    private void gotoClickVideo() {
        // Same as gotoClickAudio with the conference flag false, and dial type 2 for one-to-one
        // chats.
        if (mFriend.getRoomFlag() != 0) { // 群聊
            if (coreManager.isLogin()) {
                Intent intent = new Intent(mContext, JitsiInviteActivity.class);
                intent.putExtra("is_audio_conference", false);// 语音的值为true
                intent.putExtra("roomid", mFriend.getRoomId());
                intent.putExtra("voicejid", mUseId);
                startActivity(intent);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        } else {
            if (coreManager.isLogin()) {
                dial(2);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        }
    }

    @Override
    public void clickFile() {
        // 获取 存储权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            clickFileAction();
        } else {
            new IOSDialog.Builder(mContext)
                    .setTitle("提醒")
                    .setMessage("发送文件功能需要获取读取存储权限，以保证功能正常运行")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        clickFileWithPermission();
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }

    private void clickFileWithPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 已获取权限
                        clickFileAction();
                    } else {
                        // 未获取权限
                        new IOSDialog.Builder(mContext)
                                .setTitle("提醒")
                                .setMessage("未允许文件存储权限，该功能暂不可用")
                                .setPositiveButton("去设置", (dialog, which) -> {
                                    dialog.dismiss();
                                    PermissionUtil.startApplicationDetailsSettings(QuickReplyChatActivity.this, 0);
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .create().show();
                    }
                });
    }

    private void clickFileAction() {
        // Files picked in the dialog are sent one message each; the other option opens the system
        // document picker, whose result returns as REQUEST_CODE_SELECT_FILE.
        new SelectFileDialog(this, new SelectFileDialog.OptionFileListener() {
            @Override
            public void option(List<File> files) {
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        sendFile(files.get(i));
                    }
                }

            }

            @Override
            public void intent() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);// 直接进入手机中的文件查找
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);// 设置类别为可打开的
                startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
            }
        }).show();
    }

    @Override
    public void clickContact() {
        // Chosen contacts return as REQUEST_CODE_SEND_CONTACT and are sent as text.
        SendContactsActivity.start(this, REQUEST_CODE_SEND_CONTACT);
    }

    @Override
    public void clickLocation() {
        ChatPermissionUtil.gotoClickLocationWithPermission(this);
        mChatBottomView.reset();
    }

    @Override
    public void clickCard() {
        // The popup reports its picks through sendCardS.
        new SelectCardPopupWindow(this, this)
                .showAtLocation((View) findViewById(R.id.root_view), Gravity.CENTER, 0, 0);
    }

    @Override
    public void clickRedpacket() {
        Intent intent = new Intent(this, SendRedPacketActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SEND_RED);
    }

    @Override
    public void clickTransferMoney() {
        Intent transfer = new Intent(this, TransferMoneyActivity.class);
        transfer.putExtra("userId", mFriend.getUserId());
        // The transfer screen shows the remark name when set, otherwise the nickname.
        transfer.putExtra("nickName", TextUtils.isEmpty(mFriend.getRemarkName()) ? mFriend.getNickName() : mFriend.getRemarkName());
        startActivity(transfer);
    }

    @Override
    public void clickCollection() {
        Intent intent = new Intent(this, MyCollection.class);
        // The collection screen runs in pick mode; the chosen item comes back as JSON under
        // "data".
        intent.putExtra("IS_SEND_COLLECTION", true);
        startActivityForResult(intent, REQUEST_CODE_SEND_COLLECTION);
    }

    private void clickCollectionSend(int xmppType, String data, int timeLen, String fileName, long fileSize) {
        // Builds one message from a collection item. isUpload true skips uploading, read-delete is
        // always 0, filePath is set only for a non-empty fileName, and empty data is dropped.
        if (isAuthenticated()) {
            return;
        }

        if (TextUtils.isEmpty(data)) {
            // 空数据
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(xmppType);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setContent(data);
        message.setTimeLen(timeLen);
        message.setFileSize((int) fileSize);
        message.setUpload(true);

        if (!TextUtils.isEmpty(fileName)) {
            message.setFilePath(fileName);
        }

        message.setIsReadDel(0);
        sendMessage(message);
    }

    private void clickCollectionSend(CollectionEvery ce) {
        // Any text attached to the item goes first as its own text message; type 1 ends there.
        if (!TextUtils.isEmpty(ce.getCollectContent())) {
            sendText(ce.getCollectContent());
        }

        int xmppType = ce.getXmppType();
        if (xmppType == 1) {
            return;
        }

        if (xmppType == 2) {// 多张图片的地址以逗号分隔
            // Type 2 may hold several comma-separated URLs, each sent as its own message:
            // "a.jpg,b.jpg" gives two messages sharing the item's length, name and size.
            String[] urls = ce.getUrl().split(",");
            for (String url : urls) {
                clickCollectionSend(xmppType, url, ce.getFileLength(), ce.getFileName(), ce.getFileSize());
            }
        } else {
            clickCollectionSend(xmppType, ce.getUrl(), ce.getFileLength(), ce.getFileName(), ce.getFileSize());
        }
    }

    @Override
    public void clickShake() {// 戳一戳
        if (isAuthenticated()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(84);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        // The content is the localized shake text.
        message.setContent(getString(R.string.msg_shake));
        sendMessage(message);
    }

    // 选择名片
    @Override
    public void sendCardS(List<Friend> friends) {
        // Each picked friend becomes a separate card message.
        for (int i = 0; i < friends.size(); i++) {
            sendCard(friends.get(i));
        }
    }

    public void sendCard(Friend friend) { // 发送名片
        if (isAuthenticated()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setType(8);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        // A card carries the friend's nickname as content and their user id as objectId.
        message.setContent(friend.getNickName());
        message.setObjectId(friend.getUserId());
        sendMessage(message);
    }

    @Override
    public void onInputState() {
        // Sends a type-201 typing notice straight to the friend's id, only while the privacy
        // setting is 1 and the user is logged in; it is not saved or stamped like normal messages.
        if (PrivacySettingHelper.getPrivacySettings(this).getIsTyping() == 1) {// 用户开启了正在输入
            if (coreManager.isLogin() == false) {// 还未登录，不发送
                return;
            }
            ChatMessage message = new ChatMessage();
            message.setType(201);
            message.setFromUserId(mLoginUserId);
            message.setFromUserName(mLoginNickName);
            message.setToUserId(mFriend.getUserId());
            message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            coreManager.sendChatMessage(mFriend.getUserId(), message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageVideoFile event) {
        // Handles only events for this chat's friend. The VideoFile record (time, length, size,
        // path, owner) is added before the path is checked; an empty or missing path then shows
        // record_failed.
        if (mFriend != null && mFriend.getUserId().equals(event.getUserId())) {// 是由本聊天界面发出的
            VideoFile videoFile = new VideoFile();
            videoFile.setCreateTime(TimeUtils.f_long_2_str(System.currentTimeMillis()));
            videoFile.setFileLength(event.timelen);
            videoFile.setFileSize(event.length);
            videoFile.setFilePath(event.path);
            videoFile.setOwnerId(coreManager.getSelf().getUserId());
            VideoFileDao.getInstance().addVideoFile(videoFile);

            String path = event.path;
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showToast(this, R.string.record_failed);
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.showToast(this, R.string.record_failed);
                return;
            }
            sendVideo(file);
        }
    }

    /**
     * Local video files are sent only when this chat posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageLocalVideoFile event) {
        if (mFriend != null && mFriend.getUserId().equals(event.userId)) {// 是由本聊天界面发出的
            sendVideo(event.file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here; cancelled or failed results go to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_SEND_CONTACT:
                    List<Contacts> contactsList = SendContactsActivity.parseResult(data);
                    if (contactsList == null) {
                        ToastUtil.showToast(mContext, R.string.simple_data_error);
                    } else {
                        sendContacts(contactsList);
                    }

                    break;

                // 拍照返回
                case REQUEST_CODE_CAPTURE_PHOTO:
                    if (mNewPhotoUri != null) {
                        // The captured file is compressed and sent by photograph.
                        photograph(new File(mNewPhotoUri.getPath()));
                    }
                    break;

                case REQUEST_CODE_PICK_PHOTO:
                    if (data != null) {
                        // The picker returns the paths plus an original-image flag, which decides
                        // whether album compresses.
                        boolean isOriginalImage = data.getBooleanExtra("select_result_Original", false);
                        ArrayList<String> files = data.getStringArrayListExtra("select_result");
                        album(files, isOriginalImage);
                    } else {
                        ToastUtil.showToast(this, R.string.c_photo_album_failed);
                    }
                    break;

                case REQUEST_CODE_SELECT_VIDEO:
                    if (data == null) {
                        // A null intent ends onActivityResult without a toast.
                        return;
                    }
                    String videoList = data.getStringExtra("video_list");
                    List<VideoFile> videoFiles = JSON.parseArray(videoList, VideoFile.class);
                    // An empty or unparsable list is reported through Reporter.unreachable; bad
                    // entries are reported and skipped while the rest are still sent.
                    if (videoFiles == null || videoFiles.size() == 0) {
                        Reporter.unreachable(null);
                        return;
                    }
                    for (VideoFile videoFile : videoFiles) {
                        String filePath = videoFile.getFilePath();
                        if (TextUtils.isEmpty(filePath)) {
                            Reporter.unreachable(null);
                            continue;
                        }
                        File file = new File(filePath);
                        if (!file.exists()) {
                            Reporter.unreachable(null);
                            continue;
                        }
                        sendVideo(file);
                    }
                    break;
                case REQUEST_CODE_SEND_COLLECTION:
                    // The collection item is parsed from JSON and may send text and media
                    // together.
                    String collectionJson = data.getStringExtra("data");
                    CollectionEvery collectionEvery = JSON.parseObject(collectionJson, CollectionEvery.class);
                    clickCollectionSend(collectionEvery);
                    break;

                case REQUEST_CODE_SELECT_Locate:
                    double lat = data.getDoubleExtra("latitude", 0);
                    double lng = data.getDoubleExtra("longitude", 0);
                    String address = data.getStringExtra("address");
                    String mapImage = data.getStringExtra("snapshot");// 地图快照图片名称
                    // A latitude or longitude of exactly 0, or an empty address or snapshot,
                    // rejects the location with a toast; lat 0.0 and lng 116.4 is refused.
                    if (lat == 0 || lng == 0 || TextUtils.isEmpty(address) || TextUtils.isEmpty(mapImage)) {
                        ToastUtil.showToast(mContext, InternationalizationHelper.getString("JXLoc_StartLocNotice"));
                    } else {
                        sendLocate(lat, lng, address, mapImage);
                    }
                    break;

                case REQUEST_CODE_QUICK_SEND:
                    // The preview's path is sent as an image as returned, with no compression.
                    String parsedResult = QuickSendPreviewActivity.parseResult(data);
                    sendImage(new File(parsedResult));
                    break;

                case REQUEST_CODE_SELECT_FILE:
                    try {
                        // FileUtils.getPath turns the returned content Uri into a file path; a
                        // null path or any exception shows the unsupported-file toast.
                        String conversionFile = FileUtils.getPath(QuickReplyChatActivity.this, data.getData());
                        Log.e("xuan", "conversionFile: " + conversionFile);
                        if (conversionFile != null) {
                            sendFile(new File(conversionFile));
                        } else {
                            ToastUtil.showToast(mContext, R.string.tip_file_not_supported);
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(mContext, R.string.tip_file_not_supported);
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 拍照压缩
     *
     * @param file
     */
    private void photograph(final File file) {
        Log.e("zq", "压缩前图片路径:" + file.getPath() + "压缩前图片大小:" + file.length() / 1024 + "KB");
        // Luban compresses the file and the result is sent. If compression fails, the original
        // file is sent, so a capture is not lost.
        Luban.with(this)
                .load(file)                     //传人要压缩的图片
                .ignoreBy(100)                  //忽略不压缩图片的大小  单位为 KB
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("zq", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        Log.e("zq", "压缩成功，压缩后图片位置:" + compressedFile.getPath() + "压缩后图片大小:" + compressedFile.length() / 1024 + "KB");
                        sendImage(compressedFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zq", "压缩失败,原图上传");
                        sendImage(file);
                    }
                }).launch();    //启动压缩

    }

    /**
     * 相册压缩
     *
     * @param list
     * @param isOriginalImage
     */
    private void album(ArrayList<String> list, boolean isOriginalImage) {
        // Original-quality picks are each sent uncompressed.
        if (isOriginalImage) {
            Log.e("zq", "原图发送，不压缩，开始发送");
            for (int i = 0; i < list.size(); i++) {
                sendImage(new File(list.get(i)));
            }
            Log.e("zq", "原图发送，不压缩，发送结束");
        } else {
            List<File> gifFiles = new ArrayList<>();
            // Paths ending in "gif", or in none of the listed extensions, are moved out of the
            // list and sent directly; the rest are compressed. ["a.jpg","b.gif","c.mp4"] sends
            // b.gif and c.mp4 as they are and compresses a.jpg. i-- keeps the index on the element
            // that slid into the removed slot.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).endsWith("gif")) {
                    gifFiles.add(new File(list.get(i)));
                    list.remove(i);
                    i--;
                } else {
                    List<String> formats = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");
                    boolean isImage = false;
                    for (int j = 0; j < formats.size(); j++) {
                        if (list.get(i).endsWith(formats.get(j))) {
                            isImage = true;
                            break;
                        }
                    }
                    if (!isImage) {
                        gifFiles.add(new File(list.get(i)));
                        list.remove(i);
                        i--;
                    }
                }
            }
            if (gifFiles.size() > 0) {
                for (File file : gifFiles) {
                    sendImage(file);
                }
            }
            // Each successfully compressed file is sent as soon as Luban reports it; a failure
            // shows the album-failed toast.
            Luban.with(this)
                    .load(list)                     //传人要压缩的图片列表
                    .ignoreBy(100)                  //忽略不压缩图片的大小  单位为 KB
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            Log.e("zq", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {

                            sendImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(mContext, R.string.c_photo_album_failed);
                        }
                    }).launch();    //启动压缩
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventRequert event) {
        // The URL from the event is requested; success is only logged, and errors are logged and
        // shown as a toast.
        requstImageText(event.url);
    }

    private void requstImageText(String url) {
        HttpManager.doGet(url, new HashMap(), new RxCallback(QuickReplyChatActivity.this, false) {
            @Override
            public void onSuccess(RxResult result) {
                Log.d("TAG", result.data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e("TAG", errorMsg + code);
                ToastUtil.showToast(mContext, errorMsg);
            }
        });
    }

    /**
     * This callback and the three below do nothing on this screen.
     */
    @Override
    public void clickGroupAssistant(GroupAssistantDetail groupAssistant) {

    }

    @Override
    public void cancelReplay() {

    }

    @Override
    public void clickLocalVideo() {

    }

    @Override
    public void clickStartRecord() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventGpu event) {// 拍照保存图片
        // Photo-capture events for this chat's friend are compressed and sent like a camera
        // result.
        if (mFriend != null && mFriend.getUserId().equals(event.getUserId())) {// 是由本聊天界面发出的
            String path = event.getEvent();
            File file = new File(path);
            photograph(file);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventSipEVent event) {
        // Event 102 posts preview 200 with true, and event 112 posts preview 201 with false, both
        // for this friend; other numbers are ignored.
        if (event.number == 102) {
            EventBus.getDefault().post(new MessageEventSipPreview(200, mFriend.getUserId(), true, mFriend));
        } else if (event.number == 112) {
            EventBus.getDefault().post(new MessageEventSipPreview(201, mFriend.getUserId(), false, mFriend));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventClicAudioVideo event) {
        // isauido 0 opens the connecting screen with type 3, and 1 with type 4; the caller comes
        // from the event message's objectId and the callee is the login user. Other values do
        // nothing.
        if (event.isauido == 0) {
            Intent intent = new Intent(getApplicationContext(), JitsiConnectingSecondActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("fromuserid", event.event.getObjectId());
            intent.putExtra("touserid", coreManager.getSelf().getUserId());
            startActivity(intent);
        } else if (event.isauido == 1) {
            Intent intent = new Intent(getApplicationContext(), JitsiConnectingSecondActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("fromuserid", event.event.getObjectId());
            intent.putExtra("touserid", coreManager.getSelf().getUserId());
            startActivity(intent);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Answers true to the base class's EventBus hook; the @Subscribe handlers above receive
        // events only while the activity is registered with EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageUploadChatRecord message) {/**传过来的是消息id**/
        // Asks for a course name and then uploads the given message ids under it; an exception
        // building the dialog is reported.
        try {
            new CreateCourseDialog(QuickReplyChatActivity.this, new CreateCourseDialog.CoureseDialogConfirmListener() {

                @Override
                public void onClick(String coursename) {
                    upLoadChatList(message.chatIds, coursename);
                }
            }).show();
        } catch (Exception e) {
            Reporter.unreachable(e);
        }
    }

    private void upLoadChatList(String chatIds, String coursename) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("messageIds", chatIds);
        params.put("userId", mLoginUserId);
        params.put("courseName", coursename);
        params.put("createTime", TimeUtils.sk_time_current_time() + "");
        // The progress dialog opens before the request and is dismissed in both callbacks;
        // createTime is the current sk_time_current_time() value.
        DialogHelper.showDefaulteMessageProgressDialog(this);
        HttpUtils.get().url(coreManager.getConfig().USER_ADD_COURSE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.tip_create_cource_success));
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showErrorNet(mContext);
                    }
                });
    }

    /**
     * Last room fetched by loadMembers; onMyVoiceBanned does nothing while it is null.
     */
    MucRoom mucRoom;

    private void initSpecialMenu() { // 初始化公众号特殊菜单
        // A non-empty menu list is handed to the bottom view; request errors are ignored, and the
        // panel keeps no menu.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("userId", mFriend.getUserId());
        HttpUtils.get().url(coreManager.getConfig().USER_GET_PUBLIC_MENU)
                .params(params)
                .build()
                .execute(new ListCallback<PublicMenu>(PublicMenu.class) {

                    @Override
                    public void onResponse(ArrayResult<PublicMenu> result) {
                        List<PublicMenu> publicMenuList = result.getData();
                        if (publicMenuList != null && publicMenuList.size() > 0) {
                            mChatBottomView.fillRoomMenu(publicMenuList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    public boolean interprect() { // 判断是否在黑名单里
        // Linear scan of the blacklist by user id; it needs onStart to have filled mBlackList
        // first.
        for (Friend f : mBlackList) {
            if (f.getUserId().equals(mFriend.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAuthenticated() {
        // 未登录时触发重连，消息仍继续发送
        if (coreManager.isLogin() == false) {
            coreManager.autoReconnect(this);
        }
        return false;
    }

    @Override
    public void sendAtContent(RoomMember roomMember) {
        // The picked member is recorded for sendAtMessage, and the last character of the edit text
        // is replaced by a coloured "@name " span: "hi @" becomes "hi @Li ".
        Editable s = mChatBottomView.getmChatEdit().getText();
        atUserId.add(roomMember);

        String content = "@" + roomMember.getUserName() + " ";
        SpannableString spannableString = StringUtils.matcherSearchTitle
                (Color.parseColor("#FF1D6FF5"), content, content);
        s.replace(s.length() - 1, s.length(), spannableString);
        mChatBottomView.setMChatEditText(s);
    }

    @Override
    public void sendEveryOne(String content) {
        // Same replacement with the fixed "@全体成员 " text; nothing is added to atUserId, because
        // sendAtMessage detects this case from the text.
        Editable s = mChatBottomView.getmChatEdit().getText();
        SpannableString spannableString = StringUtils.matcherSearchTitle
                (Color.parseColor("#FF1D6FF5"), "@全体成员 ", "@全体成员 ");
        s.replace(s.length() - 1, s.length(), spannableString);
        mChatBottomView.setMChatEditText(s);
    }

    private void loadMembers(String roomId, final boolean isAtAction) {
        Map<String, String> params = new HashMap<>();
        // POSTs to ROOM_GET with the page-size constant; a result code other than 1, or no data,
        // leaves everything unchanged.
        params.put("access_token", CoreManager.getSelfStatus(this).accessToken);
        params.put("roomId", roomId);
        params.put("pageSize", Constants.MUC_MEMBER_PAGE_SIZE);

        HttpUtils.post().url(coreManager.getConfig().ROOM_GET)
                .params(params)
                .build()
                .execute(new BaseCallback<MucRoom>(MucRoom.class) {
                    @Override
                    public void onResponse(ObjectResult<MucRoom> result) {
                        if (result.getResultCode() != 1 || result.getData() == null) {
                            return;
                        }
                        mucRoom = result.getData();

                        if (mucRoom != null) {
                            LogX.e("条件1===" + mFriend.getRoomFlag());
                            LogX.e("条件2===" + mucRoom.getMember().getRole());
                            // update stores members and may open the @ popup; dealIsBan then
                            // applies mute and permission state from the same reply.
                            update(mucRoom, isAtAction, true);
                            dealIsBan(mucRoom);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    private void dealIsBan(MucRoom room) {
        /** 群主禁言全体成员 */
        boolean isOwnerAlloaw = false;
        // Precedence: hidden member, then room-wide mute, then personal mute, then normal
        // permissions. Talk times are seconds compared with currentTimeMillis/1000.
        long talkTime = room.getTalkTime();
        long time = System.currentTimeMillis() / 1000;
        if (talkTime > time) {
            isOwnerAlloaw = true;
        }
        if (room.getMember() != null) {
            // A hidden member is banned with a hint chosen by role: 4, 6, or any other value.
            if (room.getMember().isInVisible()) {// 判断当前的room用户是否被隐身
                // 判断当前用户角色
                int role = room.getMember().getRole();
                switch (role) {
                    case 4:
                        mChatBottomView.isBanned(true, R.string.hide_role_4);
                        break;
                    case 6:
                        mChatBottomView.isBanned(true, R.string.hide_role_6);
                        break;
                    default:
                        mChatBottomView.isBanned(true, R.string.hide_role_default);
                        break;
                }
            } else if (room.getTalkTime() > System.currentTimeMillis() / 1000) {// 判断当前群是否处于全员禁言
                // isOwnerAlloaw repeats the room talk-time test, so in this branch the argument
                // reduces to role == 3: a mute until now+60 passes true for role 3 and false for
                // other roles.
                mChatBottomView.isAllBanned(isOwnerAlloaw && room.getMember().getRole() == 3);
            } else if (room.getMember().getTalkTime() > System.currentTimeMillis() / 1000) {// 用户被单独禁言
                // A personal mute goes through the same handler the MUC listener uses.
                onMyVoiceBanned(room.getJid(), room.getMember().getTalkTime());
            } else {
                // 正常状态或者被赋予了部分禁止发送状态，开始全员禁言和单独禁言需要重置为初始方案
                mChatBottomView.isAllBanned(false);
                // Clearing the room-wide mute before applying the per-type permissions resets any
                // earlier mute state in the view.
                setBanTypeControl(room.getMember(), room, mChatBottomView);
            }
        } else {
            if (room.getTalkTime() > System.currentTimeMillis() / 1000) {
                // 判断当前群是否处于全员禁言
                mChatBottomView.isAllBanned(isOwnerAlloaw && room.getMember().getRole() == 3);
            } else if (room.getMember().getTalkTime() > System.currentTimeMillis() / 1000) {
                // 判断用户是否被单独禁言
                onMyVoiceBanned(room.getJid(), room.getMember().getTalkTime());
            } else {
                // 正常状态或者被赋予了部分禁止发送状态，开始全员禁言和单独禁言需要重置为初始方案
                mChatBottomView.isAllBanned(false);
                setBanTypeControl(room.getMember(), room, mChatBottomView);
            }
        }
    }

    /**
     * 判断消息权限控制
     */
    private void setBanTypeControl(MucRoomMember roomMember, MucRoom room, ChatBottomView mChatBottomView) {
        // Hidden members may send every type; otherwise each flag is true only when the room's
        // setting equals 1. All seven flags go to the bottom view in one call.
        boolean isInVisible = roomMember.isInVisible();
        if (isInVisible) {
            allowSendAt = true;
            allowSendSound = true;
            allowSendFile = true;
            allowSendMeeting = true;
            allowSendPictureAndVideo = true;
            allowSendPosition = true;
            allowSendWordAndEmo = true;
        } else {
            allowSendAt = room.getAllowSendAT() == 1 ? true : false;
            allowSendSound = room.getAllowSendSound() == 1 ? true : false;
            allowSendFile = room.getAllowSendFile() == 1 ? true : false;
            allowSendMeeting = room.getAllowSendMeeting() == 1 ? true : false;
            allowSendPictureAndVideo = room.getAllowSendPictureAndVideo() == 1 ? true : false;
            allowSendPosition = room.getAllowSendPosition() == 1 ? true : false;
            allowSendWordAndEmo = room.getAllowSendWordsAndEmo() == 1 ? true : false;
        }

        mChatBottomView.setMessageControl(allowSendSound, allowSendAt, allowSendFile, allowSendMeeting, allowSendPictureAndVideo, allowSendPosition, allowSendWordAndEmo);
    }

    /**
     * 消息发送权限控制
     */
    private boolean allowSendAt = true;
    /**
     * These flags start permissive and are overwritten only by setBanTypeControl, each time
     * dealIsBan reaches a normal-state branch.
     */
    private boolean allowSendSound = true;
    private boolean allowSendFile = true;
    private boolean allowSendMeeting = true;
    private boolean allowSendPictureAndVideo = true;
    private boolean allowSendPosition = true;
    private boolean allowSendWordAndEmo = true;

    /**
     * Persists room settings, converts the members to RoomMember rows and saves them in the
     * background, and for @ actions opens the member picker.
     */
    private List<RoomMember>
    update(MucRoom mucRoom, boolean isAtAction, boolean dialogTip) {

        // 保存群组部分状态
        MyApplication.getInstance().saveGroupPartStatus(mucRoom.getJid(), mucRoom.getShowRead(), mucRoom.getAllowSendCard(),
                mucRoom.getAllowConference(), mucRoom.getAllowSpeakCourse(), mucRoom.getTalkTime());

        // Both flags are stored per room jid as preferences for other screens to read.
        PreferenceUtils.putBoolean(MyApplication.getContext(),
                "is_need_owner_allow_normal_invite_friend" + mucRoom.getJid(), mucRoom.getIsNeedVerify() == 1);
        PreferenceUtils.putBoolean(MyApplication.getContext(),
                "is_allow_normal_send_upload" + mucRoom.getJid(), mucRoom.getAllowUploadFile() == 1);

        // The server's record timeout updates both the in-memory friend and the database, so the
        // next deleteTime computed in sendMessageWithRoom uses it.
        mFriend.setChatRecordTimeOut(mucRoom.getChatRecordTimeOut());// 修改了云端的聊天记录超时销毁时间。需要同时修改本地的数据库
        FriendDao.getInstance().updateChatRecordTimeOut(mFriend.getUserId(), mucRoom.getChatRecordTimeOut());

        final List<RoomMember> roomMembers = new ArrayList<>();
        List<MucRoomMember> members = mucRoom.getMembers();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                MucRoomMember item = members.get(i);
                if (item != null) {
                    RoomMember member = new RoomMember();
                    member.setRoomId(mucRoom.getId());
                    member.setUserId(item.getUserId());
                    member.setUserName(item.getNickName());
                    // The card name falls back to the nickname when the remark name is empty.
                    if (TextUtils.isEmpty(item.getRemarkName()))
                        member.setCardName(item.getNickName());
                    else
                        member.setCardName(item.getRemarkName());
                    member.setRole(item.getRole());
                    member.setCreateTime(item.getCreateTime());
                    member.setPortraitUrl(item.getPortraitUrl());
                    roomMembers.add(member);
                }
            }
        }
        // The caller's own member entry is always appended, whether or not the members list
        // already contains it.
        MucRoomMember mucRoomMember = mucRoom.getMember();
        RoomMember mRoomMember = new RoomMember();
        mRoomMember.setRoomId(mucRoom.getId());
        mRoomMember.setUserId(mucRoomMember.getUserId());
        mRoomMember.setUserName(mucRoomMember.getNickName());
        if (TextUtils.isEmpty(mucRoomMember.getRemarkName()))
            mRoomMember.setCardName(mucRoomMember.getNickName());
        else
            mRoomMember.setCardName(mucRoomMember.getRemarkName());

        mRoomMember.setRole(mucRoomMember.getRole());
        mRoomMember.setCreateTime(mucRoomMember.getCreateTime());
        mRoomMember.setPortraitUrl(mucRoomMember.getPortraitUrl());
        roomMembers.add(mRoomMember);
        // 保存群成员信息
        final List<RoomMember> membersToSave = new ArrayList<>(roomMembers);
        AsyncUtils.doAsync(this, t -> {
            for (int i = 0; i < membersToSave.size(); i++) {
                RoomMemberDao.getInstance().saveSingleRoomMember(mucRoom.getId(), membersToSave.get(i));
            }
            if (dialogTip) {
                MsgBroadcast.broadcastMsgUiUpdate(QuickReplyChatActivity.this);
                MucgroupUpdateUtil.broadcastUpdateUi(QuickReplyChatActivity.this);
            }
        });

        if (isAtAction) {
            // 从可@列表中去掉自己和角色为4的成员
            for (int i = 0; i < roomMembers.size(); i++) {
                RoomMember roomMember = roomMembers.get(i);
                // 我自己一定在的，所以这个集合最小都有一个
                if (roomMember.getUserId().equals(mLoginUserId) || roomMember.getRole() == 4) {
                    roomMembers.remove(roomMembers.get(i));
                    i--;
                }
            }
            // The picker gets the caller's own role along with the filtered list.
            SelectRoomMemberPopupWindow pw = new SelectRoomMemberPopupWindow(this, this, roomMembers,
                    mRoomMember.getRole());
            pw.show();
        }
        return roomMembers;
    }

    /**
     * Members picked through sendAtContent, consumed and cleared by sendAtMessage.
     */
    List<RoomMember> atUserId = new ArrayList<>();

    @Override
    public void onDeleteMucRoom(String roomJid) {// 群被删除
        // Matches only the room stored in mUseId, which onCreate sets for rooms.
        if (roomJid != null && roomJid.equals(mUseId)) {
            Toast.makeText(this, R.string.tip_group_been_disbanded, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onMyBeDelete(String roomJid) {// 自己被踢出群
        // Matched against mUseId, like onDeleteMucRoom; a kick shows a toast and closes the
        // screen.
        if (roomJid != null && roomJid.equals(mUseId)) {
            Toast.makeText(this, R.string.tip_been_kick_self, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onNickNameChange(String userId, String mNickName, String remarkName) {

    }

    @Override
    public void onMyVoiceBanned(String roomJid, long banntime) {// 用户单独禁言
        // Acts only once the view, the friend and a fetched room exist; the ban time is stored on
        // mFriend, where sendMessageWithRoom's mute check reads it.
        if (mChatBottomView != null && mFriend != null && mucRoom != null) {
            String userId = mFriend.getUserId();
            mUseId = userId;
            if (roomJid != null && roomJid.equals(userId)) {
                mFriend.setRoomTalkTime(banntime);// banntime时间戳
                // The panel stays banned only while banntime is still in the future and the
                // member's isAllBannedEffective holds; otherwise the ban is lifted with the same
                // hint.
                if (banntime > System.currentTimeMillis() / 1000 && mucRoom.getMember().isAllBannedEffective()) {
                    mChatBottomView.isBanned(true, R.string.string_banning);
                } else {
                    mChatBottomView.isBanned(false, R.string.string_banning);
                }

            }
        }
    }
}
