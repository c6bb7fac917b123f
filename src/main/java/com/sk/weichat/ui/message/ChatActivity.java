/*
 * Runs one chat screen: the message list backed by mChatMessages, the input bar whose callbacks
 * this class implements, and multi-select forwarding. History comes from ChatMessageDao in pages
 * of PAGE_SIZE, reversed into display order, and earlier pages are inserted at the top on
 * pull-down. Outgoing messages are built by newMessage and passed to sendMessage, which stores
 * them, shows them, uploads files when needed and then calls send. Incoming ones arrive in
 * onNewMessage through ListenerManager, registered in onCreate and removed in onDestroy. Pickers
 * answer through onActivityResult by request code, and EventBus delivers forward, notice and
 * recorded-video events.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.net.Uri;
import android.view.Gravity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Contacts;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.PrivacySetting;
import com.sk.weichat.bean.assistant.GroupAssistantDetail;
import com.sk.weichat.bean.collection.CollectionEvery;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.call.AudioOrVideoController;
import com.sk.weichat.call.ui.JitsiInviteActivity;
import com.sk.weichat.call.ui.JitsiPreActivity;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.event.MessageNoticeClick;
import com.sk.weichat.event.MessageVideoFile;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AmazonS3Utils;
import com.sk.weichat.helper.FileDataHelper;
import com.sk.weichat.helper.PrivacySettingHelper;
import com.sk.weichat.helper.UploadEngine;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.contacts.SendContactsActivity;
import com.sk.weichat.ui.map.MapPickerActivity;
import com.sk.weichat.ui.me.MyCollection;
import com.sk.weichat.ui.message.multi.NoticeDetailActivity;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.DraftUtils;
import com.sk.weichat.util.MsgUtils;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.ChatBottomView;
import com.sk.weichat.view.ChatContentMeetingView;
import com.sk.weichat.view.SelectCardPopupWindow;
import com.sk.weichat.video.VideoRecorderActivity;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;
import com.syderen.contacts.bean.NewMemberInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A one-to-one chat (or the chat with one's own devices): the messages stored for the friend,
 * newest at the bottom and earlier ones on pulling down, and the input bar. Text is sent through
 * CoreManager and kept in ChatMessageDao; new messages arrive through ListenerManager. An
 * unfinished text is kept as the chat's draft.
 * Extras: "friend" (Friend); from searches also "isserch", "searchKey" and "jilu_id" (the found
 * message's time, s).
 */
