/*
 * Runs the personal-account registration screen. It checks the phone, code, password, name and
 * ID-card fields, fetches an RSA public key and encrypts the trimmed password with it. It then
 * posts the form as JSON and opens LoginActivity on success. A separate button requests an SMS
 * code for the entered phone and starts a countdown on that button. Every click is routed through
 * one onClick switch keyed by view id. Text and focus changes on the inputs only re-enable the
 * commit button, so commit() is the one place where the input is checked.
 */
package com.selmeria.entry.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.bean.KeyData;
import com.selmeria.common.activity.WebViewActivity;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.retrofit.client.converter.GsonUtil;
import com.selmeria.common.utils.IdcardUtils;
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

/**
 * 注册人员
 */
public class RegisterPersonActivity extends BaseNActivity implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Starts true, meaning the password field begins masked. The iv_password_show case passes the
     * current value to EditTextUtil before flipping it, so the helper always sees the state from
     * before the tap.
     */
    private boolean mPwdIsHide = true;

    ClearEditText etPhone;
    ClearEditText etVerifyCode;
    TextView tvGetCode;
    LinearLayout llVerityCode;
    ClearEditText etSetPassword;
    ImageView ivPasswordShow;

    ClearEditText etName;
    ClearEditText etCardNo;
    TextView tvCommit;
    ImageView forgetIvLoading;
    CheckBox cbSavePwd;
    TextView tvProtocol;
    ImageView  ivBack;

    /**
     * Supplies the layout that the base activity is expected to inflate, which is why onCreate can
     * call findViewById straight after super.onCreate.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_person_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups must run after super.onCreate, because the content view comes from
        // getContentViewId and is only in place once the base class has set it.
        etPhone = findViewById(R.id.et_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        llVerityCode = findViewById(R.id.ll_verity_code);
        etSetPassword = findViewById(R.id.et_set_password);
        ivPasswordShow = findViewById(R.id.iv_password_show);
        etName = findViewById(R.id.et_name);
        etCardNo = findViewById(R.id.et_card_no);
        tvCommit = findViewById(R.id.tv_commit);
        forgetIvLoading = findViewById(R.id.forget_iv_loading);
        cbSavePwd = findViewById(R.id.cb_save_pwd);
        tvProtocol = findViewById(R.id.tv_protocol);
        ivBack = findViewById(io.realm.react.R.id.iv_back);


        // All five clickable views share one listener, and onClick tells them apart by view id.
        // Any new button needs a matching case there.
        tvGetCode.setOnClickListener(this::onClick);
        ivPasswordShow.setOnClickListener(this::onClick);
        tvCommit.setOnClickListener(this::onClick);
        tvProtocol.setOnClickListener(this::onClick);
        ivBack.setOnClickListener(this::onClick);


        // Each input gets the activity as its focus listener plus a TextWatcher. Both paths end in
        // checkForm.
        initListener(etPhone);
        initListener(etName);
        EditTextUtil.setEditTextInputSpace(etName);
        initListener(etSetPassword);
        initListener(etVerifyCode);
        initListener(etCardNo);

        // Only the span from index 0 to 2 is recoloured, which covers the first two characters.
        // The rest of the text keeps the TextView's own colour.
        SpannableStringBuilder agree = new SpannableStringBuilder();
        agree.append("同意《用户协议与隐私政策》");
        agree.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(agree);


    }


    /**
     * Registers the focus listener and a watcher whose afterTextChanged calls checkForm once per
     * edit. The before and on-change hooks are left empty.
     */
    private void initListener(EditText editText){
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkForm();
            }
        });
    }

    /**
     * Enables the commit button on every call whatever the field contents, so the button never
     * blocks an incomplete form. Rejection happens in commit() through toasts.
     */
    private void checkForm() {
        tvCommit.setEnabled(true);
    }



    /**
     * 判断是否可以提交了
     *
     * @return 能否提交
     */
    private boolean canCommit() {
        // Uses raw, untrimmed lengths. The phone must be exactly 11 characters, the code 6, the
        // password 6 to 20 (5 fails, 20 passes), the name non-blank and at most 10, and the card
        // number exactly 18.
        if (etPhone.getText().toString().length() != 11) {
            return false;
        }

        if (etVerifyCode.getText().toString().length() != 6) {
            return false;
        }

        if (etSetPassword.getText().toString().length() < 6 | etSetPassword.getText().toString().length() > 20) {
            return false;
        }

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {

            return false;
        }
        if (etName.getText().toString().length() > 10) {

            return false;
        }
        if (etCardNo.getText().toString().length() != 18) {

            return false;
        }

        return true;
    }

    private void commit() {
        // The checks run in order and stop at the first failure, so the user sees one toast per
        // tap. Phone, code and name are read untrimmed here, while the password length uses the
        // trimmed text.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            //手机号不能为空
            showToast("请输入手机号码");
            return;
        }

        if (!StringUtils.checkPhoneNumber(etPhone.getText().toString())) {
            showToast("手机号码输入有误");
            //手机验证
            return;
        }

        if (etVerifyCode.getText().toString().length() != 6) {
            showToastNew("请输入6位字符的验证码");
            //验证码
            return;
        }

        // The password must be 6 to 20 characters long, and this length is measured after
        // leading and trailing spaces are trimmed.
        if (getText(etSetPassword).length() < 6 | getText(etSetPassword).length() > 20) {
            showToast("密码长度为6-20");
            //密码
            return;
        }

        if (TextUtils.isEmpty(etName.getText().toString())) {
            //姓名
            showToast("请输入姓名");
            return;
        }


        // The ID number is checked with the 18-digit validator before any network call. A wrong
        // length or format stops here.
        if (!IdcardUtils.validateIdCard18(etCardNo.getText().toString())) {
            //身份证号
            showToast("身份证号码格式不正确");
            return;
        }
        // The public key arrives asynchronously, and encryption plus the register request happen
        // only in its onSuccess. If fetching the key fails, the callback's onError just shows the
        // message and nothing is posted.
        PublicRSAUtils.INSTANCE.getRSAConstant(this, new PublicRSAUtils.CallBack() {
            @Override
            public void onSuccess(KeyData rsaData) {
                String password="";
               try {
                     // Encrypts the trimmed password, so leading or trailing spaces typed by the
                     // user are not part of the stored secret.
                     password= RSAUtil.encryptWithPublicKey(getText(etSetPassword),rsaData.getPublicKey() );
               } catch (Exception e) {
                   e.printStackTrace();
                   // This unqualified call resolves to the enclosing CallBack's onError below. It
                   // shows the encryption-error text as a toast, and the return skips the request.
                   onError(0,"加密异常");
                   return;
               }

                // Every value except password is the trimmed plain text. The password slot holds
                // the RSA ciphertext, and needDecrypt is sent as true alongside it.
                Map<String, Object> map = new HashMap<>();
                map.put("type",1);
                map.put("username", getText(etName));
                map.put("idCard", getText(etCardNo));

                map.put("verifyCode",getText(etVerifyCode) );
                map.put("phoneId",getText(etPhone) );
                map.put("password",password );
                map.put("needDecrypt",true );


                // The map is serialised with the retrofit converter's Gson and posted as the JSON
                // body. On success, finish() removes this screen so Back from LoginActivity does
                // not return to the filled form.
                HttpManager.doPostJson("ideal-new-user/api/public/user/register", GsonUtil.buildGson().toJson(map), new RxCallback(RegisterPersonActivity.this.mActivity, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        LogX.e("getLoginInfo---" + "成功");
                        RegisterPersonActivity.this.showToast("注册成功");
                        Intent appInitActivity = new Intent(RegisterPersonActivity.this.mActivity, LoginActivity.class);
                        RegisterPersonActivity.this.startActivity(appInitActivity);
                        RegisterPersonActivity.this.finish();
                    }
                    @Override
                    public void onError(int error, String msg) {
                        LogX.e("orgSelectChoose---" + "失败");
                        RegisterPersonActivity.this.showToastNew(msg);
                    }
                });



            }

            @Override
            public void onError(int status, String errMsg) {
                showToast(errMsg);
            }
        });


    }




    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        checkForm();
    }

    /**
     * Trims only the ends, so an inner space survives, as in "a b".
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Trims the ends and then removes every inner space, so "138 0013 8000" becomes
                // "13800138000" before it is checked and sent.
                String phone = etPhone.getText().toString().trim().replaceAll(" ", "");

                if (TextUtils.isEmpty(phone)) {
                    showToast(com.sk.weichat.R.string.tip_phone);
                    // Re-enabling on each early return keeps the button usable after a rejected
                    // number.
                    tvGetCode.setEnabled(true);
                    return;

                }


                if (!StringUtils.checkPhoneNumber(phone)) {

                    //验证手机号
                    showToast(com.sk.weichat.R.string.tip_phonewrong);
                    tvGetCode.setEnabled(true);
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("phoneId", phone);
                params.put("type", 1);
                // The button is disabled only after the server confirms the send.
                // CountDownTimerUtil then drives the button's countdown, and onError re-enables it
                // so the user can retry.
                HttpManager.doGet("ideal-new-user/api/public/sms/send", params, new RxCallback(this, true) {
                    @Override
                    public void onSuccess(RxResult result) {
                        LogX.e("getLoginInfo---" + "成功");
                        RegisterPersonActivity.this.showToast("验证码已发送");
                        tvGetCode.setEnabled(false);
                        new CountDownTimerUtil(tvGetCode).start();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        LogX.e("orgSelectChoose---" + "失败");
                        RegisterPersonActivity.this.showToastNew(msg);
                        tvGetCode.setEnabled(true);
                    }
                });



                break;
            case R.id.iv_password_show:
                // Passes the state from before the tap, then flips the flag, so consecutive taps
                // alternate between showing and hiding the password.
                EditTextUtil.textShowOrHideNew(mPwdIsHide, etSetPassword,
                        ivPasswordShow);
                mPwdIsHide = !mPwdIsHide;
                break;
            case R.id.tv_protocol:
                // Opens WebViewActivity with a title, a fixed URL and is_read set to true, passed
                // as extras.
                Intent agreement = new Intent(this, WebViewActivity.class);
                agreement.putExtra("title", getString(com.sk.weichat.R.string.escape_clause));
                agreement.putExtra("url", "https://docs.example/privacy.html");
                agreement.putExtra("is_read", true);
                startActivity(agreement);
                break;
            case R.id.tv_commit:

                // The checkbox has to be ticked before commit() runs at all. An unticked box only
                // shows a toast.
                if (!cbSavePwd.isChecked()) {

                    showToast("请阅读用户协议");
                    return;
                }
                commit();
                break;
            // This id comes from the io.realm.react resource class, matching the lookup done in
            // onCreate.
            case io.realm.react.R.id.iv_back:
                finish();
                break;

        }
    }
}
