/*
 * Keeps one XMPP connection for the signed-in user and runs all its work on a single-thread
 * executor, so connecting, joining rooms and sending happen one at a time in call order.
 * CoreManager calls in through the Transport methods, and each queued task first calls
 * connectIfNeeded, which builds a fresh login when none is authenticated. Incoming message stanzas
 * arrive on Smack's own thread in onStanza; each is parsed from its JSON body and routed to the
 * one-to-one or room handler, which stores it and notifies ListenerManager. Connection losses
 * reach the app as broadcasts limited to its own package.
 */
package com.sk.weichat.xmpp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sk.weichat.AppConfig;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.LastChatHistoryList;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.util.MessageContentHelper;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The chat connection: a foreground service that logs the signed-in user in to the XMPP server
 * named by the IM config, sends the messages of CoreManager (a JSON body, see
 * {@link ChatMessage#toJsonString()}) and stores every message that arrives through
 * ChatMessageDao, announcing it with ListenerManager and MsgBroadcast. Rooms are multi-user
 * chats on the server's "conference." service; a room's jid in the app is the room's local part.
 */
public class CoreService extends Service implements CoreManager.Transport {
    private static final String TAG = "CoreService";
    /**
     * Intent extra keys for the login, set by getIntent and read back in onStartCommand.
     */
    private static final String EXTRA_USER_ID = "login_user_id";
    private static final String EXTRA_PASSWORD = "login_password";
    private static final String EXTRA_NICK_NAME = "login_nick_name";
    private static final String CHANNEL_ID = "im_connection";
    private static final int NOTIFICATION_ID = 1001;
    /** Resource (device) name of this client; messages from it come back as echoes and are dropped. */
    private static final String RESOURCE = "android";
    /**
     * One timeout in ms, used for the socket connect, for each server reply and for how long
     * createMucRoom waits for its queued task.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Main-thread handler; autoReconnect uses it to dismiss its progress dialog from the executor
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread named xmpp; every connection change and send runs here, so tasks run in the
     * order they were queued.
     */
    private ExecutorService mExecutor;
    /**
     * Volatile because isLogin reads it from caller threads while the executor thread replaces it;
     * null whenever no connection is open.
     */
    private volatile XMPPTCPConnection mConnection;
    /**
     * Set by login and cleared by logout on the caller's thread; connectIfNeeded refuses to
     * connect while it is empty.
     */
    private String mLoginUserId;
    private String mPassword;

    /** The intent that starts the service for this user (startForegroundService). */
    public static Intent getIntent(Context context, String userId, String password, String nickName) {
        Intent intent = new Intent(context, CoreService.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The executor is created before the transport is published, so a Transport call from
        // CoreManager can queue work at once.
        mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "xmpp"));
        CoreManager.setTransport(this);
        // Not exported, so only Read broadcasts from this app reach mReadReceiver; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mReadReceiver, new IntentFilter(OtherBroadcast.Read), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start and before any login, so a startForegroundService launch is
        // promoted to the foreground right away.
        startForeground(NOTIFICATION_ID, buildNotification());
        // A sticky restart delivers a null intent; then no login starts until CoreManager calls
        // login.
        if (intent != null && intent.hasExtra(EXTRA_USER_ID)) {
            User user = new User();
            user.setUserId(intent.getStringExtra(EXTRA_USER_ID));
            user.setPassword(intent.getStringExtra(EXTRA_PASSWORD));
            user.setNickName(intent.getStringExtra(EXTRA_NICK_NAME));
            login(user);
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private Notification buildNotification() {
        // Channels exist only from Android O; creating the same channel id again on later starts
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReadReceiver);
        // The transport is cleared only if it still points to this instance, so a newer service
        // that already registered is not unhooked.
        if (CoreManager.getTransport() == this) {
            CoreManager.setTransport(null);
        }
        // The field is cleared at once so isLogin turns false right away, while the blocking
        // disconnect is queued behind the pending tasks.
        XMPPTCPConnection connection = mConnection;
        mConnection = null;
        mExecutor.execute(() -> {
            if (connection != null) {
                connection.disconnect();
            }
        });
        // shutdown still runs the queued disconnect and earlier tasks, but isServiceReady turns
        // false and later execute calls are rejected.
        mExecutor.shutdown();
        MyApplication.isAuthenticated = false;
        super.onDestroy();
    }

    /**
     * A message was read (OtherBroadcast.Read with packetId, msgFromUserId, isGroup, friendId):
     * its sender gets a read receipt, a type-204 message whose content is the packetId.
     */
    private final BroadcastReceiver mReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read once so the checks and the receipt use the same value.
            String me = mLoginUserId;
            String packetId = intent.getStringExtra("packetId");
            String sender = intent.getStringExtra("msgFromUserId");
            boolean isGroup = intent.getBooleanExtra("isGroup", false);
            String friendId = intent.getStringExtra("friendId");
            // No receipt is sent for one's own messages, or without a logged-in user or a packet
            // id.
            if (me == null || packetId == null || me.equals(sender)) {
                return;
            }
            ChatMessage receipt = new ChatMessage();
            receipt.setType(204);
            receipt.setContent(packetId);
            receipt.setFromUserId(me);
            receipt.setFromUserName(intent.getStringExtra("fromUserName"));
            // In a room the receipt is addressed to the room and goes through it; in a one-to-one
            // chat it goes back to the sender.
            receipt.setToUserId(isGroup ? friendId : sender);
            // The receipt gets its own packet id: a UUID with its dashes removed, 32 hex
            // characters.
            receipt.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            receipt.setTimeSend(TimeUtils.sk_time_current_time());
            receipt.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            if (isGroup) {
                sendMucChatMessage(friendId, receipt);
            } else {
                sendChatMessage(sender, receipt);
            }
        }
    };

    /* ---------------- CoreManager.Transport ---------------- */

    @Override
    public boolean isServiceReady() {
        // Ready until onDestroy shuts the executor down.
        return !mExecutor.isShutdown();
    }

    @Override
    public boolean isLogin() {
        XMPPTCPConnection connection = mConnection;
        // A connection that is open but not yet authenticated counts as not logged in.
        return connection != null && connection.isAuthenticated();
    }

    @Override
    public void login(User self) {
        // The credentials are stored before the task is queued, so this task and later reconnects
        // use them.
        mLoginUserId = self.getUserId();
        mPassword = self.getPassword();
        mExecutor.execute(this::connectIfNeeded);
    }

    @Override
    public void relogin(User self) {
        // Queued before login's connect task; on the single-thread executor the old connection
        // closes first, so connectIfNeeded then builds a new one.
        mExecutor.execute(this::closeConnection);
        login(self);
    }

    @Override
    public void logout() {
        // The credentials are cleared on the caller's thread, so a connect attempt that reads them
        // afterwards returns false instead of logging in again; stopSelf then leads to onDestroy.
        mExecutor.execute(this::closeConnection);
        mLoginUserId = null;
        mPassword = null;
        stopSelf();
    }

    @Override
    public void disconnect() {
        // The credentials stay, so the next queued send or join logs in again through
        // connectIfNeeded.
        mExecutor.execute(this::closeConnection);
    }

    @Override
    public void autoReconnect(Activity activity, boolean showProgress) {
        // The dialog is shown on the calling thread, which must be the UI thread, and is dismissed
        // through mHandler when the task ends.
        ProgressDialog progress = showProgress && activity != null ? ProgressDialog.show(activity, null, null) : null;
        mExecutor.execute(() -> {
            // Closing first forces a new connection even when the old one still counts as logged
            // in.
            closeConnection();
            connectIfNeeded();
            if (progress != null) {
                mHandler.post(progress::dismiss);
            }
        });
    }

    @Override
    public void joinExistGroup() {
        mExecutor.execute(() -> {
            if (!connectIfNeeded()) {
                return;
            }
            // Group status 1 is set when one is removed (904) and 2 when the room is dissolved
            // (903), so only rooms still at 0 are entered, each asking for history since its
            // stored time.
            for (Friend room : FriendDao.getInstance().getAllRooms(mLoginUserId)) {
                if (room.getGroupStatus() == 0) {
                    join(room.getUserId(), room.getTimeSend());
                }
            }
        });
    }

    @Override
    public void joinMucChat(String roomJid, long lastSeconds) {
        mExecutor.execute(() -> {
            if (connectIfNeeded()) {
                join(roomJid, lastSeconds);
            }
        });
    }

    @Override
    public void exitMucChat(String roomJid) {
        mExecutor.execute(() -> {
            try {
                MultiUserChat muc = muc(roomJid);
                if (muc != null && muc.isJoined()) {
                    muc.leave();
                }
            } catch (Exception e) {
                Log.e(TAG, "exitMucChat " + roomJid, e);
            }
        });
    }

    /**
     * Creates a persistent room named roomName with oneself as owner and returns its jid (a new
     * random local part); null when the server refuses or cannot be reached.
     */
    @Override
    public String createMucRoom(String roomName) {
        // Blocks the caller until the task finishes or TIMEOUT_MS passes; the wait includes time
        // spent behind earlier queued tasks, and a timeout or any other failure returns null.
        try {
            return mExecutor.submit(() -> {
                if (!connectIfNeeded()) {
                    return null;
                }
                // The room's local part is a UUID without dashes, so collisions with existing
                // rooms are unlikely.
                String roomJid = UUID.randomUUID().toString().replaceAll("-", "");
                MultiUserChat muc = muc(roomJid);
                // One's own user id is the nickname in the room, the same nickname join uses.
                muc.create(Resourcepart.from(mLoginUserId));
                Form answer = muc.getConfigurationForm().createAnswerForm();
                // Each field is answered only when the server's form offers it, so a server that
                // lacks one option still gets the others.
                setAnswer(answer, "muc#roomconfig_persistentroom", true);
                setAnswer(answer, "muc#roomconfig_publicroom", false);
                if (answer.getField("muc#roomconfig_roomname") != null) {
                    answer.setAnswer("muc#roomconfig_roomname", roomName);
                }
                muc.sendConfigurationForm(answer);
                return roomJid;
            }).get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.e(TAG, "createMucRoom " + roomName, e);
            return null;
        }
    }

    private static void setAnswer(Form form, String field, boolean value) {
        // A field absent from the form is skipped without error.
        if (form.getField(field) != null) {
            form.setAnswer(field, value);
        }
    }

    @Override
    public void sendChatMessage(String toUserId, ChatMessage message) {
        mExecutor.execute(() -> {
            boolean sent = false;
            try {
                if (connectIfNeeded()) {
                    // The recipient's bare jid is userId@domain; the whole ChatMessage travels as
                    // the JSON body, the form onStanza parses back into a ChatMessage.
                    Message stanza = new Message(userJid(toUserId), Message.Type.chat);
                    // The stanza id is the app's packetId, so the stanza and the stored message
                    // share one id.
                    stanza.setStanzaId(message.getPacketId());
                    stanza.setBody(message.toJsonString());
                    mConnection.sendStanza(stanza);
                    sent = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "sendChatMessage to " + toUserId, e);
            }
            // Runs after success, failure and exceptions alike, so the message leaves the sending
            // state as 1 or 2.
            afterSend(toUserId, message, sent);
        });
    }

    @Override
    public void sendMucChatMessage(String roomJid, ChatMessage message) {
        mExecutor.execute(() -> {
            boolean sent = false;
            try {
                if (connectIfNeeded()) {
                    MultiUserChat muc = muc(roomJid);
                    if (!muc.isJoined()) {
                        // When not yet in the room, the service joins with the current time as the
                        // history start, so no backlog is requested just to send.
                        join(roomJid, TimeUtils.sk_time_current_time());
                    }
                    // join only logs its errors, so membership is checked again and a failed join
                    // ends as a send failure (state 2).
                    if (!muc.isJoined()) {
                        throw new IllegalStateException("not joined " + roomJid);
                    }
                    Message stanza = muc.createMessage();
                    stanza.setStanzaId(message.getPacketId());
                    stanza.setBody(message.toJsonString());
                    muc.sendMessage(stanza);
                    sent = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "sendMucChatMessage to " + roomJid, e);
            }
            afterSend(roomJid, message, sent);
        });
    }

    /** Marks a stored message sent (1) or failed (2) and tells the listeners. */
    private void afterSend(String toId, ChatMessage message, boolean sent) {
        int state = sent ? 1 : 2;
        // get_id 0 means the message has no database row, so only the object and the listeners are
        // updated.
        if (message.get_id() != 0) {
            ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, toId, message.get_id(), state);
        }
        message.setMessageState(state);
        ListenerManager.getInstance().notifyMessageSendStateChange(mLoginUserId, toId, message.getPacketId(), state);
    }

    /**
     * Fetches the last message of every chat from the server (GET_LAST_CHAT_LIST) and shows each
     * as the preview of the stored chat it belongs to (a room's by its jid).
     */
    @Override
    public void updateLastChatHistory() {
        // Runs on the calling thread and only starts the request; the result arrives in the
        // callback.
        CoreManager core = CoreManager.getInstance(this);
        // Skipped when there is no signed-in status, which supplies the access token, or when no
        // endpoint is configured.
        if (core.getSelfStatus() == null || config() == null || TextUtils.isEmpty(config().GET_LAST_CHAT_LIST)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", core.getSelfStatus().accessToken);
        HttpUtils.get().url(config().GET_LAST_CHAT_LIST).params(params).build().execute(new ListCallback<LastChatHistoryList>(LastChatHistoryList.class) {
            @Override
            public void onResponse(ArrayResult<LastChatHistoryList> result) {
                // Result code 1 is success; the user id is checked again because logout may have
                // cleared it while the request was pending.
                if (result.getResultCode() != 1 || result.getData() == null || mLoginUserId == null) {
                    return;
                }
                for (LastChatHistoryList item : result.getData()) {
                    // Items that dealLastChatContent rejects are left out of the previews.
                    if (!MessageContentHelper.dealLastChatContent(item)) {
                        continue;
                    }
                    // Room items are keyed by room jid and the others by the other user's id, the
                    // same keys the chats are stored under.
                    String friendId = item.getIsRoom() == 1 ? item.getJid() : item.getUserId();
                    FriendDao.getInstance().updateFriendContent(mLoginUserId, friendId, item.getContent(), item.getType(), item.getTimeSend());
                }
                // One UI refresh after all rows are updated, not one for each item.
                MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getContext());
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                Log.e(TAG, "updateLastChatHistory", e);
            }
        });
    }

    /* ---------------- connection ---------------- */

    private AppConfig config() {
        return CoreManager.requireConfig(getApplicationContext());
    }

    private String domain() {
        AppConfig config = config();
        // An empty XMPPDomain falls back to the host name, so the service domain then equals the
        // server host.
        return TextUtils.isEmpty(config.XMPPDomain) ? config.XMPPHost : config.XMPPDomain;
    }

    private EntityBareJid userJid(String userId) throws Exception {
        // For example, user 10001 on domain d becomes 10001@d.
        return JidCreate.entityBareFrom(userId + "@" + domain());
    }

    private MultiUserChat muc(String roomJid) throws Exception {
        return MultiUserChatManager.getInstanceFor(mConnection)
                .getMultiUserChat(JidCreate.entityBareFrom(roomJid + "@conference." + domain()));
    }

    /** Connects and logs in unless already logged in; true when logged in. Runs on the executor. */
    private boolean connectIfNeeded() {
        // A connection that is still authenticated is reused as it is.
        if (isLogin()) {
            return true;
        }
        if (TextUtils.isEmpty(mLoginUserId)) {
            return false;
        }
        // A half-open or dropped connection is discarded before a new one is built.
        closeConnection();
        try {
            AppConfig config = config();
            // TLS is required, the port defaults to 5222 when the config gives none, and the fixed
            // resource lets onChatMessage recognise echoes of this device's own messages.
            XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(domain())
                    .setHostAddress(InetAddress.getByName(config.XMPPHost))
                    .setPort(config.XMPPPort > 0 ? config.XMPPPort : 5222)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .setUsernameAndPassword(mLoginUserId, mPassword)
                    .setResource(RESOURCE)
                    .setConnectTimeout((int) TIMEOUT_MS)
                    .build();
            XMPPTCPConnection connection = new XMPPTCPConnection(configuration);
            connection.setReplyTimeout(TIMEOUT_MS);
            // The listeners are attached before connect, so the authenticated callback and early
            // message stanzas are not missed.
            connection.addConnectionListener(mConnectionListener);
            connection.addAsyncStanzaListener(this::onStanza, StanzaTypeFilter.MESSAGE);
            // Ping failures on this connection reach the app as PING_FAILED, the same broadcast
            // used for unexplained drops.
            PingManager.getInstanceFor(connection).registerPingFailedListener(() -> broadcast(Constants.PING_FAILED));
            // Assigned before connect, so a failure in connect or login can still be torn down by
            // closeConnection below.
            mConnection = connection;
            connection.connect();
            connection.login();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "login of " + mLoginUserId + " failed", e);
            closeConnection();
            return false;
        }
    }

    private void closeConnection() {
        // The field is cleared first so isLogin turns false before the disconnect runs.
        AbstractXMPPConnection connection = mConnection;
        mConnection = null;
        MyApplication.isAuthenticated = false;
        if (connection != null) {
            // The listener is removed before disconnecting, so a deliberate close raises none of
            // its broadcasts; the flag was reset above instead.
            connection.removeConnectionListener(mConnectionListener);
            connection.disconnect();
        }
    }

    /** Enters a room, asking for the messages since lastSeconds (s; 0 asks for the server's default). */
    private void join(String roomJid, long lastSeconds) {
        try {
            MultiUserChat muc = muc(roomJid);
            // Already in the room, so nothing is requested again.
            if (muc.isJoined()) {
                return;
            }
            MucEnterConfiguration.Builder builder = muc.getEnterConfigurationBuilder(Resourcepart.from(mLoginUserId));
            // For example, lastSeconds 1000 becomes Date(1000000 ms); 0 or less sets no history
            // limit.
            if (lastSeconds > 0) {
                builder.requestHistorySince(new Date(lastSeconds * 1000));
            }
            muc.join(builder.build());
        } catch (Exception e) {
            // Failures are only logged; callers that need membership check isJoined afterwards.
            Log.e(TAG, "join " + roomJid, e);
        }
    }

    private void broadcast(String action) {
        Intent intent = new Intent(action);
        // Limited to this app's package so other apps do not receive connection events.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private final ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            // Set true here and false in closeConnection and the close callbacks, so the flag
            // follows the live connection.
            MyApplication.isAuthenticated = true;
            Log.d(TAG, "authenticated as " + connection.getUser());
        }

        @Override
        public void connectionClosed() {
            MyApplication.isAuthenticated = false;
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            MyApplication.isAuthenticated = false;
            Log.e(TAG, "connection closed on error", e);
            // A conflict stream error means the server ended this session because the account
            // logged in elsewhere with a clashing resource; the app is told through
            // ACTION_CONFLICT.
            if (e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                broadcast(LoginHelper.ACTION_CONFLICT);
            } else if (String.valueOf(e.getMessage()).contains("END_DOCUMENT")) {
                broadcast(Constants.CLOSED_ON_ERROR_END_DOCUMENT);
            } else {
                broadcast(Constants.PING_FAILED);
            }
        }
    };

    /* ---------------- incoming ---------------- */

    private void onStanza(Stanza stanza) {
        // Called on Smack's listener thread, not on the executor; the filter passes only message
        // stanzas, so the cast holds.
        Message message = (Message) stanza;
        // Messages without a body, and anything that arrives after logout, are ignored.
        if (TextUtils.isEmpty(message.getBody()) || mLoginUserId == null) {
            return;
        }
        ChatMessage chat = new ChatMessage(message.getBody());
        Jid from = message.getFrom();
        try {
            if (message.getType() == Message.Type.groupchat) {
                onRoomMessage(from.getLocalpartOrNull().toString(), chat);
            } else if (message.getType() != Message.Type.error) {
                onChatMessage(from, chat);
            }
        } catch (Exception e) {
            Log.e(TAG, "incoming message from " + from, e);
        }
    }

    /** A one-to-one message: stored under the sender (or, from one's own devices, under its receiver). */
    private void onChatMessage(Jid from, ChatMessage chat) {
        String me = mLoginUserId;
        String fromUserId = chat.getFromUserId();
        // The local part of the jid, when present, replaces the body's fromUserId, so the stored
        // sender follows the address the message came from rather than the JSON.
        if (fromUserId == null || (from != null && from.getLocalpartOrNull() != null)) {
            fromUserId = String.valueOf(from.getLocalpartOrNull());
            chat.setFromUserId(fromUserId);
        }
        // A message from one's own account comes from this device or another one.
        if (me.equals(fromUserId)) {
            // The same resource as this client means a copy of something sent from here.
            if (RESOURCE.equals(from.getResourceOrEmpty().toString())) {
                return; // our own copy to ourselves
            }
            if (chat.getType() == 203) {
                // what we sent from another device: the original message in content
                ChatMessage original = new ChatMessage(chat.getContent());
                original.setMySend(true);
                original.setMessageState(1);
                // The original's receiver names the chat it belongs to; it is stored there as
                // one's own sent message.
                String friendId = original.getToUserId();
                if (friendId != null && ChatMessageDao.getInstance().saveNewSingleChatMessage(me, friendId, original)) {
                    announce(friendId, original, false);
                }
                return;
            }
            if (chat.getType() == 204) {
                // read on another device: the chat objectId has no unread messages any more
                Friend friend = FriendDao.getInstance().getFriend(me, chat.getObjectId());
                if (friend != null && friend.getUnReadNum() > 0) {
                    friend.setUnReadNum(0);
                    FriendDao.getInstance().createOrUpdateFriend(friend);
                    MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getContext());
                }
                return;
            }
        }
        // From another user, a 204's content is the packetId of one's own message that they read,
        // and that message is marked read (false: not a room).
        if (chat.getType() == 204) {
            ChatMessageDao.getInstance().updateMessageRead(me, fromUserId, chat.getContent(), false);
        }
        if (chat.getType() == 201 || chat.getType() == 204) {
            // typing and read receipts: told to the open chat, not stored
            ListenerManager.getInstance().notifyNewMesssage(me, fromUserId, chat, false);
            return;
        }
        // A plain message from another of one's own devices is stored in the chat with oneself.
        String friendId = me.equals(fromUserId) ? me : fromUserId;
        // An unknown sender gets a Friend row with status 2 so the chat can be listed; isDevice 1
        // marks the chat with oneself.
        if (FriendDao.getInstance().getFriend(me, friendId) == null) {
            Friend friend = new Friend();
            friend.setOwnerId(me);
            friend.setUserId(friendId);
            friend.setNickName(chat.getFromUserName());
            friend.setStatus(2);
            friend.setIsDevice(me.equals(friendId) ? 1 : 0);
            FriendDao.getInstance().createOrUpdateFriend(friend);
        }
        chat.setMySend(me.equals(fromUserId));
        chat.setMessageState(1);
        // Only a save that returns true is announced to the listeners and the UI.
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(me, friendId, chat)) {
            announce(friendId, chat, false);
        }
    }

    /** A room message: one's own echo marks the message sent; room events update the room's row. */
    private void onRoomMessage(String roomJid, ChatMessage chat) {
        String me = mLoginUserId;
        ChatMessageDao dao = ChatMessageDao.getInstance();
        // One's own message coming back from the room: if this device stored it, the echo confirms
        // the send.
        if (me.equals(chat.getFromUserId())) {
            ChatMessage mine = dao.findMsgById(me, roomJid, chat.getPacketId());
            if (mine != null) {
                // If it is already marked sent, nothing is written; either way the echo is not
                // stored a second time.
                if (mine.getMessageState() != 1) {
                    dao.updateMessageSendState(me, roomJid, mine.get_id(), 1);
                }
                return;
            }
            // Sent by oneself from another device, so it is stored as one's own message.
            chat.setMySend(true);
        }
        // Room events update state here and then go on to be stored like normal messages, except
        // 201 and 204 below.
        switch (chat.getType()) {
            case 901: // a member's name in the room changed
                ListenerManager.getInstance().notifyNickNameChange(roomJid, chat.getToUserId(), chat.getContent());
                break;
            case 903: // the room was dissolved
                FriendDao.getInstance().updateFriendGroupStatus(me, roomJid, 2);
                ListenerManager.getInstance().notifyDeleteMucRoom(roomJid);
                break;
            case 904: // a member left or was removed
                // Acted on only when oneself is the target and someone else did it, so leaving on
                // one's own does not mark the room as removed.
                if (me.equals(chat.getToUserId()) && !me.equals(chat.getFromUserId())) {
                    FriendDao.getInstance().updateFriendGroupStatus(me, roomJid, 1);
                    ListenerManager.getInstance().notifyMyBeDelete(roomJid);
                }
                break;
            case 906: // a member may not speak until content (s)
                if (me.equals(chat.getToUserId())) {
                    // Non-numeric content gives 0.
                    long until = parseLong(chat.getContent());
                    Friend room = FriendDao.getInstance().getFriend(me, roomJid);
                    if (room != null) {
                        room.setRoomTalkTime(until);
                        FriendDao.getInstance().createOrUpdateFriend(room);
                    }
                    ListenerManager.getInstance().notifyMyVoiceBanned(roomJid, until);
                }
                break;
            default:
                break;
        }
        // A receipt from another member carries the read packetId; only one's own messages are
        // marked read.
        if (chat.getType() == 204 && !me.equals(chat.getFromUserId())) {
            ChatMessage read = dao.findMsgById(me, roomJid, chat.getContent());
            if (read != null && read.isMySend()) {
                dao.updateMessageRead(me, roomJid, chat.getContent(), true);
            }
        }
        if (chat.getType() == 201 || chat.getType() == 204) {
            ListenerManager.getInstance().notifyNewMesssage(me, roomJid, chat, true);
            return;
        }
        chat.setGroup(true);
        chat.setMessageState(1);
        if (dao.saveNewSingleChatMessage(me, roomJid, chat)) {
            announce(roomJid, chat, true);
        }
    }

    private static long parseLong(String s) {
        // Returns 0 for null or non-numeric input instead of throwing.
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void announce(String friendId, ChatMessage chat, boolean isGroup) {
        // Listeners come first, then a broadcast so the chat list refreshes.
        ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friendId, chat, isGroup);
        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getContext());
    }
}
