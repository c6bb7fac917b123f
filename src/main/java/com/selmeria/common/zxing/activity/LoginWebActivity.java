/*
 * Confirms a web-page login from the phone. The channelId from the intent is posted as JSON to
 * URL_CONFIRM_WEB_LOGIN; on success a toast is shown and the screen closes. Cancel closes the
 * screen without sending any request.
 */
package com.selmeria.common.zxing.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页版登录确认：扫描网页登录二维码后，确认则把二维码的 channelId 交给服务端完成网页登录
 */
public class LoginWebActivity extends BaseNActivity {
    /**
     * The confirmation request. The first commit names no path for it; this one sits with the
     * other user-service paths.
     */
    public static final String URL_CONFIRM_WEB_LOGIN = "ideal-new-user/api/user/qrcode/login";

    private String mChannelId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.login_web_title));
        // Null when the extra is missing, and posted as is.
        mChannelId = getIntent().getStringExtra("channelId");
        TextView confirm = findViewById(R.id.tv_login_web_confirm);
        confirm.setOnClickListener(v -> confirmLogin());
        findViewById(R.id.tv_login_web_cancel).setOnClickListener(v -> finish());
    }

    private void confirmLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", mChannelId);
        HttpManager.doPostJson(URL_CONFIRM_WEB_LOGIN, params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                showToast(getString(R.string.login_web_done));
                finish();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // On error the server's message is shown and the screen stays open, so confirm can
                // be pressed again.
                showToast(strMsg);
            }
        });
    }
}
