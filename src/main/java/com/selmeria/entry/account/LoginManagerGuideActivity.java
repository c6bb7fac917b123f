/*
 * Guide screen for signing in to the management side, shown with its back button hidden. The only
 * exit offered is a close icon in the title bar, which finishes the screen and opens
 * LoginActivity.
 */
package com.selmeria.entry.account;

import android.os.Bundle;
import android.view.View;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;

public class LoginManagerGuideActivity extends BaseNActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_manager_guide;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreTitle("");
        setTitle("登录管理端指引");
        // INVISIBLE hides the back button but keeps its space in the layout.
        findViewById(R.id.tv_back).setVisibility(View.INVISIBLE);
        getTitleView().getRightImageView().setImageResource(com.sk.weichat.R.drawable.icon_close);
        getTitleView().getRightImageView().setVisibility(View.VISIBLE);
        getTitleView().getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so jumpTo still runs afterwards in the
                // same click.
                finish();
                jumpTo(LoginActivity.class);
            }
        });
    }
}
