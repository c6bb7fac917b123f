/*
 * Sets the stored shutDown flag in StepMMKVUtils on ACTION_SHUTDOWN, ignoring null intents and
 * every other action.
 */
package com.selmeria.common.step

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StepShutDownReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent == null) return
        if(intent.action == Intent.ACTION_SHUTDOWN) {
            //关机的时候记录关机标记
            StepMMKVUtils.shutDown = true
        }
    }
}
