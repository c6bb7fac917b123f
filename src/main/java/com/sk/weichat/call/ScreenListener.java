/*
 * Wraps one receiver for the screen-on, screen-off and user-present broadcasts and forwards each
 * to a single ScreenStateListener. begin sets the listener and registers the receiver;
 * unregisterListener removes both. unregisterListener must follow a begin, because Android throws
 * when asked to unregister a receiver that is not registered.
 */
package com.sk.weichat.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a call screen when the screen is turned on or off, or unlocked.
 */
public class ScreenListener {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context mContext;
    private ScreenStateListener mListener;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops a broadcast when no listener is set.
            if (mListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    /** Starts telling listener of the screen's state. */
    public void begin(ScreenStateListener listener) {
        // The listener is set before the receiver is registered, so the first broadcast already
        // finds it.
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregisterListener() {
        // Each begin needs exactly one matching call here, or the receiver stays registered with
        // the context.
        mContext.unregisterReceiver(mReceiver);
        mListener = null;
    }
}
