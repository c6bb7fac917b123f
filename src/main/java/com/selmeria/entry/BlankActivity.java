/*
 * Serves as the launch screen that decides where the app goes first. onCreate reads flags from the
 * "ideal_link1" preferences and sends notification intents on to NotificationProxyActivity.
 * Otherwise it shows the agreement dialog (step1) or goes directly to step2, which calls step3.
 * step3 initializes HttpManager, then either enters the main flow at once when a MainActivity task
 * already exists, or posts mNextRunnable after 300 ms. Results from settings, install and
 * permission screens re-enter this chain through onActivityResult and the permission callbacks. A
 * local broadcast receiver and an EventBus subscriber feed update data into xVersion and tempPath.
 */
package com.selmeria.entry;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.affair.R;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.VersionNewBean;
import com.selmeria.common.activity.WebViewActivity;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.XVersion;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.common.utils.AppStartTimeUtils;
import com.selmeria.entry.common.utils.GoMainUtils;
import com.selmeria.entry.receiver.activity.NotificationProxyActivity;
import com.selmeria.event.FileEvent;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.utils.InstallApkUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.util.LogUtils;
import com.sk.weichat.util.PermissionUtil;
import com.sk.weichat.view.PermissionExplainDialog;
import com.sk.weichat.view.SelectionFrame;
import com.sk.weichat.view.TipDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App入口
 */
public class BlankActivity extends BaseNActivity implements PermissionUtil.OnRequestPermissionsResultCallbacks {

    /**
     * These request codes tell onActivityResult and the permission callbacks which request a
     * result belongs to; REQUEST_CODE is also the code passed to
     * PermissionUtil.requestPermissions.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_DIALOG_PERMISSION = 0x214;
    private static final int REQUEST_INSTALL_APK = 0x22b;

    /**
     * Maps each runtime permission to the string resource that names it to the user. LinkedHashMap
     * keeps insertion order for requestPermissions(). Storage and location each appear twice with
     * one shared label.
     */
    private final Map<String, Integer> permissionsMap = new LinkedHashMap<String, Integer>();
    private PermissionExplainDialog permissionExplainDialog;

    /**
     * Loaded in onCreate; each flag defaults to true until its preference key is saved as false.
     */
    private boolean isShowUserAgreement;
    private boolean isShowOverlays;
    private boolean isShowUserPermission;
    /**
     * Chooses, inside mNextRunnable, between opening LinkActivity and calling gotoMain.
     */
    private boolean isShow;

    /**
     * Created lazily when an update broadcast arrives; onActivityResult checks it for null before
     * calling check.
     */
    XVersion xVersion;

