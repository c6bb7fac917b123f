/*
 * Password-reset screen. The user asks for an SMS code for a phone number, then submits that code
 * with a new password typed twice. getVerfiyCode checks the phone and sends a GET request. commit
 * checks every field, fetches a public key through PublicRSAUtils, encrypts the password with it
 * and posts the reset as JSON. startAnim and stopAnim bracket the submission and disable the
 * commit button while it runs, and each exit path from commit ends in stopAnim.
 */
package com.selmeria.entry.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.bean.KeyData;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.retrofit.client.converter.GsonUtil;
import com.selmeria.common.utils.Util;
import com.selmeria.entry.common.utils.CountDownTimerUtil;
import com.selmeria.entry.common.utils.EditTextUtil;
import com.selmeria.entry.common.utils.StringUtils;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.http.encrypt.RSAUtil;
import com.selmeria.utils.LogX;
import com.selmeria.utils.PublicRSAUtils;
import com.sk.weichat.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseNActivity implements View.OnClickListener {

    private ClearEditText mPhoneEt;
    private ClearEditText mCodeEt;
    private ClearEditText mPwdEt;
    private ClearEditText mConfirmPwdEt;
    private TextView mGetCodeTv;
    private ImageView mLoadingIv;
    private Animation mLodingAnim;
    private TextView mCommitTv;
    private ImageView mPwdShowIv;
    private ImageView mConfirmShowIv;
    /**
     * Each flag tracks whether its field's text is hidden right now; it is passed to EditTextUtil
     * and then toggled.
     */
    private boolean mPwdIsHide = true;
    private boolean mRePwdIsHide = true;
    private boolean mCanGetCode = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.translucentStatus(this);
        initView();
        setPreTitle("");
        setTitle("找回密码");
    }

    private void initView() {
        mPhoneEt = (ClearEditText) findViewById(R.id.et_phone);
        mCodeEt = (ClearEditText) findViewById(R.id.forget_et_verify_code);
        mPwdEt = (ClearEditText) findViewById(R.id.et_set_password);
        mConfirmPwdEt = (ClearEditText) findViewById(R.id.et_confirm_pwd);
        mGetCodeTv = (TextView) findViewById(R.id.forget_tv_get_code);
        mLoadingIv = (ImageView) findViewById(R.id.forget_iv_loading);
        mCommitTv = (TextView) findViewById(R.id.tv_commit);
        // The rotate animation is loaded once and reused by each startAnim call.
        mLodingAnim = AnimationUtils.loadAnimation(this, com.selmeria.affair.R.anim.anim_rotate_refresh);
        mPwdShowIv = (ImageView) findViewById(R.id.iv_password_show);
        mConfirmShowIv = (ImageView) findViewById(R.id.iv_repassword_show);

        mPwdShowIv.setOnClickListener(this);
        mCommitTv.setOnClickListener(this);
        mConfirmShowIv.setOnClickListener(this);
        mGetCodeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_tv_get_code:
                getVerfiyCode();
                break;
            case R.id.iv_password_show:
                // The current flag is passed first and flipped afterwards, so the next tap does
                // the opposite.
                EditTextUtil.textShowOrHide(mPwdIsHide, mPwdEt, mPwdShowIv);
                mPwdIsHide = !mPwdIsHide;
                break;
            case R.id.iv_repassword_show:
                EditTextUtil.textShowOrHide(mRePwdIsHide, mConfirmPwdEt, mConfirmShowIv);
                mRePwdIsHide = !mRePwdIsHide;

                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    //获取验证码
    private void getVerfiyCode() {
        // The button is disabled first so repeated taps can't send several requests. Each early
        // return and the error callback enable it again.
        mGetCodeTv.setEnabled(false);
        // Trims the text and strips every space, e.g. "138 1234 5678" becomes "13812345678".
        String phone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(com.sk.weichat.R.string.tip_phone);
            mGetCodeTv.setEnabled(true);
            return;
        }
        if (!StringUtils.checkPhoneNumber(phone)) {
            showToast(com.sk.weichat.R.string.tip_phonewrong);
            mGetCodeTv.setEnabled(true);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("phoneId", phone);
        param.put("type", 2);

        HttpManager.doGet("ideal-new-user/api/public/sms/send", param, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogX.e("getLoginInfo---成功");
                showToast("验证码已发送");
                // On success the button stays disabled, and CountDownTimerUtil takes over the
                // view; this method never enables it again.
                mGetCodeTv.setEnabled(false);
                CountDownTimerUtil countDownTimerUtil = new CountDownTimerUtil(mGetCodeTv);
                countDownTimerUtil.start();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e("orgSelectChoose---失败");
                showToast(msg);
                mGetCodeTv.setEnabled(true);
            }
        });
    }

    private void commit() {

        // startAnim runs before the checks, so each failed check must call stopAnim to make the
        // commit button usable again.
        startAnim();
        String phone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");

        if (TextUtils.isEmpty(phone)) {
            showToast(com.sk.weichat.R.string.tip_phone);
            stopAnim();
            return;
        }

        // After spaces are removed the phone must be exactly 11 characters, the code exactly 6,
        // and the trimmed password 6 to 18; for example, 5 or 19 characters are rejected.
        if (phone.length() != 11) {
            showToast(com.sk.weichat.R.string.tip_phonewrong);
            stopAnim();
            return;
        }

        String code = mCodeEt.getText().toString().trim();
        if (code.length() != 6) {
            showToast(com.sk.weichat.R.string.tip_valid_code);
            stopAnim();
            return;
        }

        String password = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(com.sk.weichat.R.string.tip_set_password);
            stopAnim();
            return;
        }
        if (password.length() < 6 || password.length() > 18) {
            showToast(com.sk.weichat.R.string.tip_set_valid_password);
            stopAnim();
            return;
        }
        String rePassword = mConfirmPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(rePassword)) {
            showToast(com.sk.weichat.R.string.tip_repassword);
            stopAnim();
            return;
        }
        // Both values are trimmed before comparing, so passwords that differ only in outer spaces
        // count as the same.
        if (!rePassword.equals(password)) {
            showToast(com.sk.weichat.R.string.tip_password_same);
            stopAnim();
            return;
        }


        //公钥加密
        String finalPhone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
        PublicRSAUtils.INSTANCE.getRSAConstant(this, new PublicRSAUtils.CallBack() {
            @Override
            public void onSuccess(KeyData data) {
                String enPassword;
                try {
                    // The password is encrypted with the public key from the server; only the
                    // encrypted text goes into the request.
                    enPassword = RSAUtil.encryptWithPublicKey(password, data.getPublicKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calls this callback's own onError with code 0, so an encryption failure
                    // takes the same toast-and-stopAnim path as a failed key fetch.
                    onError(0, "加密异常");
                    return;
                }

                Map<String, Object> param = new HashMap<>();
                // The code is read again from the field when the key arrives, not taken from the
                // checked code variable.
                param.put("verifyCode", mCodeEt.getText().toString().trim());
                param.put("password", enPassword);
                param.put("phoneId", finalPhone);
                param.put("needDecrypt", true);

                HttpManager.doPostJson("ideal-new-user/api/public/user/password/forget", GsonUtil.buildGson().toJson(param), new RxCallback(mActivity, true) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        LogX.e("getLoginInfo---成功");
                        stopAnim();
                        showToast("修改密码成功");
                        Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                        // CLEAR_TOP closes the activities above LoginActivity, this one included,
                        // when LoginActivity is already in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogX.e("orgSelectChoose---失败");
                        showToast(msg);
                        stopAnim();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e("orgSelectChoose---失败");
                showToast(msg);
                stopAnim();
            }
        });
    }

    /**
     * Puts back the idle look: hides the spinner, restores the commit label and enables the button
     * again. Every path in commit that doesn't succeed calls it.
     */
    public void stopAnim() {
        mLoadingIv.setBackgroundResource(R.drawable.loadign_icon);
        mLoadingIv.clearAnimation();
        mLoadingIv.setVisibility(View.GONE);
        mCommitTv.setText(getString(com.sk.weichat.R.string.forget_commit));
        mCommitTv.setEnabled(true);
    }

    /**
     * Shows the spinner and the in-progress label and disables commit, so a second tap can't start
     * another submission while one runs.
     */
    public void startAnim() {
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingIv.setBackgroundResource(R.drawable.loadign_icon);
        mCommitTv.setText(getString(com.sk.weichat.R.string.forget_commiting));
        mLoadingIv.startAnimation(mLodingAnim);
        mCommitTv.setEnabled(false);
    }
}
