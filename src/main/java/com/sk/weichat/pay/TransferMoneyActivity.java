package com.sk.weichat.pay;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Transferring money to "userId" ("nickName"). No payment service is open to this app, so the
 * page says so and transfers nothing.
 */
public class TransferMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.transfer_title));
        SimplePage.text(body, getString(R.string.transfer_to, getIntent().getStringExtra("nickName")));
        SimplePage.text(body, getString(R.string.payment_not_open));
    }
}
