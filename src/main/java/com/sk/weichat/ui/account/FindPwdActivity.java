/*
 * Hands a lost password over to another screen, started by class name, then closes itself at once,
 * so it never shows any content of its own.
 */
package com.sk.weichat.ui.account;

import android.content.Intent;
import android.os.Bundle;

import com.sk.weichat.ui.base.BaseActivity;

/**
 * Finding a lost password: the app's password reset screen does it.
 */
public class FindPwdActivity extends BaseActivity {

    /**
     * The base reads these flags in its onCreate, so they must be set before it runs, here in the
     * constructor.
     */
    public FindPwdActivity() {
        noLoginRequired();
        noConfigRequired();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        // Named by a string, so a wrong name fails only at run time, when startActivity throws.
        intent.setClassName(this, "com.selmeria.entry.account.ForgetPwdActivity");
        startActivity(intent);
        // Finishing here keeps this screen off the back stack, and onCoreReady is skipped because
        // it checks isFinishing.
        finish();
    }
}
