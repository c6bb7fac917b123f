/*
 * Runs the main tabbed screen shown after login. It keeps the unread, to-do and meeting badges
 * current and turns login, push and IM events into screen changes or chat messages. onCreate
 * builds a ViewPager2 whose pages follow a bottom RadioGroup, registers five broadcast receivers
 * that onDestroy unregisters, and schedules share handling and a version check one second later.
 * onResume logs into IM again when the stored user differs from the live session, then refreshes
 * counters, commands and tenant state. The @Subscribe handlers build ChatMessage objects and send
 * them through coreManager. isPersonalFlag picks either a three-page layout or a five-page layout,
 * and the page indexes in onCheckGroupView and onViewpagerSelected must follow the order in which
 * initViewPager adds fragments.
 */
package com.selmeria.entry;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.syderen.attendance.AttendHelper;
import com.syderen.attendance.DutyAttendanceFragment;
import com.syderen.attendance.service.MiningPointService;
import com.syderen.attendance.util.AttendanceUpdateUtil;
import com.syderen.contacts.ContactsFragment;
import com.syderen.contacts.activity.company.CompanyChangeActivity;
import com.syderen.contacts.bean.BadgeRefreshEvent;
import com.syderen.contacts.bean.VoteConferenceRtcVO;
import com.syderen.meetting.proom.PrivateMeetHelper;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.CrashEvent;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.bean.VersionNewBean;
import com.selmeria.common.utils.DeviceIDHelper;
import com.selmeria.common.utils.GpsUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.StatusBarUtil;
import com.selmeria.common.utils.XVersion;
import com.selmeria.common.view.BadgeView;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.common.events.Events;
import com.selmeria.entry.common.utils.AppStartTimeUtils;
import com.selmeria.entry.common.utils.CustomerServiceHelper;
import com.selmeria.entry.common.utils.FriendClearUtils;
import com.selmeria.entry.common.utils.GuideSettingUtils;
import com.selmeria.entry.common.utils.JobHuntingUtils;
import com.selmeria.entry.common.utils.NotificationsCheckUtils;
import com.selmeria.entry.fragment.MineFragment;
import com.selmeria.entry.fragment.MsgFragment;
import com.selmeria.entry.fragment.jointlgs.JointLgsFragment;
import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedulenew.SimScheduleFragment;
import com.selmeria.entry.fragment.video.VideoFragment;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.location.LocWSManager;
import com.selmeria.entry.online.list.OnlineNotificationHelper;
import com.selmeria.entry.receiver.GwyPushManager;
import com.selmeria.entry.receiver.UpdateUnReadReceiver;
import com.selmeria.entry.receiver.activity.CommandActivity;
import com.selmeria.event.FileEvent;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.HttpLogUtil;
import com.selmeria.utils.InstallApkUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.NoFastClickUtils;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.UiUtils;
import com.selmeria.utils.imageutil.UploadCrashUtils;
import com.selmeria.widget.GLDialog;
import com.selmeria.widget.MyFragmentPagerAdapter;
import com.lzf.easyfloat.EasyFloat;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.Reporter;
import com.sk.weichat.bean.EventCreateGroupFriend;
import com.sk.weichat.bean.EventSendVerifyMsg;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.call.AudioOrVideoController;
import com.sk.weichat.call.event.MessageEventCancelOrHangUp;
import com.sk.weichat.call.event.MessageEventInitiateMeeting;
import com.sk.weichat.call.ui.JitsiConnectingSecondActivity;
import com.sk.weichat.call.ui.JitsiPreActivity;
import com.sk.weichat.db.InternationalizationHelper;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.db.dao.OnCompleteListener2;
import com.sk.weichat.db.dao.login.MachineDao;
import com.sk.weichat.event.CMDReceivedEvent;
import com.sk.weichat.event.CompanyChangeEvent;
import com.sk.weichat.event.MessageEventBG;
import com.sk.weichat.event.MessageSendChat;
import com.sk.weichat.event.VideoCallEvent;
import com.sk.weichat.helper.LoginHelper;
import com.sk.weichat.sp.UserSp;
import com.sk.weichat.ui.base.ActivityStack;
import com.sk.weichat.ui.base.BaseLoginActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.lock.DeviceLockActivity;
import com.sk.weichat.ui.lock.DeviceLockHelper;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.BanGroupUtil;
import com.sk.weichat.util.Constants;
import com.sk.weichat.util.JsonUtils;
import com.sk.weichat.util.Md5Util;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ListenerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main container activity. Several methods here read coreManager.getSelf() without a null check,
 * so they expect an IM session to exist when they are called.
 */
public class MainActivity extends BaseLoginActivity {
    private static final String TAG = "MainActivity";
    private static final String KICK_OUT = "KICK_OUT";
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    BadgeView badgeView;
    /**
     * Running unread-message total shown on the message tab badge and the launcher icon.
     * msg_num_reset reloads it from FriendDao, and msg_num_update moves it by a delta.
     */
    int numMessage = 0;

    private RadioGroup mContentRg;
    LinearLayout linearLayout;
    /**
     * Time of the last back press that showed the exit hint. It stays null until the first press
     * and is read by onBackPressed to find a second press within 1000 ms.
     */
    private Long lastTime;
    /**
     * Read and cleared only in the MessageEventBG handler, where a true value skips reconnecting
     * once.
     */
    private boolean isConflict;
    RadioButton rbMessage;
    RadioButton rbContactBook;
    RadioButton rbAttendance;
    RadioButton rbContact;
    RadioButton rbVideo;
    RadioButton rbMine;

    /**
     * Handler created while the activity is constructed. It runs the one-second delayed share and
     * version tasks and is passed to FriendDao.addRooms in updateRoom.
     */
    private Handler mHandler = new Handler();
    /**
     * Count badge attached to the message tab and refreshed by updateNumData.
     */
    private BadgeView mMessageBadgeView;
    private UpdateUnReadReceiver mUpdateUnReadReceiver = null;
    private BroadcastReceiver mUserLogInOutReceiver = null;
    private BroadcastReceiver mGwyTokenReceiver = null;
    private BroadcastReceiver mCompanyChangeReceiver = null;
    private My_BroadcastReceiver my_broadcastReceiver;
    private BadgeView mVideoBadgeView;

    /**
     * One-way latch that makes loginOut run its teardown at most once per activity instance.
     * Nothing resets it.
     */
    private Boolean hasLoginOut = false;

    /**
     * Pages in adapter order. Their index is the number passed to setCurrentItem, so adding or
     * reordering fragments changes the tab mapping.
     */
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter mPageAdapter;
    private ViewPager2 mViewPager;
    /**
     * Kept as a field so a later initViewPager call can unregister the previous callback before
     * registering a new one. Without that, each rebuild would add one more onPageSelected
     * listener.
     */
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;
    private ActivityManager mActivityManager;

    /**
     * Replaced on every initViewPager call. The broadcast and click handlers null-check it before
     * using it.
     */
    MsgFragment msgFragment;
    DutyAttendanceFragment mDutyFragment;
    /**
     * Created lazily by mCheckVersionRunnable and reused by onActivityResult for request 10047.
     */
    XVersion mVersion;


