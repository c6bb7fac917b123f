/*
 * Runs the phone-and-password sign-in screen: it formats and checks the input, asks for consent,
 * encrypts the password with a fetched RSA public key and posts it. It then walks the account
 * through organisation selection, network configuration and map type before opening MainActivity.
 * Each step is started from the previous step's success callback, so the order is login, org
 * choose, optional personal login info, config fetch, map resource, main screen. Failures in the
 * login and organisation steps stop the spinner, and the organisation steps also clear stored
 * login info. Preference values written after a login (last account, saved password, per-phone
 * portrait and name) are read back on the next visit to prefill the fields and build a masked
 * welcome line. A local broadcast receiver, an event bus subscriber and onActivityResult together
 * drive an app update.
 */
package com.selmeria.entry.account;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.KeyData;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.bean.VersionNewBean;
import com.selmeria.common.base.ActivityManage;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.picker.SquaredImageView;
import com.selmeria.common.utils.CommUtility;
import com.selmeria.common.utils.DeviceIDHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.utils.XVersion;
import com.selmeria.common.view.NIOSDialog;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.common.utils.AppInfoUtil;
import com.selmeria.entry.common.utils.EditTextUtil;
import com.selmeria.entry.fragment.OrgListFragment;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.location.LocWSManager;
import com.selmeria.entry.rn.ReactInstanceManagerHelper;
import com.selmeria.event.FileEvent;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.http.encrypt.RSAUtil;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.utils.InstallApkUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.PublicRSAUtils;
import com.qiniu.android.utils.StringUtils;
import com.sk.weichat.AppConfig;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks through onClick; the view fields below are bound in initView and must be
 * set before any listener, startAnim or changeLoginLlStatus runs.
 */
public class LoginActivity extends BaseNActivity implements View.OnClickListener{
    SquaredImageView mAvatarIv;
    TextView mWelcomeTv;
    EditText mPhoneEt;
    ImageView mPhoneCleanIv;
    LinearLayout llPhone;
    EditText mPwdEt;
    ImageView mPwdCleanIv;
    ImageView mPwdShowIv;
    LinearLayout llPassword;
    CheckBox cbSavePwd;
    TextView tvLogin;
    ImageView loginBtnLodingIv;
    RelativeLayout rlLogin;
    TextView tvPersonRegister;

    /**
     * True while the password is masked; onClick passes it to EditTextUtil before flipping it, so
     * the value handed over is the state being left.
     */
    private boolean mPwdIsHide = true;//密码显示

    /**
     * Listens through LocalBroadcastManager for the update-app action; it is registered in
     * initReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mGwyTokenReceiver = null;
    /**
     * Path of a downloaded file delivered by getFileEvent; onActivityResult installs it when
     * non-empty and otherwise falls back to a new version check.
     */
    private String tempPath = "";

