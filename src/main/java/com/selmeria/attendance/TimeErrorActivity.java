/*
 * Dialog-style screen shown for a time error that keeps the device awake while it is open.
 * onCreate acquires a full wake lock that turns the screen on, and onDestroy releases it, so the
 * lock lasts for the activity's lifetime. The two button handlers either open the system date
 * settings or just close the dialog, and both end with finish, which leads to the release.
 */
package com.selmeria.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.selmeria.common.utils.LogUtils;

import java.io.IOException;

public class TimeErrorActivity extends Activity {
	private MediaPlayer mMediaPlayer;
	private Vibrator mVibrator;
	/**
	 * Null unless a lock is held; acquireWakeLock and releaseWakeLock use this to avoid a second
	 * acquire or a release of an unheld lock.
	 */
	private WakeLock mWakeLockObj;
	private static final String TAG = "TimeErrorActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside the dialog does not close it, so the user has to choose one of the
		// buttons.
		setContentView(R.layout.activity_time_error);
		// 设置点击外围无法使dialog消失
		this.setFinishOnTouchOutside(false);

		// 获取电源锁,防止休眠
		acquireWakeLock();
	}

	/**
	 * 跳转到时间设置界面
	 */
	public void gotoSetGps(View view) {
		// The View parameter matches the signature Android requires for click handlers bound from
		// a layout.
		LogUtils.d(TAG, "goto set time!!!");
		Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
		this.startActivity(intent);
		// Finishing after launching settings means the dialog is not shown again on return, and it
		// releases the wake lock through onDestroy.
		finish();
	}

	public void cancel(View view) {
		finish();
	}

	private class PhoneCallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING: // 电话等待接听
			case TelephonyManager.CALL_STATE_OFFHOOK: // 电话接听
				// 电话以响铃或接听在执行，取消闹钟
				finish();
				break;
			case TelephonyManager.CALL_STATE_IDLE: // 电话挂机
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}
	
	/**
	 * 获取电源锁
	 */
	private void acquireWakeLock() {
		// Repeat calls do nothing while a lock exists, so only one lock is held at a time.
		if (mWakeLockObj == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, FULL_WAKE_LOCK keeps screen
			// and keyboard bright, and ON_AFTER_RELEASE keeps the screen on briefly after release.
			mWakeLockObj = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.FULL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, TAG
					);
			// Acquired with no timeout, so the lock is held until releaseWakeLock runs.
			mWakeLockObj.acquire();
		}
	}
	
	/**
	 * 释放电源锁
	 */
	private void releaseWakeLock() {
		// Checking isHeld first avoids releasing a lock that is not held, which PowerManager
		// rejects with an exception.
		if (mWakeLockObj != null && mWakeLockObj.isHeld()) {
			mWakeLockObj.release();
			mWakeLockObj = null;
		}
	}
	
	/**
	 * 响闹钟
	 */
	private void startAlarm() {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = am.getRingerMode();

		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			LogUtils.d(TAG,"Now is silent or vibrate mode, don't play rings");
			return;
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = { 100, 400, 100, 400 };
			mVibrator.vibrate(pattern, 100);
		}
		mMediaPlayer = new MediaPlayer();
		// 循环响铃
		mMediaPlayer.setLooping(true);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
		try {
			mMediaPlayer.setDataSource(this, getSystemDefaultRingtoneUri());
			mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mMediaPlayer.start();
	}

	/**
	 * 停止播放闹钟
	 */
	private void stopAlarm() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mVibrator != null) {
			mVibrator.cancel();
		}
	}

	/**
	 * 获取设置默认的铃声
	 */
	private Uri getSystemDefaultRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_ALARM);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing here pairs with the acquire in onCreate, whichever button or path finished the
		// activity.
		LogUtils.d(TAG, "onDestroy");
		// 释放电源锁
		releaseWakeLock();
	}

}
