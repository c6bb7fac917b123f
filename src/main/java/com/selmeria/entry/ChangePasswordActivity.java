/*
 * Changes the user's password from three input fields. Tapping the title bar's right text
 * validates the fields, fetches a public key through PublicRSAUtils, RSA-encrypts the old and new
 * passwords, and posts them as a form. On success it shows a toast, sends the login broadcast
 * through EntryApplication and finishes. Failures from key fetching, encryption or the request are
 * shown as toasts.
 */
package com.selmeria.entry;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.selmeria.bean.KeyData;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.http.encrypt.RSAUtil;
import com.selmeria.utils.PublicRSAUtils;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseNActivity {
    EditText mOldPassword;
    EditText mNewPassword;
    EditText mNewAgainPassword;

    @Override
    protected int getContentViewId() {
        return R.layout.change_password_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setPreTitle("");
        setTitle("修改密码");
        mOldPassword = findViewById(R.id.old_password);
        mNewPassword = findViewById(R.id.new_password);
        mNewAgainPassword = findViewById(R.id.new_again_password);

        getTitleView().showRightText("确定");
        setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (checkNewPassword()) {
                    uploadNewPassword();
                }
            }
        });
    }

    /**
     * 输入框的校验处理
     */
    private boolean checkNewPassword() {
        // Checks run in a fixed order and stop at the first failure with its own toast: old empty,
        // old shorter than 6, new empty, new shorter than 6, new equal to old, confirmation empty,
        // confirmation shorter than 6, mismatch. For example, old "abc123" with new "abc123"
        // passes the length checks and stops at the equality check.
        if (mOldPassword.getText().toString().isEmpty()) {
            showToast("原密码不能为空");
            return false;
        }
        if (mOldPassword.getText().toString().length() < 6) {
            showToast("原密码不能少于6位");
            return false;
        }
        if (mNewPassword.getText().toString().isEmpty()) {
            showToast("新密码不能为空");
            return false;
        }
        if (mNewPassword.getText().toString().length() < 6) {
            showToast("新密码不能少于6位");
            return false;
        }
        if(mNewPassword.getText().toString().equals(mOldPassword.getText().toString())) {
            showToast("修改密码不能与原密码一致");
            return false;
        }
        if (mNewAgainPassword.getText().toString().isEmpty()) {
            showToast("确认新密码不能为空");
            return false;
        }
        if (mNewAgainPassword.getText().toString().length() < 6) {
            showToast("确认新密码不能少于6位");
            return false;
        }
        if (!mNewPassword.getText().toString().equals(mNewAgainPassword.getText().toString())) {
            showToast("新密码与确认新密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 修改新密码的接口
     */
    private void uploadNewPassword() {

        //获取常量的公钥
        PublicRSAUtils.INSTANCE.getRSAConstant(mActivity, new PublicRSAUtils.CallBack() {

            @Override
            public void onSuccess(KeyData keyData) {
                try {
                    // Only the old and new passwords are sent, each encrypted with the fetched
                    // key; the confirmation is left out because validation already made it equal
                    // to the new one. needDecrypt is sent as the string "true".
                    Map<String, String> params = new HashMap<>();
                    params.put("password", RSAUtil.encryptWithPublicKey(mOldPassword.getText().toString(),keyData.getPublicKey()));
                    params.put("newPassword", RSAUtil.encryptWithPublicKey(mNewPassword.getText().toString(),keyData.getPublicKey()));
                    params.put("needDecrypt",String.valueOf(true));


                    HttpManager.doPostForm("ideal-new-user/api/user/password/reset", params, new RxCallback(mActivity, false) {
                        @Override
                        public void onSuccess(RxResult rxResult) {
                            showToast("修改密码成功");
                            //发送广播，修改密码成功
                            EntryApplication.broadcastLogin(ChangePasswordActivity.this);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });
                } catch (Exception ex) {
                    // An encryption failure goes to the outer onError with code 0, so the user
                    // sees the encryption-error toast and no request is sent.
                    ex.printStackTrace();
                    onError(0,"加密异常");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });

    }
}