    /**
     * Shared by the delayed post in onCreate and by every onRestart. The XVersion instance is
     * created on the first run and reused after that.
     */
    private Runnable mCheckVersionRunnable = new Runnable() {
        public void run() {
            if (mVersion == null) {
                mVersion = new XVersion(MainActivity.this);
            }
            mVersion.check(false);
        }
    };
    private static final int CODE_PERMISSION = 100001;

    /**
     * Both base-class flags are set at construction, before any lifecycle callback runs.
     */
    public MainActivity() {
        noConfigRequired();
        noLoginRequired();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initView looks up the radio buttons and the pager.
        setContentView(R.layout.activity_home);
        StatusBarUtil.immersive(this);

        // 设置Bugly内部唯一ID
        CrashReport.setUserId(LoginInfoBean.getInstance().getPhoneId());
        initView();
        // Share handling waits one second after the views are built. Because it calls getIntent()
        // when it runs, it handles whichever intent is current at that moment, and onNewIntent
        // replaces that intent with setIntent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 对系统分享的处理
                handleShare(getIntent());
            }
        }, 1000);
        // 初始化设备ID助手
        DeviceIDHelper.buildID(this).check();
        // Paired with AudioOrVideoController.releaseController() in onDestroy.
        AudioOrVideoController.init(mContext, coreManager);
        // Each receiver registered here is unregistered in onDestroy. The one on
        // LocalBroadcastManager has to be removed through LocalBroadcastManager.
        initBroadcast();
        // The same two status updates run again in onNewIntent, so both entry paths mark command
        // and company status.
        CommandActivity.updateCommandStatus(this, true);
        CompanyChangeActivity.updateCommpanyStatus(this, true);

        // 延时检查版本更新
        mHandler.postDelayed(mCheckVersionRunnable, 1000);
        // Reads the crash text and exit time left in preferences by the previous run and reports
        // them.
        checkCrash();
        //注册全局捕获异常处理类
        CrashHandler.getInstance().init(getApplicationContext());

        GuideSettingUtils.show(this);

        //清理联系人
        FriendClearUtils.clearFriend(this);

        //校验并弹求职信息
        JobHuntingUtils.validateShowJobDialog(this);

        //进入首页上报
        HashMap<String, String> params = new HashMap<>();
        params.put("exitTime", String.valueOf(System.currentTimeMillis()));
        params.put("isKill", String.valueOf(1));
        params.put("reason", "主动打开app进入首页上报");
        params.put("logMsgLocation", GsonUtil.buildGson().toJson(params));
        AttendanceUpdateUtil.saveLocation(mContext, params,false);

    }

    /**
     * There are three cases. With no stored crash text and a non-zero terminate time, it reports a
     * normal exit (isKill 1, raw millis) and resets the time. With no crash text and a time of 0,
     * it does nothing. With crash text, it reports a crash (isKill 0, formatted time) if a time
     * exists, then always shows the dialog.
     */
    private void checkCrash() {
        String crashInfo = (String) PreferHelper.getInfo(mContext, "ideal_crash", "CrashHandler", "");
        // A stored value of 0 means no exit time was recorded, and both branches below test for
        // it.
        Long terminateTime = (Long) PreferHelper.getInfo(mContext, "KEY_ON_TERMINATE_TIME",
                "KEY_ON_TERMINATE_TIME", 0L);
        HashMap<String,String> params = new HashMap<>();

        if (TextUtils.isEmpty(crashInfo)) {
            //上报-1.主动退出
            if (terminateTime != 0) {
                params.put("exitTime", terminateTime.toString());
                params.put("isKill", String.valueOf(1));
                params.put("reason", "主动退出时间上报");
                params.put("logMsgLocation", GsonUtil.buildGson().toJson(params));
                AttendanceUpdateUtil.saveLocation(mContext, params,false);
                // 重新记录默认时间
                PreferHelper.saveInfo(mContext, "KEY_ON_TERMINATE_TIME", "KEY_ON_TERMINATE_TIME", 0);
            }
            return;
        }

        //上报-2.闪退上报
        if (terminateTime != 0) {
            // The crash path sends a formatted date string under crashTime, while the normal-exit
            // path sends raw epoch millis under exitTime.
            params.put("crashTime", DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", terminateTime));
            params.put("isKill", String.valueOf(0));
            params.put("reason", "异常退出时间上报");
            params.put("logMsgLocation", GsonUtil.buildGson().toJson(params));
            AttendanceUpdateUtil.saveLocation(mContext, params,false);
            // 重新记录默认时间
            PreferHelper.saveInfo(mContext, "KEY_ON_TERMINATE_TIME", "KEY_ON_TERMINATE_TIME", 0);
        }

        // Both buttons clear the stored crash text and upload it, so the dialog does not come back
        // on the next launch. Only the right button also shows a toast.
        GLDialog.build(MainActivity.this).setTitle("遇到问题了！")
                .setMsg("检测到您app上次出现闪退情况\n你可以通过立即反馈提交问题？")
                .setLeftButton("关闭", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // 清空Crash信息
                        PreferHelper.saveInfo(mContext, "ideal_crash", "CrashHandler", "");
                        UploadCrashUtils.uploadCrashInfo(mContext, crashInfo);
                    }
                }).setRightButton("立即反馈", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                // 清空Crash信息
                PreferHelper.saveInfo(mContext, "ideal_crash", "CrashHandler", "");
                UploadCrashUtils.uploadCrashInfo(mContext, crashInfo);
                showToast("提交成功");

            }
        }).show();
    }


    /**
     * Push provider selection runs off the main thread through AsyncUtils. A failure goes to
     * Reporter instead of stopping the activity. It is called from loginIM, after IM login
     * completes.
     */
    private void initOther() {
        Log.d(TAG, "initOther() called");
        // 异步初始化推送
        AsyncUtils.doAsync(this, e -> {
            Reporter.post("初始化推送失败", e);
        }, c -> {
            GwyPushManager.selectPush(this);
        });
    }

    /**
     * Sets up four receivers registered with the system and one on LocalBroadcastManager.
     * "action_switch_company" is heard by two of them, each with its own task.
     */
    private void initBroadcast() {
        // -----------------------------------监听消息窗口更新通知-----------------------------------
        IntentFilter filter = new IntentFilter();
        filter.addAction(MsgBroadcast.ACTION_MSG_NUM_UPDATE);
        filter.addAction(MsgBroadcast.ACTION_MSG_NUM_UPDATE_NEW_FRIEND);
        filter.addAction(MsgBroadcast.ACTION_MSG_NUM_RESET);
        mUpdateUnReadReceiver = new UpdateUnReadReceiver(this);
        // With RECEIVER_NOT_EXPORTED, ContextCompat asks the platform to deliver only this app's
        // broadcasts for these actions.
        ContextCompat.registerReceiver(this, mUpdateUnReadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // -----------------------------------监听用户上下线-----------------------------------
        mUserLogInOutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Each branch compares a non-null action, because the filter from LoginHelper only
                // lets listed actions through. ACTION_NEED_UPDATE falls back to the same login()
                // path as ACTION_LOGIN.
                if (action.equals(LoginHelper.ACTION_LOGIN_IM)) {
                    loginIM();
                } else if (action.equals(LoginHelper.ACTION_LOGIN)) {
                    login();
                } else if (action.equals(LoginHelper.ACTION_LOGOUT)) {
                    // 此处不处理退出登录
                } else if (action.equals(LoginHelper.ACTION_CONFLICT)) {
                    conflict();
                } else if (action.equals(LoginHelper.ACTION_NEED_UPDATE)) {
                    login();
                } else if (action.equals(LoginHelper.ACTION_LOGIN_GIVE_UP)) {
                    login_give_up();
                }
            }
        };
        ContextCompat.registerReceiver(this, mUserLogInOutReceiver, LoginHelper.getLogInOutActionFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // -----------------------------------监听自定义Action-----------------------------------
        mGwyTokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                LogX.e(TAG, "---action=" + action);
                // A token exception logs the user out only when the extra isTokenException is
                // true. A missing extra counts as false.
                if (action.equals(BaseApplication.ACTION_TOKEN_EXCEPTION)) {
                    LogX.e(TAG, "---ACTION_TOKEN_EXCEPTION");
                    boolean isTokenException = intent.getBooleanExtra("isTokenException", false);
                    if (isTokenException) {
                        loginOut();
                    }
                } else if (action.equals(BaseApplication.ACTION_UPDATE_APP)) {
                    if (intent != null) {
                        // The update runs with a new XVersion rather than mVersion, and only when
                        // the broadcast carries a VersionNewBean.
                        VersionNewBean bean = intent.getParcelableExtra("VersionNewBean");
                        BaseApplication instance = (BaseApplication) getApplication();
                        if (bean != null && instance != null) {
                            new XVersion(MainActivity.this).updateAPP(bean);
                        }
                    }
                } else if (action.equals(BaseApplication.ACTION_MSG_UI_UPDATE_GWY)) {
                    String msgContent = intent.getStringExtra("msgContent");
                    JSONObject msgObj = null;
                    // Malformed JSON leaves msgObj null, and the handler returns without acting.
                    try {
                        msgObj = new JSONObject(msgContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (msgObj == null) {
                        return;
                    }
                    // extType selects the refresh. A missing field gives -1, which goes to default
                    // along with any value that has no case, and nothing happens.
                    int extType = msgObj.optInt("extType", -1);
                    String clientType = msgObj.optString("clientType");
                    msgObj.optJSONArray("orgSelect");
                    switch (extType) {
                        // 命令通知
                        case 0:
                            if (msgFragment != null) {
                                msgFragment.loadMyCommandList();
                            }
                            // Command status is marked in both branches. The command screen opens
                            // straight away only when the app is in the foreground and has a
                            // current activity.
                            if (BaseApplication.isAppForeground() && BaseApplication.getInstance().getCurrentActivity() != null) {
                                CommandActivity.updateCommandStatus(context, true);
                                CommandActivity.gotoActivity(BaseApplication.getInstance().getCurrentActivity());
                            } else {
                                CommandActivity.updateCommandStatus(context, true);
                            }
                            break;
                        // 个人助理消息
                        case 1:
                            if (msgFragment != null) {
                                msgFragment.loadAssistant();
                            }
                            break;
                        // 会议消息
                        case 2:
                            if (msgFragment != null) {
                                msgFragment.loadMyMettingList();
                            }
                            break;
                        // 私聊会议申请
                        case 3:
                            PrivateMeetHelper.applyResponse(msgContent);
                            break;
                        // 重大日程提醒
                        case 4:
                            ScheduleItemSaveHelper.getInstance().notifyTUpcoming();
                            break;
                        // 租户切换通知
                        case 5:
                            // optString returns an empty string when clientType is missing, so
                            // this comparison is always safe and ignores messages not tagged
                            // "app".
                            if (clientType.equals("app")) {
                                if (BaseApplication.isAppForeground() && BaseApplication.getInstance().getCurrentActivity() != null) {
                                    CompanyChangeActivity.updateCommpanyStatus(BaseApplication.getInstance().getCurrentActivity(), true);
                                    CompanyChangeActivity.gotoActivity(BaseApplication.getInstance().getCurrentActivity());
                                } else {
                                    CompanyChangeActivity.updateCommpanyStatus(BaseApplication.getInstance().getCurrentActivity(), true);
                                }
                            }
                            break;
                        case 6:
                            MsgBroadcast.broadcastUpdateMeetingCheck(MainActivity.this);
                            break;
                        // 待审消息
                        case 7:
                            if (msgFragment != null) {
                                msgFragment.loadMyTaskList();
                            }
                            break;
                        case 10:
                            OnlineNotificationHelper.getInstance().refreshNotificationNum(MainActivity.this);
                            break;
                        case 11:
                            AttendHelper.enterApplyMatter(MainActivity.this);
                            break;
                        case 12:
                            EventBus.getDefault().post(new BadgeRefreshEvent());
                            break;
                        case 31:
                            EventBus.getDefault().post(new CMDReceivedEvent());
                            break;
                        case -1:
                        default:
                            break;
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only in-process local broadcasts reach it.
        // onDestroy unregisters it through the same manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(mGwyTokenReceiver, BaseApplication.getCommonActionFilter());
        // -----------------------------------监听租户切换-----------------------------------
        IntentFilter filter1 = new IntentFilter();
        // This receiver only asks the message UI to refresh on a tenant switch.
        // My_BroadcastReceiver reacts to the same action by reloading rooms.
        filter1.addAction("action_switch_company");
        mCompanyChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("action_switch_company")) {
                    MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());
                }
            }
        };
        ContextCompat.registerReceiver(this, mCompanyChangeReceiver, filter1, ContextCompat.RECEIVER_NOT_EXPORTED);

        // UPDATE_ROOM and "action_switch_company" both lead to updateRoom. The two
        // connection-error actions trigger an automatic reconnect.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(Constants.UPDATE_ROOM);
        filter2.addAction(Constants.PING_FAILED);
        filter2.addAction(Constants.CLOSED_ON_ERROR_END_DOCUMENT);
        filter2.addAction("action_switch_company");
        my_broadcastReceiver = new My_BroadcastReceiver();
        ContextCompat.registerReceiver(this, my_broadcastReceiver, filter2, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * ********************************************监听账号异常广播*****************************************************************
     */
    private void conflict() {
        // 因为账号异地登录，该账号已下线
        Intent intent = new Intent(this, AlertActivity.class);
        // NEW_TASK lets the alert start independently of this activity's task state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns false when the user has no bloc org ids, and true when orgSelect is null or empty.
     * Otherwise it returns true if any non-empty entry is one of the user's ids. Example: with ids
     * [A,B], ["C","B"] gives true, ["C"] gives false and [] gives true. Entries that fail
     * getString are skipped.
     */
    public boolean isCurrentOrg(JSONArray orgSelect) {
        List<String> orgIds = OrgInfoBean.getInstance().getBlocOrgIds();
        if (orgIds == null || orgIds.size() == 0) {
            return false;
        }
        boolean isContain = false;
        if (orgSelect != null && orgSelect.length() != 0) {
            for (int i = 0; i < orgSelect.length(); i++) {
                try {
                    String orgId = orgSelect.getString(i);
                    if (!TextUtils.isEmpty(orgId) && orgIds.contains(orgId)) {
                        isContain = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return isContain;
        }
        return true;
    }

    /**
     * sendBroadcast reaches both receivers registered for "action_switch_company" in
     * initBroadcast. After that, push initialisation starts.
     */
    private void loginIM() {
        LogX.e("---loginIM---登录结束");
        // 通知租户切换
        sendBroadcast(new Intent("action_switch_company"));
        initOther();

    }

    // ------------------------------------------退出登录------------------------------------------------

    public synchronized void loginOut() {
        if (hasLoginOut) {
            return;
        }
        hasLoginOut = true;
        showToast("请重新登录");
        JPushInterface.clearAllNotifications(this);
        JPushInterface.stopPush(this);
        HttpLogUtil.INSTANCE.saveOrgChangeLogEvent(this, "", "退出登陆");
        logoutIM(coreManager);
        DeviceLockHelper.clearPassword();
        UserSp.getInstance(this).clearUserInfo();
        // onResume treats a status of 1 as a reason to log into IM again.
        MyApplication.getInstance().mUserStatus = 1;
        coreManager.logout();
        LoginInfoBean.clearLoginInfo(this);
        LocWSManager.getInstance().stopScheduleLocation();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ActivityStack.getInstance().exit();
        // 退出登录，清空内存中的userId与lastChatTime的关系
        FriendDao.getInstance().clearLastChatTimeMap();
        finish();
    }

    /**
     * Returns quietly without a session, status, user or telephone. The request is
     * fire-and-forget: the phone number is sent as an MD5 hash, the area code and device key are
     * fixed, and success or failure is only logged.
     */
    private void logoutIM(CoreManager coreManager) {
        if (coreManager == null || coreManager.getSelfStatus() == null || coreManager.getSelf() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String telephone = coreManager.getSelf().getTelephone();
        if (TextUtils.isEmpty(telephone)) {
            return;
        }
        params.put("telephone", Md5Util.toMD5(telephone));
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("areaCode", String.valueOf(86));
        params.put("deviceKey", "android");// 退出指定设备
        HttpUtils.get().url(coreManager.getConfig().USER_LOGOUT).params(params).build().execute(new BaseCallback<String>(String.class) {
            @Override
            public void onResponse(ObjectResult<String> result) {
                LogUtils.e("IM", "退出登录成功");
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("IM", "退出登录失败");
            }
        });
    }

    /**
     * Starts CoreService as a foreground service with the current user's credentials, so getSelf()
     * must not be null here. numMessage is then recomputed by msg_num_reset from MyApplication's
     * user id.
     */
    public void login() {
        Log.d(TAG, "login() called");
        final User user = coreManager.getSelf();
        ContextCompat.startForegroundService(
                this,
                CoreService.getIntent(this,
                        user.getUserId(),
                        user.getPassword(),
                        user.getNickName()));
        String userId = user.getUserId();
        numMessage = FriendDao.getInstance().getMsgUnReadNumTotal(userId);
        msg_num_reset();
    }


    /**
     * Status 3 records that login was abandoned. Only status 1 is tested in this class.
     */
    public void login_give_up() {
        Log.d(TAG, "login_give_up() called");
        MyApplication.getInstance().mUserStatus = 3;
    }

    /**
     * Action 0 adds num, and any other action subtracts it. Example: 5 with (0, 3) gives 8, and 5
     * with (1, 2) gives 3. No bound is applied before the badges are updated.
     */
    public void msg_num_update(int action, int num) {
        if (action == 0) {
            numMessage += num;
        } else {
            numMessage -= num;
        }
        updateNumData();
    }

    /**
     * Reloads the exact total from the database instead of trusting the running count, then also
     * refreshes the to-do and meeting badges through two network calls.
     */
    public void msg_num_reset() {
        String userId = MyApplication.getInstance().getSkUserId();
        numMessage = FriendDao.getInstance().getMsgUnReadNumTotal(userId);
        updateNumData();
        loadListUpcoming();
    }

    /**
     * Keeps the launcher icon count and the in-app tab badge at the same value.
     */
    private void updateNumData() {
        ShortcutBadger.applyCount(MainActivity.this, numMessage);
        UiUtils.updateNum(mMessageBadgeView, numMessage);
    }

    private void initView() {
        mContentRg = (RadioGroup) findViewById(R.id.rg_tab_content);
        // The layout, pager and back-key string come from the com.selmeria.affair resource class,
        // not the local R.
        linearLayout = (LinearLayout) findViewById(com.selmeria.affair.R.id.linearLayout);
        rbMessage = (RadioButton) findViewById(R.id.rb_message);
        rbContactBook = (RadioButton) findViewById(R.id.rb_contact_book);
        rbAttendance = (RadioButton) findViewById(R.id.rb_attendance);
        rbContact = (RadioButton) findViewById(R.id.rb_contact);
        rbVideo = (RadioButton) findViewById(R.id.rb_video);
        rbMine = (RadioButton) findViewById(R.id.rb_mine);

        mViewPager = findViewById(com.selmeria.affair.R.id.view_pager);

        // 底部导航栏未读消息角标
        mMessageBadgeView = new BadgeView(this);

        mMessageBadgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mMessageBadgeView.setBadgeMargin(15, 0, 0, 0);
        mMessageBadgeView.setTargetView(rbMessage);
        mMessageBadgeView.setFocusable(false);
        mMessageBadgeView.setFocusableInTouchMode(false);
        mMessageBadgeView.setClickable(false);
        // 底部导航栏消息捕获点击事件
        rbMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentRg.check(R.id.rb_message);
                if (NoFastClickUtils.isFastClick()) {
                    if (msgFragment != null) {
                        msgFragment.unreadMsgToTop();
                    }
                }
            }
        });
        // Setting a click listener makes the badge clickable again despite setClickable(false)
        // above. Taps on the badge are forwarded to the message tab.
        mMessageBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentRg.check(R.id.rb_message);
            }
        });


        // 联系人红点
        badgeView = new BadgeView(this);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeView.setBadgeMargin(15, 0, 0, 0);
        badgeView.setFocusable(false);
        badgeView.setFocusableInTouchMode(false);
        badgeView.setClickable(false);
        // 视频红点
        mVideoBadgeView = new BadgeView(this);
        mVideoBadgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mVideoBadgeView.setBadgeMargin(15, 0, 0, 0);
        mVideoBadgeView.setFocusable(false);
        mVideoBadgeView.setFocusableInTouchMode(false);
        mVideoBadgeView.setClickable(false);

        // 设置目标布局
        badgeView.setTargetView(rbContact);
        mVideoBadgeView.setTargetView(rbVideo);

        initViewPager();
    }

    /**
     * Called from initView and again on CompanyChangeEvent, so it rebuilds the fragments, the
     * adapter and the page callback from scratch using the current personal flag.
     */
    private void initViewPager() {
        // 默认跳转到消息页面
        mContentRg.check(R.id.rb_message);

        if (isPersonalFlag()) {
            rbContactBook.setVisibility(View.VISIBLE);
            rbAttendance.setVisibility(View.GONE);
            ((View) badgeView.getParent()).setVisibility(View.GONE);
            rbContact.setVisibility(View.GONE);
            ((View) mVideoBadgeView.getParent()).setVisibility(View.GONE);
            rbVideo.setVisibility(View.GONE);

        } else {
            rbContactBook.setVisibility(View.GONE);
            rbAttendance.setVisibility(View.VISIBLE);
            rbContact.setVisibility(View.VISIBLE);
            rbVideo.setVisibility(View.VISIBLE);
            ((View) badgeView.getParent()).setVisibility(View.VISIBLE);
            ((View) mVideoBadgeView.getParent()).setVisibility(View.VISIBLE);

            rbVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentRg.check(R.id.rb_video);
                }
            });

            rbContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentRg.check(R.id.rb_contact);
                }
            });
            badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentRg.check(R.id.rb_contact);
                }
            });
        }

        // Swiping is off, so pages change only through tab selection or setCurrentItem calls.
        mViewPager.setUserInputEnabled(false);
        msgFragment = new MsgFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(msgFragment);
        // Personal layout: message, contacts, mine (indexes 0 to 2). Otherwise: message, JointLgs,
        // SimSchedule, Video, mine (indexes 0 to 4).
        if (isPersonalFlag()) {
            fragmentList.add(ContactsFragment.newInstance());

        } else {
            fragmentList.add(JointLgsFragment.newInstance(this));
            fragmentList.add(SimScheduleFragment.newInstance(this));
            fragmentList.add(VideoFragment.newInstance());
        }

        fragmentList.add(MineFragment.newInstance());

        mPageAdapter = new MyFragmentPagerAdapter(this, fragmentList);
        mViewPager.setAdapter(mPageAdapter);
        if (mPageChangeCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onViewpagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
        //个人版预加载3页，否则5页
        if (isPersonalFlag()) {
            mViewPager.setOffscreenPageLimit(3);
        } else {
            mViewPager.setOffscreenPageLimit(5);
        }
        mContentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onCheckGroupView(group, checkedId);
            }
        });
    }

    /**
     * Maps a checked button to a page index. rb_attendance falls through to rb_contact_book, so
     * both open page 1. rb_mine opens page 4 in the five-page layout and page 2 in the personal
     * one. Choosing the message tab also broadcasts a message UI refresh.
     */
    private void onCheckGroupView(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_attendance:

            case R.id.rb_contact_book:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_contact:
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_message:
                // 通知刷新消息页面
                MsgBroadcast.broadcastMsgUiUpdate(mContext);
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_mine:
                if (!isPersonalFlag()) {
                    mViewPager.setCurrentItem(4, false);
                } else {
                    mViewPager.setCurrentItem(2, false);
                }
                break;
            case R.id.rb_video:
                mViewPager.setCurrentItem(3, false);
                break;

        }
    }

    private boolean isPersonalFlag() {
        return OrgInfoBean.getInstance().isPersonalFlag();
    }

    /**
     * Reverse of onCheckGroupView. Checking an already-checked button fires no change, and a real
     * change only reselects the page already shown, so the two callbacks do not loop. Page 0 in
     * both layouts also updates the step counter.
     */
    private void onViewpagerSelected(int position) {
        if (!isPersonalFlag()) {
            switch (position) {

                case 0:
                    mContentRg.check(R.id.rb_message);
                    if (msgFragment != null) {
                        msgFragment.addOrUpdateStepCounter();
                    }
                    break;
                case 1:
                    mContentRg.check(R.id.rb_attendance);
                    break;
                case 2:
                    mContentRg.check(R.id.rb_contact);
                    break;
                case 3:
                    mContentRg.check(R.id.rb_video);
                    break;

                case 4:
                    mContentRg.check(R.id.rb_mine);
                    break;
            }
        } else {
            switch (position) {

                case 0:
                    mContentRg.check(R.id.rb_message);
                    if (msgFragment != null) {
                        msgFragment.addOrUpdateStepCounter();
                    }
                    break;
                case 1:
                    mContentRg.check(R.id.rb_contact_book);
                    break;
                case 2:
                    mContentRg.check(R.id.rb_mine);
                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Teardown: dismiss the floating window and GPS dialog, stop push if running, drop the long
     * connection, unregister every receiver from initBroadcast, release the call controller, then
     * remove fragments.
     */
    @Override
    protected void onDestroy() {
        EasyFloat.dismiss();
        if (gpsDialog != null) {
            gpsDialog.dismiss();
        }
        // -----------------------------------推送-----------------------------------
        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this);
        }

        // 注销长链接
        coreManager.disconnect();
        // 注销Broadcast Receiver
        unregisterReceiver(mUpdateUnReadReceiver);
        unregisterReceiver(mUserLogInOutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGwyTokenReceiver);
        unregisterReceiver(mCompanyChangeReceiver);
        unregisterReceiver(my_broadcastReceiver);

        mUpdateUnReadReceiver = null;
        mUserLogInOutReceiver = null;
        mGwyTokenReceiver = null;
        mCompanyChangeReceiver = null;
        my_broadcastReceiver = null;

        AudioOrVideoController.releaseController();

        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                // Fragments already detached or being removed are skipped.
                // commitNowAllowingStateLoss removes the others synchronously even if state has
                // already been saved.
                if (fragment.isDetached()||fragment.isRemoving()) {
                    continue;
                }
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
            fragmentList.clear();
        }
        super.onDestroy();
    }

    protected void showToast(int msgId) {
        showToast(getString(msgId));
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    /**
     * The first press, or any press more than 1000 ms after the last hint, shows the hint and
     * restarts the window. A second press within it sends the user to the home screen without
     * finishing this activity. Example: presses at 0 and 800 ms go home, while presses at 0 and
     * 1500 ms show the hint twice.
     */
    @Override
    public void onBackPressed() {
        if (lastTime == null) {
            showToast(com.selmeria.affair.R.string.exit_with_backkey_twice);
            lastTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastTime > 1000) {
                showToast(com.selmeria.affair.R.string.exit_with_backkey_twice);
                lastTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        CommandActivity.updateCommandStatus(this, true);
        CompanyChangeActivity.updateCommpanyStatus(this, true);

        // setIntent makes later getIntent() calls, such as the push_show_detail check in onResume,
        // see this intent.
        setIntent(intent);
        // 进行分享的处理
        handleShare(intent);
        if (intent == null) {
            return;
        }
        // Extra id 101 opens page 2, but only in the five-page layout.
        if (intent.getIntExtra("id", 0) == 101) {
            if (!isPersonalFlag()) {
                mViewPager.setCurrentItem(2, false);
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the background checks for a version update straight away, without the
        // one-second delay used in onCreate.
        mHandler.post(mCheckVersionRunnable);
    }

    /**
     * super is not called, so no view or fragment state is saved, and onCreate rebuilds the pager
     * from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态

    }

    @Override
    protected void onStart() {
        super.onStart();
        NotificationsCheckUtils.checkNotificationAvailable(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 待办
     */
    public void loadListUpcoming() {
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpManager.doGet("ideal-new-common/api/pending/find", hashMap, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                List<NeedDealItem> pendingList = rxResult.getList(NeedDealItem[].class);
                // Example: three pending items put 3 on badgeView and show it, while an empty list
                // hides it.
                if (pendingList.size() > 0) {
                    UiUtils.updateNum(badgeView, pendingList.size());
                    showBadgeView();
                } else {
                    hideBadgeView();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        //首页导航会议提示
        HttpManager.doGet("ideal-new-org/api/org/voteConferenceRtc/getCornerMarkInfo", new HashMap<>(), new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                VoteConferenceRtcVO voteConferenceRtcVO = rxResult.getData(VoteConferenceRtcVO.class);
                if (voteConferenceRtcVO.getConference() != null) {
                    if (voteConferenceRtcVO.getConference().getAllAffirm()) {
                        mVideoBadgeView.setBackground(99, Color.parseColor("#4D7BF6"));
                    } else {
                        mVideoBadgeView.setBackground(99, Color.parseColor("#D3321B"));
                    }
                    UiUtils.updateNum(mVideoBadgeView, voteConferenceRtcVO.getConference().getCornerMarkSize());
                } else {
                    UiUtils.updateNum(mVideoBadgeView, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取待办是否在底部显示待办红点 true 显示
     */
    public boolean isShowBadgeView() {
        // True when the to-do red dot is visible.
        return badgeView.getVisibility() == View.VISIBLE;
    }

    /**
     * 底部导航强制展示红点
     *
     * @param num
     */
    @Deprecated
    public void showBadgeView(int num) {
        UiUtils.updateNum(badgeView, num);
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setTargetView(findViewById(R.id.rb_contact));
        EventBus.getDefault().post(new Events.OnBadgeViewEvent(true));
    }

    /**
     * 底部导航展示红点
     */
    private void showBadgeView() {
        // Acts only on a change from hidden to shown, so the OnBadgeViewEvent is posted once per
        // transition.
        if (badgeView.getVisibility() == View.VISIBLE) {
            return;
        }
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setTargetView(findViewById(R.id.rb_contact));
        EventBus.getDefault().post(new Events.OnBadgeViewEvent(true));
    }

    /**
     * 底部导航隐藏红点
     */
    @Deprecated
    public void hideBadgeView() {
        // Mirrors showBadgeView and posts false only when the dot was visible.
        if (badgeView.getVisibility() != View.VISIBLE) {
            return;
        }
        badgeView.setVisibility(View.GONE);
        EventBus.getDefault().post(new Events.OnBadgeViewEvent(false));
    }

    /**
     * 移除通讯录待办红点
     */
    @Deprecated
    public void removeBadgeView() {
        // Detaches the badge from the contact tab and always posts false, whatever the previous
        // visibility.
        if (badgeView != null) {
            badgeView.removeSelf(findViewById(R.id.rb_contact));
        }
        EventBus.getDefault().post(new Events.OnBadgeViewEvent(false));
    }

    @Override
    protected void onResume() {
        super.onResume();

        String userId;
        if (coreManager.getSelf() != null) {
            userId = coreManager.getSelf().getUserId();
        } else {
            userId = "";
        }
        UserInfoBean userBean = UserInfoBean.getInstance();
        // && binds tighter than ||. Login runs when the stored IM id is non-empty and differs from
        // the live one, or the status is 1 (set by loginOut), or coreManager is not logged in.
        // Example: stored "u1" and live "u2" trigger a new login.
        if (userBean != null
                && !TextUtils.isEmpty(userBean.getSkUserId())
                && !userBean.getSkUserId().equals(userId)
                || MyApplication.getInstance().mUserStatus == 1
                || !coreManager.isLogin()) {// 需要重新登录
            MyApplication.getInstance().setIMUserID(userBean.getSkUserId());
            IMsdkMain.login(this, userBean.getPhoneId(), userBean.getPassword());
        }

        checkStepPermission();

        EntryApplication.initStep();

        // 禁言群
        BanGroupUtil.getTopManagerRoom(this);
        // 离线群组
        BanGroupUtil.getOfflineGroup(this);
        // 客服
        CustomerServiceHelper.getCustomerSetting(this);

        LogX.e("---BASE_APPLICATION_ID---" + BaseApplication.BASE_APPLICATION_ID);

        LocWSManager.getInstance().startScheduleLocation();


        // Push is stopped by onDestroy and loginOut, so it is resumed here each time the screen
        // comes back.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }

        //判断忽略电池优化状态，影响后台进程运行
        MiningPointService.isIgnoreBatteryOption(this);
        // Recounts unread messages and reloads both network-driven badges on every resume.
        msg_num_reset();
        // 检查命令通知
        checkCommand();
        // 检测租户是否变化
        checkCommpanyStatus();

        // The extra stays on the current intent, so every resume keeps returning to page 0 while
        // the intent is unchanged.
        if (getIntent() != null && getIntent().getBooleanExtra("push_show_detail", false)) {
            getmViewPager().setCurrentItem(0);
        }

        showGpsAlert();

    }

    /**
     * From Android Q, step counting needs the ACTIVITY_RECOGNITION runtime permission. Earlier
     * versions grant it implicitly, so the flag is always true there.
     */
    private void checkStepPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionUtil.checkSelfPermissions(this, "android.permission.ACTIVITY_RECOGNITION")) {
                PreferHelper.saveInfo(Utils.getApp(), "ideal_link1", "IS_SHOW_STEP_COUNT", true);
            } else {
                PreferHelper.saveInfo(Utils.getApp(), "ideal_link1", "IS_SHOW_STEP_COUNT", false);
            }
        } else {
            PreferHelper.saveInfo(Utils.getApp(), "ideal_link1", "IS_SHOW_STEP_COUNT", true);
        }

    }

    /**
     * Kept so showGpsAlert and onDestroy can dismiss the previous dialog.
     */
    IOSDialog gpsDialog;

    /**
     * Runs on every resume while location is off. Dismissing the earlier dialog first stops
     * dialogs from stacking.
     */
    private void showGpsAlert() {
        if (!GpsUtils.isOPen(this)) {
            if (gpsDialog != null) {
                gpsDialog.dismiss();
            }
            gpsDialog = new IOSDialog.Builder(this)
                    .setTitle("提醒").setMessage("检测到您可能未开启【GPS】或者【位置服务】功能,可能会影响公务云部分功能使用,建议您检查该功能设置情况")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            gpsDialog.show();
        }
    }

    /**
     * 检查命令通知
     */
    private void checkCommand() {
        CommandActivity.checkCommandList(this);
    }

    /**
     * Sorts the server's org ids and the local ones, then compares their JSON strings, so order
     * does not matter: [B,A] against [A,B] matches and does nothing. An empty or null server list
     * also does nothing. Any other difference hands off to CompanyChangeActivity.
     */
    private void checkCommpanyStatus() {// 检查公务云租户切换
        HttpManager.doGet("ideal-new-org/api/orgSelect/getOtherClient", new HashMap<>(), new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                List<String> pcOrgIds = rxResult.getList(String[].class);
                if (pcOrgIds != null && pcOrgIds.size() > 0) {
                    List<String> orgIds = OrgInfoBean.getInstance().getOrgIds();
                    Collections.sort(pcOrgIds);
                    Collections.sort(orgIds);
                    if (!GsonUtil.buildGson().toJson(pcOrgIds).equals(GsonUtil.buildGson().toJson(orgIds))) {
                        List<String> newOrgIds = OrgInfoBean.getInstance().getOrgIds();
                        Collections.sort(newOrgIds);
                        CompanyChangeActivity.checkCommpanyStatus(MainActivity.this);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 对系统分享的处理
     *
     * @param intent
     */
    private void handleShare(Intent intent) {
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE are handled, and intent must not be null.
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            toForwardPage(intent);
        }
    }

    /**
     * 跳转转发页面
     *
     * @param intent
     */
    private void toForwardPage(Intent intent) {
        // Retargets the incoming share intent itself, so its action and shared extras reach the
        // forward screen unchanged, plus the is_true flag.
        intent.setClassName(this, "com.syderen.contacts.activity.ForwardActivity");
        intent.putExtra("is_true", true);
        startActivity(intent);
    }

    /**
     * Path delivered by FileEvent and used when request 10047 returns. It stays empty until an
     * event arrives.
     */
    private String tempPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // With a path from FileEvent, the installer starts. Without one, it runs the version
            // check again through mVersion.
            case 10047:
                if (!TextUtils.isEmpty(tempPath)) {
                    InstallApkUtil.install(this, new File(tempPath));
                } else {
                    mVersion.check(false);
                }
                break;
        }
    }

    // EventBus 主线程 发送聊天消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageSendChat messageEvent) {
        // isGroup decides whether the message goes through the single-chat or the group-chat send.
        if (!messageEvent.isGroup) {
            coreManager.sendChatMessage(messageEvent.toUserId, messageEvent.chat);
        } else {
            coreManager.sendMucChatMessage(messageEvent.toUserId, messageEvent.chat);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(CompanyChangeEvent messageEvent) {

        List<Friend> ftemp = FriendDao.getInstance().getNearlyFriendMsg(coreManager.getSelf().getUserId());
        if (ftemp != null && !ftemp.isEmpty()) {
            for (Friend m : ftemp) {
                ChatMessageDao.getInstance().deleteMessageTable(coreManager.getSelf().getUserId(), m.getUserId());
            }
        }
        ChatMessageDao.getInstance().deleteMessageTable(coreManager.getSelf().getUserId(), coreManager.getSelf().getUserId());
        updateRoom(true);
        initViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventCancelOrHangUp messageEvent) {
        ChatMessage message;
        String selfUid = coreManager.getSelf().getUserId();
        message = new ChatMessage();

        String toFriendText = "对方已取消";
        // Only types 103, 104, 113 and 114 are copied onto the message. Any other value leaves
        // ChatMessage's default type.
        if (messageEvent.type == 103) {
            message.setType(103);
        } else if (messageEvent.type == 104) {
            message.setType(104);
        } else if (messageEvent.type == 113) {
            message.setType(113);
        } else if (messageEvent.type == 114) {
            message.setType(114);
        }
        message.setMySend(true);
        message.setFromUserId(selfUid);
        message.setFromUserName(coreManager.getSelf().getNickName());
        message.setToUserId(messageEvent.toUserId);
        message.setContent(messageEvent.content);
        message.setTimeLen(messageEvent.callTimeLen);
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        // Listeners are notified only when the local save succeeds. The copy for the peer is sent
        // either way, with its content replaced by the fixed cancel text.
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(selfUid, messageEvent.toUserId, message)) {
            ListenerManager.getInstance().notifyNewMesssage(selfUid, message.getFromUserId(), message, false);
        }
        ChatMessage toFriendMsg = message.clone(false);
        toFriendMsg.setContent(toFriendText);
        coreManager.sendChatMessage(messageEvent.toUserId, toFriendMsg);
        MsgBroadcast.broadcastMsgUiUpdate(mContext);
        forwardMessageToOther(message);
    }

    /**
     * Wraps the whole message as JSON inside a type-203 message addressed to the logged-in user's
     * own id, with a new packet id and timestamp.
     */
    private void forwardMessageToOther(ChatMessage messageEvent) {
        String login = coreManager.getSelf().getUserId();
        ChatMessage message2 = messageEvent.clone(false);
        message2.setType(203);
        message2.setContent(messageEvent.toJsonString());
        message2.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message2.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        message2.setToUserId(login);
        message2.setToId(login);
        coreManager.sendChatMessage(login, message2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventInitiateMeeting messageEvent) {
        String loginUserId = coreManager.getSelf().getUserId();
        String loginNickName = coreManager.getSelf().getNickName();
        Intent intent = new Intent(MainActivity.this, JitsiConnectingSecondActivity.class);
        // The connecting screen opens first with type 3 for audio or 4 for video. Then each listed
        // user gets an invitation, type 120 for audio or 115 for video, with its own packet id.
        if (messageEvent.isAudio) {
            intent.putExtra("type", 3);
        } else {
            intent.putExtra("type", 4);
        }
        intent.putExtra("fromuserid", loginUserId);
        intent.putExtra("touserid", loginUserId);
        startActivity(intent);

        for (int i = 0; i < messageEvent.list.size(); i++) {
            ChatMessage message = new ChatMessage();
            int type;
            String title;
            if (messageEvent.isAudio) {
                title = getString(com.selmeria.affair.R.string.tip_invite_voice_meeting);
                type = 120;
            } else {
                title = getString(com.selmeria.affair.R.string.tip_invite_video_meeting);
                type = 115;
            }

            message.setType(type);
            message.setContent(title);
            message.setFromUserId(loginUserId);
            message.setFromUserName(loginNickName);
            message.setObjectId(loginUserId);
            message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
            message.setToUserId(messageEvent.list.get(i));
            message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
            coreManager.sendChatMessage(messageEvent.list.get(i), message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventSendVerifyMsg messageEvent) {
        String loginUserId = coreManager.getSelf().getUserId();
        String loginNickName = coreManager.getSelf().getNickName();
        ChatMessage message;
        String json;

        message = new ChatMessage();
        message.setType(916);
        message.setFromUserId(loginUserId);
        message.setToUserId(messageEvent.getCreateUserId());
        message.setFromUserName(loginNickName);
        message.setIsEncrypt(0);
        json = JsonUtils.initJsonContent(loginUserId, loginNickName, messageEvent.getGroupJid(), "1", messageEvent.getReason());
        message.setObjectId(json);
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());

        if (coreManager.isLogin()) {
            coreManager.sendChatMessage(messageEvent.getCreateUserId(), message);
        }
    }

    private void showDeviceLock() {
        if (DeviceLockHelper.isLocked()) {
            // 已开启设备锁，弹出设备锁密码页面
            DeviceLockActivity.start(this);
        } else {
            Log.e("DeviceLock", "没开启设备锁，不弹出设备锁");
        }
    }

    /**
     * 上传捕获的异常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportCrash(CrashEvent crashEvent) {
        // Uploads crash text posted through EventBus right away, unlike checkCrash, which waits
        // for the next launch.
        UploadCrashUtils.uploadCrashInfo(mContext, crashEvent.errorContent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEventBG messageEvent) {
        // A true flag means the app came back to the foreground: it shows the device lock if set,
        // clears notifications, then repairs the IM link. The service gets rebound, XMPP gets
        // logged in again with a 6-second timer that falls back to autoReconnect, or existing
        // groups are joined. A false flag resets the machine status and marks the app as in the
        // background.
        if (messageEvent.flag) {
            showDeviceLock();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            // A pending conflict skips reconnecting once and clears the flag.
            if (isConflict) {// 已经被踢下线,不建立连接
                isConflict = false;
                Log.e("zq", "在其他设备登录了，不登录");
                return;
            }

            if (!coreManager.isServiceReady()) {// 服务未建立,重新绑定服务
                Log.e("zq", "CoreService为空，重新绑定");
                // 重新绑定服务
                coreManager.relogin();
            } else if (!coreManager.isLogin()) {// 服务已经建立未验证(重新连接下xmpp)
                MyApplication.isAuthenticated = false;
                Log.e("zq", "XMPP未验证，重新登录");
                // 重新连接xmpp
                coreManager.login();
                // 6秒后仍未认证则重连
                new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        Log.e("zq", "XMPP未验证" + l);
                    }

                    @Override
                    public void onFinish() {
                        Log.e("zq", "6s后xmpp还未连接上，重新创建一个mConnect对象登录xmpp");
                        if (!MyApplication.isAuthenticated) {
                            coreManager.autoReconnect(MainActivity.this);
                        }
                    }
                }.start();
            } else {
                Log.e("zq", "XMPP已认证，检查群组是否加入");
                coreManager.joinExistGroup();// 加入已有群组
            }
        } else {
            MachineDao.getInstance().resetMachineStatus();
            // 退到了后台
            MyApplication.getInstance().appBackstage(false);
        }
    }

    /**
     * 创建群聊
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventCreateGroupFriend messageEvent) {
        // Saves the group's permission settings, stores it as a Friend with roomFlag 1 and status
        // 2, then joins the chat with a start time of 0.
        String loginUserId = coreManager.getSelf().getUserId();
        String loginNickName = coreManager.getSelf().getNickName();
        MucRoom mucChatObject = messageEvent.getMucRoom();

        MyApplication.getInstance().saveGroupPartStatus(mucChatObject.getJid(), mucChatObject.getShowRead(),
                mucChatObject.getAllowSendCard(), mucChatObject.getAllowConference(), mucChatObject.getAllowSpeakCourse(),
                mucChatObject.getTalkTime());
        Friend mucFriend = new Friend();
        mucFriend.setOwnerId(loginUserId);
        mucFriend.setUserId(mucChatObject.getJid());
        mucFriend.setNickName(mucChatObject.getName());
        mucFriend.setDescription(mucChatObject.getDesc());
        mucFriend.setRoomId(mucChatObject.getId());
        mucFriend.setRoomCreateUserId(mucChatObject.getUserId());
        mucFriend.setChatRecordTimeOut(mucChatObject.getChatRecordTimeOut());

        mucFriend.setContent(loginNickName + " " + InternationalizationHelper.getString("JXMessageObject_GroupChat"));
        mucFriend.setTimeSend(TimeUtils.sk_time_current_time());
        mucFriend.setRoomFlag(1);
        mucFriend.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(mucFriend);
        coreManager.joinMucChat(mucFriend.getUserId(), 0L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Acts only when focus is gained, and works out an interval only when a cold start time
        // above 0 was recorded.
        if (!hasFocus)
            return;
        long codeTime = AppStartTimeUtils.getTimeCalculate("hot_start");
        if (AppStartTimeUtils.sColdStartTime > 0) {
            long coldTime = codeTime - AppStartTimeUtils.sColdStartTime;
            if (coldTime > 0) {
            }
        }
    }


    /**
     * Requests the first page of up to 9999 rooms. Only resultCode 1 is stored. After addRooms
     * finishes, the last chat history is updated if still logged in. Errors are ignored.
     */
    private void updateRoom(final boolean needChaneSelect) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("type", "0");
        params.put("pageIndex", "0");
        params.put("pageSize", "9999");

        HttpUtils.get().url(coreManager.getConfig().ROOM_LIST_HIS).params(params).build().execute(new ListCallback<MucRoom>(MucRoom.class) {
            @Override
            public void onResponse(ArrayResult<MucRoom> result) {
                if (result.getResultCode() == 1) {
                    FriendDao.getInstance().addRooms(mHandler, coreManager.getSelf().getUserId(), result.getData(),
                            new OnCompleteListener2() {
                                @Override
                                public void onLoading(int total, int current) {
                                }

                                @Override
                                public void onCompleted() {
                                    if (coreManager.isLogin()) {
                                        coreManager.updateLastChatHistory();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFileEvent(FileEvent messageEvent) {
        // Stores the downloaded file path for the install in onActivityResult.
        tempPath = messageEvent.filePath;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCMDReceived(CMDReceivedEvent messageEvent) {
        // Receives the CMDReceivedEvent posted for extType 31 and opens the command screen.
        CommandActivity.gotoActivity(this);
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into EventBus delivery for its @Subscribe methods.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVideoCall(VideoCallEvent messageEvent) {
        ChatMessage chatMessage = new ChatMessage();

        // Type 1 means voice, which gives message type 100 and isvoice true. Any other value means
        // video, type 110. The sender comes from UserInfoBean, not coreManager.
        if (messageEvent.getType() == 1) {
            chatMessage.setType(100);
            chatMessage.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper
                    .getString("JX_VoiceChat"));
        } else {
            chatMessage.setType(110);
            chatMessage.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper
                    .getString("JX_VideoChat"));
        }
        String loginUserId = UserInfoBean.getInstance().getSkUserId();

        chatMessage.setFromUserId(loginUserId);
        chatMessage.setFromUserName(UserInfoBean.getInstance().getUserName());
        chatMessage.setToUserId(messageEvent.getFriend().getUserId());

        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());

        coreManager.sendChatMessage(messageEvent.getFriend().getUserId(), chatMessage);

        Intent intent = new Intent(this, JitsiPreActivity.class);
        if (messageEvent.getType() == 1) {
            intent.putExtra("isvoice", true);
        } else {
            intent.putExtra("isvoice", false);
        }
        intent.putExtra("fromuserid", loginUserId);
        intent.putExtra("touserid", messageEvent.getFriend().getUserId());
        intent.putExtra("username", messageEvent.getFriend().getNickName());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BadgeRefreshEvent refresh) {
        // Receives the BadgeRefreshEvent posted for extType 12 and reloads both network badges.
        loadListUpcoming();
    }

    public ViewPager2 getmViewPager() {
        // Lets fragments and other code switch pages directly.
        return mViewPager;
    }


    /**
     * Handles room and connection actions. A tenant switch and UPDATE_ROOM both reload rooms, with
     * true and false respectively. A ping timeout reconnects. A connection closed on an error end
     * document sets the global flag before reconnecting. An empty action is ignored.
     */
    private class My_BroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("action_switch_company")) {
                updateRoom(true);
            } else if (action.equals(Constants.UPDATE_ROOM)) {
                updateRoom(false);
            } else if (action.equals(Constants.PING_FAILED)) {// ping超时自动进行重连
                coreManager.autoReconnect(MainActivity.this);
            } else if (action.equals(Constants.CLOSED_ON_ERROR_END_DOCUMENT)) {
                Constants.IS_CLOSED_ON_ERROR_END_DOCUMENT = true;
                coreManager.autoReconnect(MainActivity.this);
            }
        }
    }
}
