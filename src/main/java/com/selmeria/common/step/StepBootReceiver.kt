/*
 * Sets the stored boot flag in StepMMKVUtils on every broadcast it receives, without checking the
 * intent's action.
 */
package com.selmeria.common.step

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StepBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        StepMMKVUtils.boot = true
    }
}
