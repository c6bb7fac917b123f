package com.sk.weichat.ui.me.redpacket;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Sending a red packet. No payment service is open to this app, so the page says so and sends
 * nothing.
 */
public class SendRedPacketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.red_packet_title));
        SimplePage.text(body, getString(R.string.payment_not_open));
    }
}