    /**
     * Created only when an update broadcast carries a VersionNewBean and stays null otherwise,
     * which is why onActivityResult checks it before use.
     */
    private XVersion xVersion = null;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_gwy_new;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mAvatarIv = (SquaredImageView) findViewById(R.id.iv_avatar);
        mWelcomeTv = (TextView) findViewById(R.id.tv_welcome);
        mPhoneEt = (EditText) findViewById(R.id.et_phone);
        mPhoneCleanIv = (ImageView) findViewById(R.id.iv_phone_clean);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);

        mPwdEt = (EditText) findViewById(R.id.et_password);
        mPwdCleanIv = (ImageView) findViewById(R.id.iv_password_clean);
        mPwdShowIv = (ImageView) findViewById(R.id.iv_password_show);
        llPassword = (LinearLayout) findViewById(R.id.ll_password);

        cbSavePwd = (CheckBox) findViewById(R.id.cb_save_pwd);

        tvLogin = (TextView) findViewById(R.id.tv_login);
        loginBtnLodingIv = (ImageView) findViewById(R.id.login_btn_loding_iv);
        rlLogin = (RelativeLayout) findViewById(R.id.rl_login);

        tvPersonRegister = (TextView) findViewById(R.id.tv_person_register);

        mPhoneCleanIv.setOnClickListener(this);
        mPwdCleanIv.setOnClickListener(this);
        findViewById(R.id.tv_find_pwd).setOnClickListener(this);
        findViewById(R.id.iv_password_show).setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvPersonRegister.setOnClickListener(this);

        // Keeps last_account across the wipe: it is read first, all CommUtility content is
        // cleared, then the value is written back.
        String last_acc = CommUtility.getContent(this,"last_account");
        CommUtility.clearAll(this);
        CommUtility.setContent(this,"last_account",last_acc);

        // Finishes the other open activities tracked by both managers, so this screen is left on
        // its own.
        ActivityManage.finishAllWithoutLastActivity();
        BaseApplication.finishAllWithoutLastActivity();

        Util.translucentStatus(this);//沉浸式状态栏
        PreferHelper.saveInfo(this, "ideal_link", "version_code", AppInfoUtil.getVersionCode(this));

        initReceiver();

        // Loaded here because startAnim uses it without a null check, so startAnim must not run
        // before initView.
        mLodingAnim = AnimationUtils.loadAnimation(this, com.selmeria.affair.R.anim.anim_rotate_refresh);


        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPhoneEt != null) {
                    // Underline style while focused or holding text; the faded rounded box is
                    // shown only when the field is empty and unfocused.
                    if (hasFocus || mPhoneEt.getText().length() > 0) {
                        mPhoneEt.setBackgroundResource(R.drawable.shape_bottom_line_bg);
                    } else {
                        mPhoneEt.setBackgroundResource(R.drawable.shape_round_rect_alpha10);
                    }
                }
            }
        });
        // Re-evaluates the login button after every password edit.
        mPwdEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                changeLoginLlStatus();
            }
        });


        /**
         * 手机号按 3-4-4 格式自动插入空格
         */

        mPhoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before,
                                      int count) {
                Log.d(TAG, "onTextChanged: CharSequence:" + sequence + "  start:" + start + "  before:" + before + "  count:" + count);
                //中文输入的格式是11位数字固定为1开头
                if (sequence != null && sequence.length() == 1 && !sequence.toString().equals("1")) {
                    mPhoneEt.setText("");
                    mPhoneEt.setSelection(0);
                    return;
                }

                //解决删除空格的问题
                if (sequence == null || sequence.length() == 0)
                    return;

                StringBuilder sb = new StringBuilder();
                StringBuilder s1 = new StringBuilder();
                // Deleting the space at index 3 or 8 also drops the digit before it: for 138 1234
                // with the space deleted, sequence is 1381234 at start 3, and s1 becomes 13 plus
                // 1234, giving 131234.
                if (before > count) {
                    if (start == 3 || start == 8) {
                        s1.append(sequence.subSequence(0, start - 1));
                        s1.append(sequence.subSequence(start, sequence.length()));
                        sequence = s1;
                    }
                }

                // Rebuilds the text from scratch: spaces survive only at positions 3 and 8, and a
                // space is inserted before the 4th and 9th characters, so 13812345678 becomes 138
                // 1234 5678.
                for (int i = 0; i < sequence.length(); i++) {
                    if (i != 3 && i != 8 && sequence.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(sequence.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Rewrites only when formatting changed; the setText below re-enters this watcher,
                // and since the formatted text is already stable that second pass finds sb equal
                // to sequence and stops.
                if (!sb.toString().equals(sequence.toString())) {

                    // Cursor goes after the edited character, skipping an inserted space: typing 1
                    // after 138 gives start 3 and sb 138 1, index becomes 4, then 5 because sb[3]
                    // is a space and before is 0.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    // When a space at 3 or 8 was removed along with the digit before it, the
                    // cursor steps back once more; in the 131 234 example index goes 4, 3, then 2,
                    // just after 13.
                    if (before > count) {
                        if (start == 3 || start == 8) {
                            index--;
                        }
                    }

                    mPhoneEt.setText(sb.toString());
                    mPhoneEt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginLlStatus();
                // Spaces are stripped before the lookup, so the avatar and name keys match the
                // plain 11-digit phone that commit stores.
                String phone = s.toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    mPhoneCleanIv.setVisibility(View.INVISIBLE);
                } else {
                    mPhoneCleanIv.setVisibility(View.VISIBLE);
                    //更新头像
                    setUserAvatar(phone);
                }
            }
        });

        initUserInfo();
    }

    /**
     * 填充账号信息
     */
    private void initUserInfo() {
        // The account comes from the ideal_link store and the password from ideal_link_user;
        // commit writes both after a successful login.
        String acc = (String) PreferHelper.getInfo(this, "ideal_link", "last_account", "");
        String pwd = (String) PreferHelper.getInfo(this, "ideal_link_user", "login_pwd", "");
        if (StringUtils.isBlank(acc)) {
            mPhoneCleanIv.setVisibility(View.INVISIBLE);
        } else {
            mPhoneCleanIv.setVisibility(View.VISIBLE);
        }
        // A stored password means the remember box was checked at the last login, so the box is
        // pre-checked and the field filled.
        if (StringUtils.isBlank(pwd)) {
            mPwdCleanIv.setVisibility(View.INVISIBLE);
            cbSavePwd.setChecked(false);
            mPwdEt.setText("");
        } else {
            mPwdCleanIv.setVisibility(View.VISIBLE);
            mPwdShowIv.setVisibility(View.VISIBLE);
            cbSavePwd.setChecked(true);
            mPwdEt.setText(pwd);
        }

        // Setting the text fires the phone watcher, so a stored 11-digit account is shown in 3-4-4
        // form and the welcome line is refreshed.
        mPhoneEt.setText(acc);
        setUserAvatar(acc);
    }


    /**
     * 注册广播
     */
    private void initReceiver() {
        mGwyTokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LogX.e(TAG, "---action=" + action);
                // Only the update-app action is acted on; the spinner is stopped afterwards
                // whether or not a version bean came with the intent.
                if (action.equals(BaseApplication.ACTION_UPDATE_APP)) {
                    if (intent != null) {
                        VersionNewBean entity = intent.getParcelableExtra("VersionNewBean");
                        BaseApplication app = (BaseApplication) getApplication();
                        if (entity != null && app != null) {
                            xVersion = new XVersion(LoginActivity.this);
                            xVersion.updateAPP(entity);
                        }
                    }
                    stopAnim();
                }
            }
        };
        // Uses the application's common action filter, so this receiver sees every action in it,
        // but onReceive ignores all but the update action.
        LocalBroadcastManager.getInstance(LoginActivity.this).registerReceiver(mGwyTokenReceiver, BaseApplication.getCommonActionFilter());
    }

    /**
     * 设置欢迎用户头像
     */
    private void setUserAvatar(String phone) {
        //获取本地保存的头像
        String pic = (String) PreferHelper.getInfo(this, "ideal_link1", phone, "");

        //设置欢迎词
        String name = (String) PreferHelper.getInfo(this, "ideal_link2", phone, "");

        // Names are masked except for the first and last character: 张三丰 becomes 张*丰, ABCD becomes
        // A*D, and a two-character name keeps only the first, 张三 becomes 张*.
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 1) {
                StringBuilder sb = new StringBuilder(name);
                if (name.length() > 2) {
                    sb.replace(1, name.length() - 1, "*");
                } else if (name.length() == 2) {
                    sb.replace(1, 2, "*");
                }
                SpannableStringBuilder sb2 = new SpannableStringBuilder();
                sb2.append(getString(R.string.login_welcome_old, sb.toString()));
                mWelcomeTv.setText(sb2);
            } else {
                // A one-character or missing stored name falls back to the fixed welcome text.
                mWelcomeTv.setText("欢迎使用公务云");
            }
        } else {
            mWelcomeTv.setText("欢迎使用公务云");
        }
    }


    /**
     * 改变登录按钮状态，未做校验无效果
     */
    public void changeLoginLlStatus() {
        if (canLogin()) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(true);
        }
    }

    /**
     * 是否可以登录
     *
     * @return
     */
    public boolean canLogin() {
        // Counts digits after removing the formatting spaces, so 138 1234 5678 passes the
        // 11-character test; the password length here is untrimmed, unlike in submit.
        if (mPhoneEt.getText().toString().replaceAll(" ", "").length() != 11
                || mPwdEt.length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * 判断手机号是否正确，不正确提示，正确执行登录
     */
    private void submit() {
        // Trims and removes formatting spaces so the phone sent to the server is the bare 11-digit
        // number.
        String phone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(com.sk.weichat.R.string.tip_phone);
            return;
        }
        if (phone.length() != 11) {
            showToast(com.sk.weichat.R.string.tip_phonewrong);
            return;
        }

        String secert = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(secert)) {
            showToast(com.sk.weichat.R.string.input_password);
            return;
        }
        // The 6 to 20 bounds apply to the trimmed password, which is also the value sent; a
        // password of five characters padded with spaces is rejected.
        if (secert.length() < 6 || secert.length() > 20) {
            showToast(com.sk.weichat.R.string.tip_passwrong);
            return;
        }

        // Login proceeds only from the positive button, which disables the login button and shows
        // the spinner before the network call; cancelling leaves the form as it was.
        new NIOSDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("公务云需要定期采点进行考勤服务，确定登录即视为认可并知晓考勤服务自启动或关联启动并收集IMSI/设备序列号等信息为考勤服务使用")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvLogin.setEnabled(false);
                        startAnim();
                        commit(phone, secert);//登录接口，成功，保存数据，跳转各页面
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 登录接口，成功，保存数据，跳转各页面
     * @param phone
     * @param secret
     */
    private void commit(String phone, String secret) {

        // Prior login info is cleared before the key is fetched, so stored session data only comes
        // from this attempt once it succeeds.
        LoginInfoBean.clearLoginInfo(this);
        PublicRSAUtils.INSTANCE.getRSAConstant(this, new PublicRSAUtils.CallBack() {
            @Override
            public void onSuccess(KeyData entity) {
                String afterPwd;
                try {
                    // The password is encrypted with the key just fetched; an encryption failure
                    // is routed to this callback's own onError, which shows the message, stops the
                    // spinner and clears the password field.
                    afterPwd = RSAUtil.encryptWithPublicKey(secret, entity.getPublicKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(0, "加密异常");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("phoneId", phone);
                map.put("password", afterPwd);
                map.put("needDecrypt", true);

                HttpManager.doPost("ideal-new-user/api/public/user/login", map, new RxCallback(LoginActivity.this, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        Log.d(TAG, "onRxResponse: 登录成功");
                        mPwdEt.setClickable(false);
                        tvLogin.setEnabled(true);
                        // Raw response data is saved before the org steps; initConfig later reads
                        // LoginInfoBean.getInstance for the access token used in request headers.
                        LoginInfoBean.saveInfo(LoginActivity.this, result.data);
                        LoginInfoBean loginInfo = result.getData(LoginInfoBean.class);

                        //联系人表头像赋值
                        Friend cacheFriend = FriendDao.getInstance().getFriend(CoreManager.getUserId(), UserInfoBean.getInstance().getSkUserId());
                        if (cacheFriend != null) {
                            cacheFriend.setPortraitUrl(loginInfo.getPortraitUrl());
                            FriendDao.getInstance().createOrUpdateFriend(cacheFriend);
                        }


                        ArrayList<OrgInfoBean> orgList = loginInfo.getOrgList();

                        // A missing or empty organisation list becomes a single GRZX entry, so
                        // processOrg here always gets at least one item.
                        if (orgList == null || orgList.isEmpty()) {
                            orgList = new ArrayList<>();
                            orgList.add(OrgInfoBean.getGRZX());
                        }
                        String json = GsonUtil.buildGson().toJson(orgList);
                        OrgInfoBean.saveOrgList(LoginActivity.this, json);
                        //单位list
                        processOrg(orgList);


                        // With remember checked the field text is saved, otherwise a blank value
                        // is saved; initUserInfo uses that value to restore the checkbox next
                        // time.
                        if (cbSavePwd.isChecked()) {
                            PreferHelper.saveInfo(LoginActivity.this, "ideal_link_user", "login_pwd", mPwdEt.getText().toString());
                        } else {
                            PreferHelper.saveInfo(LoginActivity.this, "ideal_link_user", "login_pwd", "");
                        }
                        // Stores the account and, keyed by phone, the portrait and name that
                        // setUserAvatar reads for the welcome line.
                        PreferHelper.saveInfo(BaseApplication.getInstance(), "ideal_link", "last_account", loginInfo.getPhoneId());
                        PreferHelper.saveInfo(BaseApplication.getInstance(), "ideal_link1", loginInfo.getPhoneId(), loginInfo.getPortraitUrl());
                        PreferHelper.saveInfo(BaseApplication.getInstance(), "ideal_link2", loginInfo.getPhoneId(), loginInfo.getName());

                        ReactInstanceManagerHelper.getInstance().resetRectPackage(LoginActivity.this);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Login failures show the server message, stop the spinner and empty the
                        // password for a retry; stored login info was already cleared at the start
                        // of commit.
                        showToastNew(error);
                        stopAnim();
                        if (mPwdEt != null) {
                            mPwdEt.setText("");
                            mPwdEt.requestFocus();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                stopAnim();
                if (mPwdEt != null) {
                    mPwdEt.setText("");
                    mPwdEt.requestFocus();
                }
            }
        });


    }

    /**
     * 处理单位列表
     * @param orgList
     */
    private void processOrg(List<OrgInfoBean> orgList) {
        // One organisation is chosen directly; several open OrgListFragment and wait for a pick,
        // which disables login and restarts the spinner before choosing.
        if (orgList.size() > 0) {
            if (orgList.size() == 1) {
                OrgInfoBean info = orgList.get(0);
                if (info == null) {
                    LogUtils.e(TAG, "org info was null, return");
                    return;
                }
                orgSelectChoose(LoginActivity.this, info);
            } else {
                OrgListFragment fragment = new OrgListFragment();
                fragment.setOrgSelectListener(new OrgListFragment.OrgSelectListener() {
                    @Override
                    public void onOrgSelected(OrgInfoBean org) {
                        tvLogin.setEnabled(false);
                        orgSelectChoose(mActivity, org);
                        startAnim();
                    }
                });
                fragment.show(getSupportFragmentManager(), "OrgListFragment");
            }
        } else {
            // With no organisation the session is discarded, the user is told and the spinner
            // stops.
            LoginInfoBean.clearLoginInfo(LoginActivity.this);
            showToast(R.string.no_company);
            stopAnim();
        }
    }

    /**
     * Starts the asynchronous config chain and then sends the attendance reload straight away, so
     * the broadcast goes out before the config reply and MainActivity.
     */
    private void gotoMain() {
        gotoMainByLogined(this);

        //reload attendance info
        reloadTodayAttendanceInfo();

    }

    /**
     * 选择单位
     *
     * @param context
     * @param org
     */
    private void orgSelectChoose(Context context, final OrgInfoBean org) {
        Map<String, Object> map = new HashMap<>();
        // Sends the chosen organisation's ids and personal flag; on success the selection is
        // saved, then personal accounts fetch login info first while others go straight to
        // gotoMain.
        map.put("orgIds", org.getOrgIds());
        map.put("personalFlag", org.isPersonalFlag());

        HttpManager.doPost("ideal-new-org/api/orgSelect/choose", map, new RxCallback(context, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogX.e("c---成功");
                String json = GsonUtil.buildGson().toJson(org);
                OrgInfoBean.saveOrgSelect(LoginActivity.this, json, "登陆");
                if (org.isPersonalFlag()) {
                    getLoginInfo(org);
                } else {
                    gotoMain();
                }
                // The button is re-enabled here while the spinner keeps running until
                // gotoMainActivity or a later failure calls stopAnim.
                tvLogin.setEnabled(true);
            }

            @Override
            public void onError(int code, String error) {
                LogX.e("orgSelectChoose---失败");
                showToast(error);
                LoginInfoBean.clearLoginInfo(LoginActivity.this);
                stopAnim();
                tvLogin.setEnabled(true);
            }
        });
    }

    /**
     * Used only for personal organisations: fetches user info to attach the bloc child orgs to the
     * selection, saves it again and continues to gotoMain; a null body ends the flow and clears
     * login info without a toast.
     */
    private void getLoginInfo(final OrgInfoBean org) {
        HttpManager.doGet("ideal-new-user/api/user/login/info", new HashMap(), new RxCallback(LoginActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogX.e("getLoginInfo---成功");
                UserInfoBean info = result.getData(UserInfoBean.class);
                if (info != null) {
                    OrgInfoBean.setGRZXorgList(LoginActivity.this, info.getBlocChildOrgs());
                    org.setBlocChildOrgs(info.getBlocChildOrgs());
                    String json = GsonUtil.buildGson().toJson(org);
                    OrgInfoBean.saveOrgSelect(LoginActivity.this, json, "登陆");
                    gotoMain();
                } else {
                    LoginInfoBean.clearLoginInfo(LoginActivity.this);
                    stopAnim();
                }
            }

            @Override
            public void onError(int code, String error) {
                LogX.e("orgSelectChoose---失败");
                showToast(error);
                LoginInfoBean.clearLoginInfo(LoginActivity.this);
                stopAnim();
            }
        });
    }

    /**
     * reload today attendance info by sending a broadcast
     */
    private void reloadTodayAttendanceInfo() {
        // Sent with sendBroadcast and update_time true, not through the LocalBroadcastManager used
        // by the update receiver.
        Intent d = new Intent("action_update_attendance");
        d.putExtra("update_time", true);
        sendBroadcast(d);
    }

    /**
     * 登录动画
     */
    private Animation mLodingAnim;

    /**
     * 关闭动画
     */
    public void stopAnim() {
        // Null checks let it run from callbacks that arrive after views are gone; it also restores
        // the button label and re-enables login.
        if (loginBtnLodingIv != null) {
            loginBtnLodingIv.setBackgroundResource(R.drawable.loadign_icon);
            loginBtnLodingIv.clearAnimation();
            loginBtnLodingIv.setVisibility(View.GONE);
        }
        if (tvLogin != null) {
            tvLogin.setText("立即登录");
            tvLogin.setEnabled(true);
        }
    }

    /**
     * No null checks, so it relies on initView having bound the views and loaded mLodingAnim.
     */
    public void startAnim() {
        loginBtnLodingIv.setVisibility(View.VISIBLE);
        loginBtnLodingIv.setBackgroundResource(R.drawable.loadign_icon);
        tvLogin.setText("登录中...");
        loginBtnLodingIv.startAnimation(mLodingAnim);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in initReceiver.
        LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(mGwyTokenReceiver);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode and the results array are not consulted; only the current write-storage
        // grant decides whether the device ID check runs.
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            DeviceIDHelper.buildID(LoginActivity.this).check();
        }
    }

    public void gotoMainByLogined(Activity act) {
        // Entry point of the post-login chain: header setup and config fetch, then setConfig, map
        // type and MainActivity.
        initConfig(act);
    }

    private void initConfig(final Activity mContext) {
        LoginInfoBean loginInfoBean = LoginInfoBean.getInstance();
        // Without login info the chain stops here and the spinner keeps running.
        if (loginInfoBean == null) {
            LogX.e("---登录信息为空");
            return;
        }
        //网络配置

        Map<String, String> headers = new LinkedHashMap<String, String>();
        String authToken = loginInfoBean.getAccessToken();
        headers.put("Authorization", authToken);
        headers.put("clientType", "Android");
        headers.put("versionCode", String.valueOf(AppConfigGwy.getVersionCode()));

        HttpUtils.setHeaders(headers);

        String configApi = AppConfig.getConfigUrl(mContext);
        Log.e(TAG, "---mConfigApi:" + configApi);
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post().url(configApi).params(params).build().execute(new BaseCallback<ConfigBean>(ConfigBean.class) {

            @Override
            public void onResponse(ObjectResult<ConfigBean> bean) {
                ConfigBean result = null;
                if (bean != null) {
                    // A fresh config is accepted only with data and result code 1; it updates the
                    // cluster address when present, the saved config and the cluster flag. Any
                    // other reply or a transport error uses the saved config instead.
                    if (bean.getData() != null && bean.getResultCode() == 1) {
                        Log.e("zq", "获取网络配置成功，使用服务端返回的配置并更新本地配置");
                        result = bean.getData();
                        if (!TextUtils.isEmpty(result.getAddress())) {
                            PreferenceUtils.putString(mContext, "cluster_area", result.getAddress());
                        }
                        CoreManager.saveConfigBean(mContext, result);
                        MyApplication.IS_OPEN_CLUSTER = result.getIsOpenCluster() == 1;
                    } else {
                        Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                        result = CoreManager.readConfigBean(mContext);
                    }
                } else {
                    Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                    result = CoreManager.readConfigBean(mContext);
                }
                setConfig(mContext, result);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                ConfigBean result = CoreManager.readConfigBean(mContext);
                setConfig(mContext, result);
            }

        });
    }

    private void setConfig(Activity mContext, ConfigBean result) {
        // Config falls back from server to saved to default; only when all are missing does login
        // stop with a tip. A default config is saved so the next fallback can find it.
        if (result == null) {
            result = CoreManager.getDefaultConfig(mContext);
            if (result == null) {
                DialogHelper.tip(mContext, mContext.getString(com.selmeria.affair.R.string.tip_get_config_failed));
                stopAnim();
                return;
            } else {
                CoreManager.saveConfigBean(mContext, result);
            }
        }

        // An empty androidDisable value lets login go on; a non-empty one only stops the spinner
        // and leaves the user on this screen.
        if (TextUtils.isEmpty(result.getAndroidDisable())) {
            PreferenceUtils.putBoolean(LoginActivity.this, "login_from_act", true);
            HttpManager.doGet("ideal-new-user/api/user/map/resource", new HashMap(), new RxCallback(LoginActivity.this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    Log.d(TAG, "getmap onSuccess: " + result.data);
                    // Map resource 1 selects Tencent and 0 selects Baidu in both MapConfig and
                    // MapHelper; any other value keeps the current type, and errors still continue
                    // to MainActivity.
                    if (result.data.equals("1")) {
                        MapConfig.INSTANCE.setMapType(MapType.TENCENT);
                        MapHelper.setMapType(MapType.TENCENT);
                    }
                    if (result.data.equals("0")) {
                        MapConfig.INSTANCE.setMapType(MapType.BAIDU);
                        MapHelper.setMapType(MapType.BAIDU);
                    }
                    gotoMainActivity(mContext);
                }

                @Override
                public void onError(int code, String error) {
                    Log.d(TAG, "getmap onError: " + error);
                    gotoMainActivity(mContext);

                }
            });
        } else {
            stopAnim();
        }


    }


    /**
     * Starts scheduled location, opens MainActivity with no transition and finishes this screen,
     * ending the login flow.
     */
    private void gotoMainActivity(Activity mContext) {
        LocWSManager.getInstance().startScheduleLocation();
        stopAnim();
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(0, 0);
        mContext.finish();


    }

    /**
     * Delivered on the main thread; keeps the latest file path for onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFileEvent(FileEvent event) {
        tempPath = event.filePath;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10047 is handled; a saved path is installed, otherwise the version
        // check is run again if an XVersion exists.
        if (requestCode == 10047 && requestCode == 10047) {
            if (!TextUtils.isEmpty(tempPath)) {
                InstallApkUtil.install(LoginActivity.this, new File(tempPath));
            } else {
                if (xVersion != null) {
                    xVersion.check(false);
                }
            }
        }
    }


    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_clean:
                mPhoneEt.setText("");
                mPhoneCleanIv.setVisibility(View.INVISIBLE);
                // Refreshes the welcome line for an empty account after the phone is cleared.
                setUserAvatar("");
                break;
            case R.id.iv_password_clean:
                mPwdEt.setText("");
                mPwdCleanIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_password_show:
                // The flag passed is the state before the toggle, and it is flipped only after
                // EditTextUtil has switched the field.
                EditTextUtil.textShowOrHideNew(mPwdIsHide, mPwdEt, mPwdShowIv);
                mPwdIsHide = !mPwdIsHide;
                break;
            case R.id.tv_find_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                //登录
                submit();
                break;
            case R.id.tv_person_register:
                jumpTo(RegisterPersonActivity.class);
                break;
        }
    }

}
