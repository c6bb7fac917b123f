package com.selmeria.utils

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Device state checks.
 */
object DeviceUtils {

    /**
     * True when a SIM card is in the phone and ready.
     */
    fun readSIMCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return tm?.simState == TelephonyManager.SIM_STATE_READY
    }
}
