package com.selmeria.attendance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * A one-pixel window kept open while the screen is off, so that the system treats the app as
 * being in the foreground and keeps the attendance sampling alive. It closes on the
 * "action_finish" broadcast that the sampling service sends when the screen comes back on.
 */
public class OnePixelActivity extends Activity {

    public static final String ACTION_FINISH = "action_finish";

    private BroadcastReceiver mFinishReceiver;

    /**
     * Opens the one-pixel window from a non-activity context.
     */
    public static void startOnePixel(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        ContextCompat.registerReceiver(this, mFinishReceiver, new IntentFilter(ACTION_FINISH),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        if (mFinishReceiver != null) {
            unregisterReceiver(mFinishReceiver);
            mFinishReceiver = null;
        }
        super.onDestroy();
    }
}
