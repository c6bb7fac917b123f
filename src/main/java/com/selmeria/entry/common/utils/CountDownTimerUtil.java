/*
 * Runs a 60-second countdown on a verify-code TextView, disabling it and showing the seconds left
 * on each tick, then re-enabling it with the get-again text at the end. The constructor does not
 * start the timer; the caller must call start().
 */
package com.selmeria.entry.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selmeria.entry.gwy.R;

import java.text.MessageFormat;

/**
 * 验证码发送模块倒计时
 */
public class CountDownTimerUtil extends CountDownTimer {

    boolean mCanGetCode = true;     // 是否可以获取验证码
    TextView tvGetCode;

    public CountDownTimerUtil(TextView tvGetCode) {
        // 60,000 ms in total, with a tick every 1,000 ms.
        super(60 * 1000, 1 * 1000);
        this.tvGetCode = tvGetCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCanGetCode = false;
        // 显示倒计时
        long l = millisUntilFinished / 1000;
        tvGetCode.setEnabled(false);
        tvGetCode.setText(MessageFormat.format("{0}{1}重新获取", l, "s"));
    }

    @Override
    public void onFinish() {
        mCanGetCode = true;
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.get_verify_code_again);
    }
}
