/*
 * Shows an attendance-device screen with the device name bound for attendance, this handset's own
 * identifier, and a title-bar action whose label depends on the binding status. resetValue fills
 * both views. For status 2 it starts a once-a-minute countdown that mUpdateRunnable runs on
 * mHandler. The two share mLeftMinute, mFormatUnbinding and the handler. The receiver registered
 * in onCreate and any pending tick are both released in onDestroy.
 */
package com.selmeria.entry;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.selmeria.affair.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.DeviceIDHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.TitleView;

import java.text.MessageFormat;

public class DeviceActivity
        extends BaseNActivity
        implements TitleView.TitleListener {
    private static final String TAG = DeviceActivity.class.getSimpleName();


    private TextView mAttendanceDeviceTv;
    private TextView mCurrentDeviceTv;

    private int mLeftMinute;
    private String mFormatUnbinding;
    private Handler mHandler = new Handler();
    /**
     * Starts at -100, which none of the handled statuses use; resetValue overwrites it only when
     * puid is nonzero.
     */
    private int mStatus = -100;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once because resetValue and every countdown tick format the remaining time with
        // it.
        mFormatUnbinding = getString(R.string.format_unbinding);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_switch_company");

        registerReceiver(mUpdateReceiver, intentFilter);

        initView();
    }

    private void initView() {
        setPreTitle("");
        setTitle("考勤设备");
        getTitleView().setListener(this);

        mAttendanceDeviceTv = findViewById(com.selmeria.entry.gwy.R.id.tv_attendance_device);
        mCurrentDeviceTv = findViewById(com.selmeria.entry.gwy.R.id.tv_current_device);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Requires onCreate to have run, since it writes to views found in initView. If puid is 0,
     * only the local identifier is shown and the right title text is hidden. Status 0 shows the
     * unbound label with a bind action. Status 1 keeps the given name with an unbind action.
     * Status 2 shows the countdown text. Any other status keeps deviceName and leaves the right
     * text as it was.
     */
    public void resetValue(int puid, int status, String deviceName) {
        // Cancels any pending tick first, so repeated calls cannot leave two countdown chains
        // writing to the same view.
        mHandler.removeCallbacks(mUpdateRunnable);

        boolean hasUID = (puid != 0);
        String local_device_uuid = DeviceIDHelper.buildID(this).getUUID("BindImeiFragment->resetValue()");
        // When the identifier text equals this permission-prompt label, tapping it requests
        // storage write permission with request code 21. Otherwise the listener is cleared so a
        // prompt from an earlier call does not linger.
        if ("无权限(去授权)".equals(local_device_uuid)) {
            mCurrentDeviceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(DeviceActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            },
                            21);
                }
            });
        } else {
            mCurrentDeviceTv.setOnClickListener(null);
        }
        mCurrentDeviceTv.setText(local_device_uuid);
        if (!hasUID) {
            getTitleView().hideRightText();
        } else {
            mStatus = status;
            if (status == 0) {
                deviceName = getString(R.string.unbind);
                getTitleView().showRightText(getString(R.string.bind));
            } else if (status == 1) {
                getTitleView().showRightText(getString(R.string.unbind_1));
            } else if (status == 2) {
                // Splits minutes into hours and minutes: 125 gives 125/60 = 2 and 125%60 = 5,
                // shown as "2:5" because MessageFormat does not zero-pad.
                Object[] strings = {MessageFormat.format("{0}:{1}", mLeftMinute / 60, mLeftMinute % 60)};
                deviceName = formatString(mFormatUnbinding, strings);

                mHandler.postDelayed(mUpdateRunnable, 1000 * 60);

                getTitleView().showRightText(getString(com.sk.weichat.R.string.withdrew));
            }
            mAttendanceDeviceTv.setText(deviceName);
            mCurrentDeviceTv.setText(local_device_uuid);
        }
    }

    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, intent == null ? null : intent.toString());
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("action_switch_company".equals(action)) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the runnable cannot fire after the activity is destroyed.
        mHandler.removeCallbacks(mUpdateRunnable);
        unregisterReceiver(mUpdateReceiver);
    }

    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAttendanceDeviceTv == null) {
                mHandler.removeCallbacks(mUpdateRunnable);
                return;
            }

            // Each tick removes one minute while more than one remains. Starting from 3, the ticks
            // show "0:2" and then "0:1". The next tick sees 1, switches to the unbound label and
            // stops reposting.
            if (mLeftMinute > 1) {
                mLeftMinute--;
                Object[] strings = {MessageFormat.format("{0}:{1}", mLeftMinute / 60, mLeftMinute % 60)};
                String cancelBindingMsg = formatString(mFormatUnbinding, strings);

                mAttendanceDeviceTv.setText(cancelBindingMsg);

                mHandler.postDelayed(this, 1000 * 60);
            } else {
                String deviceName = getString(R.string.unbind);
                mAttendanceDeviceTv.setText(deviceName);
                mHandler.removeCallbacks(mUpdateRunnable);
            }
        }
    };
}
