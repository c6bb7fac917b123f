/*
 * Settings screen. It shows the masked login phone number and three switches stored in the
 * "ideal_link" preferences, plus click handlers that open account, help, font and about screens.
 * The hot-location switch saves locally and tells LocWSManager at once. The prompt-sound switch
 * first posts a mute flag to the server and only saves or rolls back once the reply arrives. The
 * IM prompt switch only saves locally. Company switching leaves through startActivityForResult and
 * returns through onActivityResult, which updates the User singleton and broadcasts the change.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selmeria.affair.R;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.activity.WebViewActivity;
import com.selmeria.common.entity.Organization;
import com.selmeria.common.entity.User;
import com.selmeria.entry.account.ChangePhoneNumberFirstActivity;
import com.selmeria.entry.common.utils.GuideSettingUtils;
import com.selmeria.entry.location.LocWSManager;
import com.selmeria.entry.rn.ReactInstanceManagerHelper;
import com.selmeria.helper.PreferHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.SpeechHelper;
import com.selmeria.widget.GLDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.me.FontSizeActivity;
import com.sk.weichat.xmpp.helloDemon.IntentWrapper;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "SettingActivity";
    /**
     * Set once in onCreate from SpeechHelper, before the layout is inflated; it is read only by
     * this activity's own onCheckedChanged.
     */
    private boolean mSupportSpeech;

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSupportSpeech = SpeechHelper.getInstance().isAvailable();
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {

        findViewById(com.selmeria.entry.gwy.R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView = (TextView) findViewById(io.realm.react.R.id.tv_title);
        textView.setText("设置");
        TextView tvPhoneNumber = findViewById(R.id.tv_phone_number);
        String phoneNum = LoginInfoBean.getInstance().getPhoneId();
        // Masks the middle four digits of an 11-digit run. For example, "13812345678" becomes
        // "138****5678": group 1 keeps the first three digits, the next four are dropped, and
        // group 2 keeps the last four. A string with no run of 11 digits passes through unchanged.
        String showPhoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        tvPhoneNumber.setText(showPhoneNum);

        SwitchButton sbHotLocation = findViewById(com.selmeria.entry.gwy.R.id.sb_hot_location);
        // Defaults to true when nothing is saved yet, while both speech switches default to false.
        boolean isHotLocation = (boolean) PreferHelper.getInfo(this, "ideal_link", "KEY_HOT_LOCATION", true);
        sbHotLocation.setChecked(isHotLocation);
        sbHotLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved before LocWSManager switches mode, so the stored value and
                // the running mode agree once the handler returns.
                PreferHelper.saveInfo(SettingActivity.this, "ideal_link", "KEY_HOT_LOCATION", isChecked);
                LocWSManager.getInstance().changeHotLocationMode(isChecked);
            }
        });

        SwitchButton sbAutoSpeech = findViewById(com.selmeria.entry.gwy.R.id.sb_auto_speech);
        boolean isAutoSpeech = (boolean) PreferHelper.getInfo(this, "ideal_link", "auto_speech", false);
        sbAutoSpeech.setChecked(isAutoSpeech);
        // The new state is not saved here. The preference changes only after the server accepts
        // it, so a failed request leaves the stored value as it was.
        sbAutoSpeech.setOnCheckedChangeListener((buttonView, isChecked) -> {

            Map<String, String> params = new HashMap<>();
            // The server flag is the inverse of the switch: on sends isAppMute "0", off sends "1".
            params.put("isAppMute", String.valueOf(!isChecked ? 1 : 0));

            params.put("access_token", coreManager.getSelfStatus().accessToken);
            HttpUtils.post().url(coreManager.getConfig().SET_APP_IS_MUTE)
                    .params(params).build()
                    .execute(new BaseCallback<String>(String.class) {
                        @Override
                        public void onResponse(ObjectResult<String> result) {
                            LogX.e("开启提示音====" + result);
                            // Only result code 1 counts as success; any other code is handled like
                            // a failure.
                            if ((result.getResultCode() == 1)) {
                                PreferHelper.saveInfo(SettingActivity.this, "ideal_link", "auto_speech", isChecked);
                                showToast((!isChecked ? "关闭" : "开启") + "提示音成功");
                            } else {
                                // setCheckedNoEvent flips the switch back without firing this
                                // listener again; a normal setChecked would send a second request
                                // for the reverted state.
                                sbAutoSpeech.setCheckedNoEvent(!isChecked);
                                showToast((!isChecked ? "关闭" : "开启") + "提示音失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            sbAutoSpeech.setCheckedNoEvent(!isChecked);
                            // A network error takes the same rollback as a rejected request,
                            // restoring the switch to its position before the tap.
                            showToast((isChecked ? "开启" : "关闭") + "提示音失败");
                        }
                    });
        });

        SwitchButton sbIMAutoSpeech = findViewById(com.selmeria.entry.gwy.R.id.sb_im_auto_speech);
        boolean isIMAutoSpeech = (boolean) PreferHelper.getInfo(this, "ideal_link", "im_auto_speech", false);
        sbIMAutoSpeech.setChecked(isIMAutoSpeech);
        // No server call for this switch; the value is written straight to preferences.
        sbIMAutoSpeech.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferHelper.saveInfo(SettingActivity.this, "ideal_link", "im_auto_speech", isChecked);
            }
        });
    }

    /**
     * If speech is unavailable, it forces the button off and shows a toast; otherwise it writes
     * the same "auto_speech" key the prompt-sound switch uses. Forcing an already-off button off
     * changes nothing, so it fires no further change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!mSupportSpeech) {
            buttonView.setChecked(false);
            showToast(com.sk.weichat.R.string.not_support_auto_speech);
        } else {
            PreferHelper.saveInfo(SettingActivity.this, "ideal_link", "auto_speech", isChecked);
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the company chooser's reply.
     */
    private static final int REQUEST_CHOOSE_COMPANY = 101;

    public void switchCompany(View view) {
        startActivityForResult(new Intent(this, CompanyChooseActivity.class), REQUEST_CHOOSE_COMPANY);
    }

    public void changePassword(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    public void gotoGuideMD(View view) {
        GuideSettingUtils.goToURL(this);
    }

    public void gotoDestoryUser(View view) {
        startActivity(new Intent(this, DestroyUserActivity.class));
    }

    public void about(View view) {
        AboutActivity.gotoActivity(this);
    }

    public void textFontSetting(View view) {
        startActivity(new Intent(this, FontSizeActivity.class));
    }

    public void setIntentWrapper(View view) {
        IntentWrapper.whiteListMatters(this, "");
    }

    public void escapeClause(View view) {
        // Opens the escape-clause page in WebViewActivity; the extras give the page title, the
        // back-button label, the page address and a read flag.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(com.sk.weichat.R.string.escape_clause));
        intent.putExtra("back_title", "设置");
        intent.putExtra("url", "https://docs.example/privacy.html");
        intent.putExtra("is_read", true);
        startActivity(intent);

    }

    public void goPhoneView(View view) {
        ChangePhoneNumberFirstActivity.launch(this);
    }

    public void logout(View view) {
        // The cancel button's handler is empty. The confirm lambda resets the React package state
        // first and then broadcasts through BaseApplication.broadcastLogin.
        GLDialog.build(this).setTitle("退出登录")
                .setMsg("是否退出当前账号？")
                .setLeftButton("取消", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).setRightButton("确定", () -> {
            ReactInstanceManagerHelper.getInstance().resetRectPackage(SettingActivity.this);

            BaseApplication.broadcastLogin(this);

        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so a cancelled chooser, whose data may be null,
        // never reaches the getParcelableExtra call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_COMPANY:
                    Organization value = data.getParcelableExtra("value");
                    User user = User.getInstance();
                    // The group id and organisation are set on the User singleton before the
                    // broadcast, so receivers of "action_switch_company" already see the new
                    // company.
                    user.groupId = value.id;
                    user.setOrg(value);
                    sendBroadcast(new Intent("action_switch_company"));
                    //这里只需要处理broadcast即可
                    break;
                default:
                    break;
            }
        }
    }
}