    {
        permissionsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_storage);
        permissionsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage);
        permissionsMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location);
        permissionsMap.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location);
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so it is added to
        // the map only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            permissionsMap.put(Manifest.permission.ACTIVITY_RECOGNITION, R.string.permission_recognition);
        }
    }


    /**
     * Runs after the 300 ms delay posted by step3 and onDialogPermission; the LinkActivity branch
     * finishes this screen itself, while the other branch follows the same route as an already
     * running main task.
     */
    private Runnable mNextRunnable = () -> {
        if (isShow) {
            Intent intent = new Intent(BlankActivity.this, LinkActivity.class);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    };

    public BlankActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses the splash
        // style.
        setTheme(com.selmeria.entry.gwy.R.style.SplashNoActionBarTheme);
        setContentView(getContentViewId());
        initReceiver();
        Intent intent = getIntent();
        LogUtils.log("BlankActivity", intent);
        isShow = (boolean) PreferHelper.getInfo(this, "ideal_link1", "IS_SHOW_LINK", true);
        isShow = false;
        isShowUserAgreement = (boolean) PreferHelper.getInfo(this, "ideal_link1", "IS_SHOW_USER_AGREEMENT", true);
        isShowOverlays = (boolean) PreferHelper.getInfo(this, "ideal_link1", "IS_SHOW_OVERLAYS", true);
        isShowUserPermission = (boolean) PreferHelper.getInfo(this, "ideal_link1", "IS_SHOW_USER_PERMISSION", true);
        // A notification launch is retargeted to NotificationProxyActivity, keeping the same
        // intent and its extras, and this screen finishes without showing the agreement.
        if (NotificationProxyActivity.processIntent(intent)) {
            intent.setClass(this, NotificationProxyActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The agreement dialog appears until it is accepted once; after that, start-up goes
            // straight to step2.
            if (isShowUserAgreement) {
                step1();
            } else {
                step2();
            }
        }
        // Runs on every path, including the notification redirect.
        calculateStartTime();
    }

    private void calculateStartTime() {
        // Readings of zero or less are stored as 0; the hot-start timer starts only after the
        // cold-start value has been read.
        long time = AppStartTimeUtils.getTimeCalculate("cold_start");
        AppStartTimeUtils.sColdStartTime = time > 0 ? time : 0;
        AppStartTimeUtils.beginTimeCalculate("hot_start");
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition, so the splash disappears
        // without animating.
        overridePendingTransition(0, 0);
    }

    /**
     * 隐私政策
     */
    private void step1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflating against the decor view with attachToRoot false resolves the layout params
        // without attaching the view.
        View view = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.dialog_agreement, (ViewGroup) getWindow().getDecorView(), false);
        int displayWidth = DensityUtil.getDisplayWidth(this);
        // Dialog content is three quarters of the display width: for example, 1080 px gives 810
        // px. Height wraps the content.
        WindowManager.LayoutParams lp =
                new WindowManager.LayoutParams((int) ((double) displayWidth * 3 / 4), WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        builder.setView(view);

        // The span range 0 to 27 covers the whole string (three titles of 11, 10 and 6
        // characters), so tapping any title opens the same page through escapeClause.
        SpannableString spannableString = new SpannableString("《用户信息收集与保护》《用户的权利和义务》《隐私保护》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                escapeClause();
            }
        }, 0, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF258AFC")), 0, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = view.findViewById(io.realm.react.R.id.tv_content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());///先要设置Textview的MovementMethod，否则点击事件无效
        textView.append("感谢您使用公务云！\n");
        textView.append("在使用我们的产品前，请您阅读");
        textView.append(spannableString);
        textView.append("的全部内容，我们将获取您的个人信息使用情况与自主选择的权利。\n");
        textView.append("我们将严格按照协议指引为您提供服务，并以先进的技术为您的隐私保驾护航。");

        final AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it, so the user is left to accept or refuse.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Accepting saves the flag so later launches skip the dialog, then continues to step2.
        view.findViewById(R.id.btn_accept).setOnClickListener(v -> {
            PreferHelper.saveInfo(this, "ideal_link1", "IS_SHOW_USER_AGREEMENT", false);
            dialog.dismiss();
            isShowUserAgreement = false;
            step2();
        });

        // Refusing asks for confirmation. Confirm finishes this activity; cancel returns to the
        // agreement dialog, which is still open.
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> {
            SelectionFrame selectionFrame = new SelectionFrame(BlankActivity.this);
            selectionFrame.setSomething(null,
                    "退出当前应用?",
                    new SelectionFrame.OnSelectionFrameClickListener() {
                        @Override
                        public void cancelClick() {
                            selectionFrame.dismiss();
                        }

                        @Override
                        public void confirmClick() {
                            selectionFrame.dismiss();
                            BlankActivity.this.finish();
                        }
                    });
            selectionFrame.show();
        });

    }

    /**
     * Only forwards to step3; agreement acceptance, full permission grants and returns from the
     * install or permission screens enter through here.
     */
    private void step2() {
        step3();
    }

    /**
     * 初始化网络并进入下一页面
     */
    private void step3() {
        // HttpManager is initialized before either navigation branch runs.
        HttpManager.init();

        if (isExistMainActivity(MainActivity.class)) {
            gotoMain();
        } else {
            // A Handler created here binds to the main looper, because step3 runs on the UI
            // thread.
            new Handler().postDelayed(mNextRunnable, 300);
        }
    }


    private void gotoMain() {
        // The SDK is initialized before the login check, so both the logged-in and the logged-out
        // paths have it.
        EntryApplication.initSDK(getApplicationContext());
        // Logged-in users are handed to GoMainUtils, which handles navigation. Others go to
        // LoginActivity, this screen finishes, and the cached last-chat times are cleared.
        if (LoginInfoBean.getInstance().hasLogin()) {
            GoMainUtils.gotoMainByLogined(this);

        } else {
            startActivity(new Intent(BlankActivity.this, LoginActivity.class));
            finish();
            FriendDao.getInstance().clearLastChatTimeMap();// 清空最后聊天时间的缓存
        }
    }


    /**
     * 判断某个界面是否已在运行的任务栈中
     *
     * @return 是否已启动
     */
    private boolean isExistMainActivity(Class<?> c) {
        Intent intent = new Intent(this, c);
        // resolveActivity returns null when the class is not declared in the manifest, and the
        // method then returns false without asking ActivityManager.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {// 判断想要跳转的界面是否已经打开
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean isAllGranted) {
        // The flow continues only when every requested permission is granted; denials are handled
        // in onPermissionsDenied.
        if (isAllGranted) {
            step2();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms, boolean hasPermanentlyDenied) {
        if (perms == null || perms.size() <= 0) {
            return;
        }
        // The Set merges shared labels: denying both storage permissions produces a single storage
        // name in the message.
        Set<String> deniedPermissionNames = new HashSet<>();
        for (int i = 0; i < perms.size(); i++) {
            deniedPermissionNames.add(getString(permissionsMap.get(perms.get(i))));
        }
        String names = TextUtils.join(", ", deniedPermissionNames);
        // When again is true the re-request wording is used; otherwise the reboot-placeholder text
        // is shown. Both continue to step3 once confirmed.
        boolean again = PermissionUtil.deniedRequestPermissionsAgain(this, perms.toArray(new String[perms.size()]));

        TipDialog dialog = new TipDialog(BlankActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed, so the user must confirm, and confirming is what moves
        // start-up on.
        dialog.setCancelable(false);
        if (again) {
            dialog.setmConfirmOnClickListener(getString(R.string.tip_reject_permission_place_holder, names), new TipDialog.ConfirmOnClickListener() {
                @Override
                public void confirm() {
                    step3();
                }
            });
        } else {
            dialog.setmConfirmOnClickListener(getString(R.string.tip_permission_reboot_place_holder, names), new TipDialog.ConfirmOnClickListener() {
                @Override
                public void confirm() {
                    step3();
                }
            });
        }
        dialog.show();
    }

    private boolean requestPermissions() {
        // Requests every mapped permission, in insertion order.
        return requestPermissions(permissionsMap.keySet().toArray(new String[0]));
    }

    private boolean requestPermissions(final String... permissions) {
        List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
        // A non-null denied list first shows the explanation dialog for those permissions;
        // confirming then requests all the permissions passed in. false means the outcome arrives
        // later through the callbacks.
        if (deniedPermissions != null) {
            PermissionExplainDialog permissionExplainDialog = getPermissionExplainDialog();
            permissionExplainDialog.setPermissions(deniedPermissions.toArray(new String[0]));
            permissionExplainDialog.setOnConfirmListener(() ->
                    PermissionUtil.requestPermissions(this, REQUEST_CODE, permissions)
            );
            permissionExplainDialog.show();
            return false;
        }
        return true;
    }

    private PermissionExplainDialog getPermissionExplainDialog() {
        // One dialog is reused across requests; onDestroy dismisses it and clears the reference.
        if (permissionExplainDialog == null) {
            permissionExplainDialog = new PermissionExplainDialog(this);
        }
        return permissionExplainDialog;
    }

    /**
     * Called on return from the overlay settings screen. A toast reports either outcome, the
     * overlays flag is saved as false whatever the answer, and routing then matches step3 without
     * re-initializing HttpManager.
     */
    private void onDialogPermission() {
        if (Settings.canDrawOverlays(this)) {
            showToast("您已授予悬浮窗权限");
        } else {
            showToast("不开启悬浮窗可能会导致应用崩溃");
        }
        PreferHelper.saveInfo(this, "ideal_link1", "IS_SHOW_OVERLAYS", false);
        if (isExistMainActivity(MainActivity.class)) {
            gotoMain();
        } else {
            new Handler().postDelayed(mNextRunnable, 300);
        }
    }


    /**
     * 待安装的安装包路径
     */
    private String tempPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DIALOG_PERMISSION) {
            onDialogPermission();
        } else if (requestCode == REQUEST_INSTALL_APK){
            step2();
        } else if (requestCode == REQUEST_CODE){
            step2();
        }
        // Code 10047 installs the APK at tempPath when an earlier FileEvent has set one; otherwise
        // it re-runs the version check through xVersion.
        switch (requestCode) {
            case 10047:
                if (requestCode == 10047) {
                    if (!TextUtils.isEmpty(tempPath)) {
                        InstallApkUtil.install(this, new File(tempPath));
                    } else if (xVersion != null) {
                        xVersion.check(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }


    /**
     * 初始化广播接收
     */
    private BroadcastReceiver mGwyTokenReceiver = null;

    /**
     * Registered on LocalBroadcastManager with the common action filter in onCreate and
     * unregistered in onDestroy. For ACTION_UPDATE_APP it passes the VersionNewBean extra to a
     * lazily created XVersion.
     */
    private void initReceiver() {
        mGwyTokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LogX.e(TAG, "---action=" + action);
                if (action.equals(BaseApplication.ACTION_UPDATE_APP) && intent != null) {
                    VersionNewBean newVersion = intent.getParcelableExtra("VersionNewBean");
                    BaseApplication mApplication = (BaseApplication) BlankActivity.this.getApplication();
                    if (newVersion != null && mApplication != null) {
                        if (xVersion == null) {
                            xVersion = new XVersion(BlankActivity.this);
                        }
                        xVersion.updateAPP(newVersion);
                    }
                }
            }
        };
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(mGwyTokenReceiver, BaseApplication.getCommonActionFilter());

    }

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_blank;
    }

    private void escapeClause() {
        // Opens the privacy page in WebViewActivity with a title, a back label and is_read set to
        // true.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(com.sk.weichat.R.string.escape_clause));
        intent.putExtra("back_title", "设置");
        intent.putExtra("url", "https://docs.sample-app.example/privacy.html");
        intent.putExtra("is_read", true);
        startActivity(intent);
    }



    private void requestSettingCanDrawOverlays() {
        // From Android O the overlay settings screen opens without a package Uri; below that, the
        // "package:" Uri targets this app's entry. Both report back as REQUEST_DIALOG_PERMISSION
        // and go to onDialogPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), REQUEST_DIALOG_PERMISSION);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_DIALOG_PERMISSION);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this activity with EventBus, which getFileEvent needs in order
        // to receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFileEvent(FileEvent event) {
        // Stores the downloaded package path on the main thread for the 10047 result branch.
        tempPath = event.filePath;
    }


    @Override
    protected void onDestroy() {
        // Releases the window background, the explanation dialog and the broadcast receiver before
        // the base class tears down.
        getWindow().setBackgroundDrawable(null);
        if (permissionExplainDialog != null) {
            permissionExplainDialog.dismiss();
            permissionExplainDialog = null;
        }
        if (mGwyTokenReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mGwyTokenReceiver);
        }
        setSupportActionBar(null);
        super.onDestroy();
    }
}