public class ChatActivity extends BaseActivity implements ChatBottomView.ChatBottomListener, ChatMessageListener,
        SelectCardPopupWindow.SendCardS {
    public static final String FRIEND = "friend";
    /**
     * Used for both the first load and each earlier page; a full page means more may exist, so
     * pull-down stays enabled.
     */
    protected static final int PAGE_SIZE = 20;
    /**
     * Request codes that tell the pickers apart in onActivityResult; each must differ from the
     * others.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_PICK_FILE = 2;
    private static final int REQUEST_LOCATION = 5;
    private static final int REQUEST_CONTACTS = 21;
    private static final int REQUEST_COLLECTION = 22;

    protected Friend mFriend;
    protected String mLoginUserId;
    protected String mLoginNickName;
    protected TextView mTitleTv;
    protected ChatContentMeetingView mChatContentView;
    protected ChatBottomView mChatBottomView;
    /**
     * Handed to mChatContentView through setData, so every change to this list must be followed by
     * one of the view's notify calls.
     */
    protected final List<ChatMessage> mChatMessages = new ArrayList<>();
    /** Time (s) of the found message when opened from a search, else 0. */
    private double mSearchTime;
    /** The title shown before the typing notice, and the pending restore of it, while one shows. */
    private CharSequence mTitleBeforeTyping;
    /**
     * Non-null only while a typing notice is showing; onNewMessage uses it to decide whether to
     * save the current title or to cancel the pending restore.
     */
    private Runnable mTypingEnd;

    /** Opens the chat with friend. */
    public static void start(Context ctx, Friend friend) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra(FRIEND, friend);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        // Without a signed-in user nothing below can work, so the screen closes before any
        // listener or receiver is registered.
        if (coreManager.getSelf() == null) {
            finish();
            return;
        }
        mLoginUserId = coreManager.getSelf().getUserId();
        mLoginNickName = coreManager.getSelf().getNickName();
        // Must run after mLoginUserId is set, because the stored friend is looked up for that
        // user.
        mFriend = loadFriend();
        if (mFriend == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("isserch", false)) {
            // Read as a long but kept as a double; it becomes the upper bound of the first page in
            // loadFirst.
            mSearchTime = getIntent().getLongExtra("jilu_id", 0);
        }
        mTitleTv = findViewById(R.id.tv_title_center);
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        mChatContentView = findViewById(R.id.chat_content_view);
        mChatBottomView = findViewById(R.id.chat_bottom_view);
        mChatBottomView.setChatBottomListener(this);
        mChatContentView.setToUserId(mFriend.getUserId());
        mChatContentView.setMeeting(false);
        mChatContentView.setData(mChatMessages);
        mChatContentView.setRefreshListener(this::loadEarlier);
        mChatContentView.setOnItemLongClickListener((parent, view, position, id) -> {
            // List positions include header views, such as the refresh header, so they are shifted
            // to message indexes. A press on a header falls outside the range and is ignored, but
            // is still consumed.
            int index = position - mChatContentView.getHeaderViewsCount();
            if (index >= 0 && index < mChatMessages.size()) {
                showMessageMenu(mChatMessages.get(index));
            }
            return true;
        });
        findViewById(R.id.more_select_cancel).setOnClickListener(v -> exitMoreSelect());
        findViewById(R.id.more_select_forward).setOnClickListener(v -> forwardSelected());
        initChat();
        loadFirst();
        ListenerManager.getInstance().addChatMessageListener(this);
        // Not exported, so only broadcasts from this app reach the receiver; onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, mHistoryEmptyReceiver, new IntentFilter(Constants.CHAT_HISTORY_EMPTY),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** The chat's history was cleared (chat settings): the list empties. */
    private final BroadcastReceiver mHistoryEmptyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mChatMessages.clear();
            mChatContentView.notifyDataSetInvalidated(false);
        }
    };

    /** The friend of the extras, as stored for the signed-in user when it is. */
    protected Friend loadFriend() {
        Friend friend = (Friend) getIntent().getSerializableExtra(FRIEND);
        if (friend == null) {
            return null;
        }
        // The stored row for the signed-in user wins over the extra, so fields like the remark
        // name are current. An unknown friend is stored with this user as owner, so later DAO
        // updates and lookups find it.
        Friend stored = FriendDao.getInstance().getFriend(mLoginUserId, friend.getUserId());
        if (stored != null) {
            return stored;
        }
        friend.setOwnerId(mLoginUserId);
        FriendDao.getInstance().createOrUpdateFriend(friend);
        return friend;
    }

    /** Sets the title and the input bar for the kind of chat. */
    protected void initChat() {
        // A remark name, when set, takes priority over the nickname as the title.
        String name = TextUtils.isEmpty(mFriend.getRemarkName()) ? mFriend.getNickName() : mFriend.getRemarkName();
        // A chat with one's own id is the own-devices chat, and its title falls back to a fixed
        // string. A device friend gets the equipment input bar. An ordinary friend with no name
        // asks the server for one.
        if (mLoginUserId.equals(mFriend.getUserId())) {
            mChatBottomView.setIsMe();
            if (TextUtils.isEmpty(name)) {
                name = getString(R.string.chat_my_device);
            }
        } else if (mFriend.getIsDevice() == 1) {
            mChatBottomView.setEquipment(true);
        } else if (TextUtils.isEmpty(name)) {
            loadName();
        }
        mTitleTv.setText(name);
        View info = findViewById(R.id.tv_title_right);
        info.setVisibility(View.VISIBLE);
        info.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClassName(this, "com.syderen.contacts.activity.PersonalInfoActivity");
            intent.putExtra("user_id", mFriend.getUserId());
            startActivity(intent);
        });
    }

    /**
     * A friend stored by id only (the chat a profile's 发消息 opens): the person's name from the
     * organisation's member info, kept with the friend and shown as the title.
     */
    private void loadName() {
        Map<String, Object> params = new HashMap<>();
        params.put("skUserId", mFriend.getUserId());
        HttpManager.doGet(AppConfigGwy.Org.MEMBER_NEW_INFO, params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                NewMemberInfo info = result.getData(NewMemberInfo.class);
                // An empty answer changes nothing; a found name is stored with the friend, so
                // later opens need no request.
                if (info == null || TextUtils.isEmpty(info.getName())) return;
                mFriend.setNickName(info.getName());
                FriendDao.getInstance().createOrUpdateFriend(mFriend);
                mTitleTv.setText(info.getName());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Overridden for rooms; the result changes what dial, onInputState and onNewMessage do.
     */
    protected boolean isGroupChat() {
        return false;
    }

    private void loadFirst() {
        mChatMessages.clear();
        // From a search, the bound is the found message's time plus 0.001 s, so 1000 gives
        // 1000.001 and the page is cut at that message instead of at the newest. Otherwise the
        // newest messages load.
        double before = mSearchTime > 0 ? mSearchTime + 0.001 : Double.MAX_VALUE;
        List<ChatMessage> page = ChatMessageDao.getInstance().getOneGroupChatMessages(mLoginUserId, mFriend.getUserId(), before, PAGE_SIZE);
        // Reversed into list order, newest at the bottom.
        Collections.reverse(page);
        mChatMessages.addAll(page);
        // A short page means the start of the history was reached, so pull-down refresh is turned
        // off.
        mChatContentView.setNeedRefresh(page.size() >= PAGE_SIZE);
        mChatContentView.notifyDataSetInvalidated(true);
    }

    /** Puts the page of messages before the first one shown above it. */
    private void loadEarlier() {
        // The oldest message shown sets the bound for the next page; an empty list falls back to
        // loading the newest.
        double before = mChatMessages.isEmpty() ? Double.MAX_VALUE : mChatMessages.get(0).getDoubleTimeSend();
        List<ChatMessage> page = ChatMessageDao.getInstance().getOneGroupChatMessages(mLoginUserId, mFriend.getUserId(), before, PAGE_SIZE);
        Collections.reverse(page);
        mChatMessages.addAll(0, page);
        mChatContentView.notifyDataSetInvalidated(page.size());
        mChatContentView.headerRefreshingCompleted();
        mChatContentView.setNeedRefresh(page.size() >= PAGE_SIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this chat as the open one while it is in front; onPause sets it back to "Empty".
        MyApplication.IsRingId = mFriend.getUserId();
        String draft = DraftUtils.getContent(mLoginUserId, mFriend.getUserId());
        // A saved draft fills the input only when the input is empty, so text typed before a pause
        // is not overwritten.
        if (!TextUtils.isEmpty(draft) && mChatBottomView.getmChatEdit().getText().length() == 0) {
            mChatBottomView.setMChatEditText(draft);
        }
        clearUnread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.IsRingId = "Empty";
        // The current input is saved as the draft on every pause, even when empty; sendText also
        // clears the draft after sending.
        DraftUtils.saveContent(mChatBottomView.getmChatEdit().getText().toString(), mLoginUserId, mFriend.getUserId());
        MsgBroadcast.broadcastMsgUiUpdate(this);
    }

    @Override
    protected void onDestroy() {
        ListenerManager.getInstance().removeChatMessageListener(this);
        // Both fields are set only when onCreate got past its early returns, and that is where the
        // receiver is registered; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (mFriend != null && mLoginUserId != null) {
            unregisterReceiver(mHistoryEmptyReceiver);
        }
        super.onDestroy();
    }

    /** The chat's messages are read: its unread count goes to 0. */
    private void clearUnread() {
        // Reads the stored row rather than mFriend, so unread counts raised since the chat opened
        // are seen. It writes and broadcasts only when there is something to reset.
        Friend friend = FriendDao.getInstance().getFriend(mLoginUserId, mFriend.getUserId());
        if (friend != null && friend.getUnReadNum() > 0) {
            friend.setUnReadNum(0);
            FriendDao.getInstance().createOrUpdateFriend(friend);
            MsgBroadcast.broadcastMsgNumReset(this);
            MsgBroadcast.broadcastMsgUiUpdate(this);
        }
    }

    /* ---------------- sending ---------------- */

    /** A new message of the signed-in user to this chat. */
    protected ChatMessage newMessage(int type, String content) {
        // Only the sender, recipient and content are set here. Ids, times and flags come from
        // sendMessage, or are set by hand where a message bypasses it, as for the typing notice
        // and the call invite.
        ChatMessage message = new ChatMessage();
        message.setType(type);
        message.setContent(content);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setToUserId(mFriend.getUserId());
        message.toUserName = mFriend.getNickName();
        message.setMySend(true);
        return message;
    }

    /**
     * Sends a message as every chat sends: fills in the ids, times and privacy flags, stores it,
     * sends it (with a copy to one's other devices for a person), shows it in the list and as the
     * chat's preview.
     */
    protected void sendMessage(ChatMessage message) {
        PrivacySetting privacy = PrivacySettingHelper.getPrivacySettings(this);
        // The fromId depends on whether multiple devices are enabled in the privacy settings.
        message.setFromId(privacy.getMultipleDevices() == 1 ? "android" : "youjob");
        message.setIsEncrypt(privacy.getIsEncrypt() == 1 ? 1 : 0);
        double days = mFriend.getChatRecordTimeOut();
        // The friend's record timeout is in days, and -1 or 0 means no expiry (delete time -1).
        // For example, 0.5 days gives the current time plus 43200 s.
        message.setDeleteTime(days == -1 || days == 0 ? -1 : TimeUtils.sk_time_current_time() + (long) (days * 24 * 60 * 60));
        message.setReSendCount(ChatMessageDao.fillReCount(message.getType()));
        // A random UUID without dashes, 32 hex characters; onMessageSendStateChange and the
        // duplicate check in onNewMessage match messages by it.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setTimeSend(TimeUtils.sk_time_current_time());
        if (OrgInfoBean.getInstance() != null) {
            message.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        }
        // If storing fails, the message is neither shown nor sent.
        if (!ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, mFriend.getUserId(), message)) {
            return;
        }
        mChatMessages.add(message);
        mChatContentView.notifyDataSetInvalidated(true);
        int type = message.getType();
        // Image, voice, video and file messages (2, 3, 6, 9) not yet uploaded are uploaded first
        // and sent only after the upload succeeds. Collection and forwarded messages already carry
        // a URL and are marked uploaded, so they skip this.
        if ((type == 2 || type == 3 || type == 6 || type == 9) && !message.isUpload()) {
            AmazonS3Utils.upload(getApplicationContext(), mLoginUserId, mFriend.getUserId(), message,
                    new UploadEngine.ImFileUploadResponse() {
                        @Override
                        public void onSuccess(String url, ChatMessage uploaded) {
                            send(uploaded);
                        }

                        @Override
                        public void onFailure(String reason, ChatMessage failed) {
                            // A failed upload gets send state 2, both in the store and in the
                            // shown list, and is not sent.
                            ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, mFriend.getUserId(), failed.get_id(), 2);
                            onMessageSendStateChange(2, failed.getPacketId());
                        }
                    });
        } else {
            send(message);
        }
        // The chat's preview line is updated at once, even while an upload is still pending.
        FriendDao.getInstance().updateFriendContent(mLoginUserId, mFriend.getUserId(),
                mLoginNickName + " : " + MsgUtils.getMsgContentCompat(message), message.getType(), message.getTimeSend());
        MsgBroadcast.broadcastMsgUiUpdate(this);
    }

    /** Hands a stored message to the connection. */
    protected void send(ChatMessage message) {
        coreManager.sendChatMessage(mFriend.getUserId(), message);
        // For anyone other than oneself, a type 203 copy holding the message as JSON is also sent
        // to one's own id, so one's other devices receive it; the own-devices chat needs no copy.
        if (!mLoginUserId.equals(mFriend.getUserId())) {
            ChatMessage copy = message.clone(false);
            copy.setType(203);
            copy.setContent(message.toJsonString());
            copy.setToUserId(mLoginUserId);
            copy.setToId(mLoginUserId);
            coreManager.sendChatMessage(mLoginUserId, copy);
        }
    }

    /** Sends a text (also used by the meeting invite's "decline" reply). */
    @Override
    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendMessage(newMessage(1, text));
        // The draft is cleared only after a non-empty text has actually been sent.
        DraftUtils.saveContent("", mLoginUserId, mFriend.getUserId());
    }

    @Override
    public void sendAtMessage(String text) {
        // In a one-to-one chat an @ text is sent as plain text.
        sendText(text);
    }

    @Override
    public void sendAt(int type) {
    }

    @Override
    public void sendGif(String gifCode) {
        sendMessage(newMessage(5, gifCode));
    }

    @Override
    public void sendCollection(String json) {
        // The collection JSON becomes the content, and marking it uploaded keeps sendMessage from
        // starting an upload.
        ChatMessage message = newMessage(2, json);
        message.setUpload(true);
        sendMessage(message);
    }

    @Override
    public void sendVoice(String filePath, int timeLen) {
    }

    @Override
    public void stopVoicePlay() {
    }

    /** Tells the other side that one is typing (when the privacy setting allows it); not stored. */
    @Override
    public void onInputState() {
        // Nothing is sent in rooms, when the typing privacy setting is not 1, or while logged out.
        if (isGroupChat() || PrivacySettingHelper.getPrivacySettings(this).getIsTyping() != 1 || !coreManager.isLogin()) {
            return;
        }
        // This skips sendMessage, so the notice is never stored, shown or given a delete time; it
        // gets only an id and a time.
        ChatMessage message = newMessage(201, null);
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        coreManager.sendChatMessage(mFriend.getUserId(), message);
    }

    @Override
    public void clickShake() {
        sendMessage(newMessage(84, getString(R.string.chat_shake)));
    }

    @Override
    public void clickPhoto() {
        pick("image/*", REQUEST_PICK_IMAGE);
    }

    @Override
    public void clickCamera() {
        Intent intent = new Intent(this, VideoRecorderActivity.class);
        intent.putExtra("userId", mFriend.getUserId());
        startActivity(intent);
    }

    @Override
    public void clickAudio() {
        dial(true);
    }

    @Override
    public void clickVideoChat() {
        dial(false);
    }

    @Override
    public void clickFile() {
        pick("*/*", REQUEST_PICK_FILE);
    }

    @Override
    public void clickContact() {
        SendContactsActivity.start(this, REQUEST_CONTACTS);
    }

    @Override
    public void clickLocation() {
        startActivityForResult(new Intent(this, MapPickerActivity.class), REQUEST_LOCATION);
    }

    @Override
    public void clickCard() {
        new SelectCardPopupWindow(this, this).showAtLocation((View) mChatBottomView, Gravity.CENTER, 0, 0);
    }

    /** Sends the contacts picked as cards (type 8: the name, the user id in objectId). */
    @Override
    public void sendCardS(List<Friend> friends) {
        // Each picked friend becomes its own card message, sent one after another.
        for (Friend friend : friends) {
            ChatMessage message = newMessage(8, friend.getNickName());
            message.setObjectId(friend.getUserId());
            sendMessage(message);
        }
    }

    /**
     * Starts a call: in a room, picks the members of a meeting; with a person, sends the call
     * invitation (100 voice / 110 video) and waits for the answer.
     */
    private void dial(boolean voice) {
        // In a room, the invite screen chooses the participants and nothing is sent from here.
        if (isGroupChat()) {
            Intent intent = new Intent(this, JitsiInviteActivity.class);
            intent.putExtra("is_audio_conference", voice);
            intent.putExtra("voicejid", mFriend.getUserId());
            intent.putExtra("roomid", mFriend.getRoomId());
            startActivity(intent);
            return;
        }
        // The invite also bypasses sendMessage, so it is neither stored nor shown; the waiting
        // screen opens right after it is sent.
        ChatMessage invite = newMessage(voice ? AudioOrVideoController.TYPE_VOICE_INVITE : AudioOrVideoController.TYPE_VIDEO_INVITE,
                InternationalizationHelper.getString("JXSip_invite") + " "
                + InternationalizationHelper.getString(voice ? "JX_VoiceChat" : "JX_VideoChat"));
        invite.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        invite.setTimeSend(TimeUtils.sk_time_current_time());
        invite.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        coreManager.sendChatMessage(mFriend.getUserId(), invite);
        Intent intent = new Intent(this, JitsiPreActivity.class);
        intent.putExtra("isvoice", voice);
        intent.putExtra("fromuserid", mLoginUserId);
        intent.putExtra("touserid", mFriend.getUserId());
        intent.putExtra("username", mFriend.getNickName());
        startActivity(intent);
    }

    private void pick(String mime, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        // CATEGORY_OPENABLE limits the choice to content that openInputStream can read.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    /** A copy of the picked content in the app's cache, or null. */
    private File copyToCache(Uri uri) {
        // Only the file-name part of the last segment is kept, which drops any slashes a provider
        // puts in it. The current milliseconds and an underscore are prefixed, so repeated picks
        // of the same name do not collide.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + name);
        // Both streams close on exit; a failed open, read or write returns null, and the caller
        // then sends nothing.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of at most 8 KB until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every request code, a cancelled picker or a result without data is ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
            case REQUEST_PICK_FILE: {
                // The content is copied to the cache first, so the message and its upload work
                // from a real file path.
                File file = data.getData() == null ? null : copyToCache(data.getData());
                if (file == null) {
                    return;
                }
                boolean image = requestCode == REQUEST_PICK_IMAGE;
                ChatMessage message = newMessage(image ? 2 : 9, "");
                message.setFilePath(file.getAbsolutePath());
                message.setFileSize((int) file.length());
                if (image) {
                    // The two image dimensions from FileDataHelper are stored in location_x and
                    // location_y.
                    int[] size = FileDataHelper.getImageParamByIntsFile(file.getAbsolutePath());
                    message.setLocation_x(String.valueOf(size[0]));
                    message.setLocation_y(String.valueOf(size[1]));
                }
                sendMessage(message);
                break;
            }
            case REQUEST_LOCATION: {
                // Location is type 4. The address is both the content and the objectId, the
                // coordinates go in location_x and location_y as strings (0 when missing), and the
                // snapshot goes in the file path.
                ChatMessage message = newMessage(4, data.getStringExtra("address"));
                message.setLocation_x(String.valueOf(data.getDoubleExtra("latitude", 0)));
                message.setLocation_y(String.valueOf(data.getDoubleExtra("longitude", 0)));
                message.setObjectId(data.getStringExtra("address"));
                message.setFilePath(data.getStringExtra("snapshot"));
                sendMessage(message);
                break;
            }
            case REQUEST_CONTACTS:
                // Each contact becomes its own text, name and number on two lines; an empty result
                // sends nothing.
                for (Contacts contacts : SendContactsActivity.parseResult(data)) {
                    sendText(contacts.getName() + "\n" + contacts.getTelephone());
                }
                break;
            case REQUEST_COLLECTION: {
                // The message type is the record's xmppType; a text (1) carries the collected
                // content, and any other type carries the URL. Marked uploaded so no new upload
                // starts.
                CollectionEvery every = JSON.parseObject(data.getStringExtra("data"), CollectionEvery.class);
                if (every == null) {
                    return;
                }
                ChatMessage message = newMessage(every.getXmppType(), every.getXmppType() == 1 ? every.getCollectContent() : every.getUrl());
                message.setFileSize((int) every.getFileSize());
                message.setTimeLen(every.getFileLength());
                message.setFilePath(every.getFileName());
                message.setUpload(true);
                sendMessage(message);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void clickRedpacket() {
    }

    @Override
    public void clickTransferMoney() {
    }

    @Override
    public void clickCollection() {
        Intent intent = new Intent(this, MyCollection.class);
        intent.putExtra("IS_SEND_COLLECTION", true);
        startActivityForResult(intent, REQUEST_COLLECTION);
    }

    @Override
    public void clickLocalVideo() {
    }

    @Override
    public void clickStartRecord() {
    }

    @Override
    public void clickGroupAssistant(GroupAssistantDetail groupAssistant) {
    }

    @Override
    public void cancelReplay() {
    }

    /** The long-press menu of a message: copy its text, forward it to another chat, or pick several. */
    private void showMessageMenu(ChatMessage message) {
        // The item order matters: which 0 copies, which 2 starts multi-select, and any other index
        // forwards.
        String[] items = {getString(R.string.chat_copy), getString(R.string.chat_forward), getString(R.string.chat_more_select)};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (which == 0) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the raw content whatever the message type.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
            } else if (which == 2) {
                enterMoreSelect(message);
            } else {
                Intent intent = new Intent();
                intent.setClassName(this, "com.syderen.contacts.activity.ForwardActivity");
                intent.putExtra("fromUserId", mFriend.getUserId());
                // The forward screen gets the source chat and the message's packet id.
                intent.putExtra("messageId", message.getPacketId());
                startActivity(intent);
            }
        }).show();
    }

    /* ---------------- multi-select ---------------- */

    /** Starts picking messages, the pressed one picked: rows toggle on tap, the bar replaces the input. */
    private void enterMoreSelect(ChatMessage first) {
        mChatContentView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // The list's positions include header views, so the header count is added to the message
        // index.
        mChatContentView.setItemChecked(mChatMessages.indexOf(first) + mChatContentView.getHeaderViewsCount(), true);
        mChatBottomView.setVisibility(View.GONE);
        findViewById(R.id.more_select_bar).setVisibility(View.VISIBLE);
    }

    private void exitMoreSelect() {
        mChatContentView.clearChoices();
        mChatContentView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        findViewById(R.id.more_select_bar).setVisibility(View.GONE);
        mChatBottomView.setVisibility(View.VISIBLE);
        // Refreshes the rows so their check marks disappear.
        mChatContentView.notifyDataSetChanged();
    }

    /** The picked messages, in chat order. */
    private List<ChatMessage> selectedMessages() {
        List<ChatMessage> selected = new ArrayList<>();
        SparseBooleanArray checked = mChatContentView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < mChatMessages.size(); i++) {
            // Checked positions include header views, so each message index is shifted by the
            // header count before the lookup, as in the long-press handler.
            if (checked.get(i + mChatContentView.getHeaderViewsCount())) {
                selected.add(mChatMessages.get(i));
            }
        }
        return selected;
    }

    /** Opens the forward screen for the picked messages; it answers with EventMoreSelected. */
    private void forwardSelected() {
        // At least one message must be picked before the forward screen opens.
        if (selectedMessages().isEmpty()) {
            Toast.makeText(this, R.string.chat_more_select_none, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.syderen.contacts.activity.ForwardActivity");
        intent.putExtra("fromUserId", mFriend.getUserId());
        intent.putExtra("IS_MORE_SELECTED_INSTANT", true);
        intent.putExtra("IS_SINGLE_OR_MERGE", true);
        // The picked messages are not passed along; onMoreSelected reads the selection again when
        // the event returns, so the selection has to remain until then.
        startActivity(intent);
    }

    /**
     * A chat was picked for the picked messages (one event per chat, or one with the friend list):
     * each message goes there as a new message of one's own; picking ends once all are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreSelected(EventMoreSelected event) {
        // With nothing selected, for example after picking has ended, the event does nothing.
        List<ChatMessage> selected = selectedMessages();
        if (selected.isEmpty()) {
            return;
        }
        List<Friend> targets = new ArrayList<>();
        // The id "friendList" carries several targets inside the event. Any other id is a single
        // stored friend, and is skipped when no such friend is stored.
        if ("friendList".equals(event.getToUserId())) {
            if (event.getFriendList() != null) {
                targets.addAll(event.getFriendList());
            }
        } else {
            Friend target = FriendDao.getInstance().getFriend(mLoginUserId, event.getToUserId());
            if (target != null) {
                targets.add(target);
            }
        }
        // Every picked message goes to every target, one target at a time, in chat order.
        for (Friend target : targets) {
            for (ChatMessage original : selected) {
                forwardTo(target, original);
            }
        }
        mChatContentView.post(this::exitMoreSelect);
    }

    private void forwardTo(Friend target, ChatMessage original) {
        // A non-zero room flag marks a room target; it decides both the clone argument and the
        // room send.
        boolean group = target.getRoomFlag() != 0;
        ChatMessage message = original.clone(group);
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(mLoginNickName);
        message.setToUserId(target.getUserId());
        message.toUserName = target.getNickName();
        message.setMySend(true);
        // Marked uploaded so existing file URLs are reused; the new id and times make it a new
        // message of one's own.
        message.setUpload(true);
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setTimeSend(TimeUtils.sk_time_current_time());
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // Stored under the target's id; if storing fails, nothing is sent.
        if (!ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, target.getUserId(), message)) {
            return;
        }
        if (group) {
            coreManager.sendMucChatMessage(target.getUserId(), message);
        } else {
            coreManager.sendChatMessage(target.getUserId(), message);
        }
        FriendDao.getInstance().updateFriendContent(mLoginUserId, target.getUserId(),
                mLoginNickName + " : " + MsgUtils.getMsgContentCompat(message), message.getType(), message.getTimeSend());
        // Forwarding into this same chat also adds the copy to the shown list.
        if (target.getUserId().equals(mFriend.getUserId())) {
            mChatMessages.add(message);
            mChatContentView.notifyDataSetInvalidated(true);
        }
        MsgBroadcast.broadcastMsgUiUpdate(this);
    }

    /** A group notice card was tapped: the notice opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeClick(MessageNoticeClick event) {
        NoticeDetailActivity.gotoActivity(this, event.noticeId, mFriend.getRoomId());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /** A video recorded for this chat (VideoRecorderActivity): sent as a video message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRecorded(MessageVideoFile event) {
        // Every open chat receives this event, so only a video recorded for this chat, and with a
        // path, is sent.
        if (!TextUtils.equals(event.getUserId(), mFriend.getUserId()) || TextUtils.isEmpty(event.path)) {
            return;
        }
        ChatMessage message = newMessage(6, "");
        message.setFilePath(event.path);
        message.setFileSize((int) event.length);
        message.setTimeLen(event.timelen);
        sendMessage(message);
    }

    /* ---------------- receiving ---------------- */

    @Override
    public void onMessageSendStateChange(int messageState, String msgId) {
        // Only the first shown message with that packet id is updated; messages not in the list
        // are left alone.
        for (ChatMessage message : mChatMessages) {
            if (TextUtils.equals(message.getPacketId(), msgId)) {
                message.setMessageState(messageState);
                mChatContentView.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage message, boolean isGroupMsg) {
        // Messages of the other kind (room or person) or from another chat are refused by
        // returning false.
        if (isGroupMsg != isGroupChat() || !TextUtils.equals(fromUserId, mFriend.getUserId())) {
            return false;
        }
        // In a person chat the title shows the typing text for 3 s. A further notice within that
        // time cancels the pending restore and restarts the 3 s without saving the title again;
        // saving it again would store the typing text itself as the title to restore.
        if (message.getType() == 201) {
            if (!isGroupChat()) {
                if (mTypingEnd == null) {
                    mTitleBeforeTyping = mTitleTv.getText();
                } else {
                    mTitleTv.removeCallbacks(mTypingEnd);
                }
                mTitleTv.setText(R.string.chat_typing);
                mTypingEnd = () -> {
                    mTitleTv.setText(mTitleBeforeTyping);
                    mTypingEnd = null;
                };
                mTitleTv.postDelayed(mTypingEnd, 3000);
            }
            return true;
        }
        // Other types from 200 to 299 are not shown here and are reported as not handled.
        if (message.getType() >= 200 && message.getType() < 300) {
            return false;
        }
        // A packet id already in the list is accepted without adding the message a second time.
        for (ChatMessage shown : mChatMessages) {
            if (TextUtils.equals(shown.getPacketId(), message.getPacketId())) {
                return true;
            }
        }
        // Checked before adding, so the list scrolls to the new message only if the user was
        // already at the bottom.
        boolean atBottom = mChatContentView.shouldScrollToBottom();
        mChatMessages.add(message);
        mChatContentView.notifyDataSetInvalidated(atBottom);
        // The chat is open, so the new message counts as read at once.
        clearUnread();
        return true;
    }
}
