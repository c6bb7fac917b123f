/*
 * Exposes step-counting state as properties that read and write MMKVUtils under fixed keys on
 * every access, with nothing cached in this object. StepBootReceiver sets boot and
 * StepShutDownReceiver sets shutDown. Other code can read those flags later, after the process has
 * restarted, to tell how the previous run ended.
 */
package com.selmeria.common.step

import com.selmeria.utils.MMKVUtils

object StepMMKVUtils {
    /**
     * These key strings identify the stored values; changing one leaves earlier values under the
     * old key, unread.
     */
    private const val CURR_STEP = "CURR_STEP"
    private const val STEP_LAST_UPDATE_TIME = "STEP_LAST_UPDATE_TIME"
    private const val SHUT_DOWN = "SHUT_DOWN"
    private const val STEP_OFFSET = "STEP_OFFSET"
    private const val LAST_SENSOR_TIME = "LAST_SENSOR_TIME"
    private const val ELAPSED_REALTIME = "ELAPSED_REALTIME"
    private const val CLEAN_STEP = "CLEAN_STEP"
    private const val BOOT = "BOOT"

    /**
     * Defaults to 0 when nothing has been stored yet.
     */
    var currentStep: Int
        get() = MMKVUtils.getInstance().decodeInt(CURR_STEP, 0)
        set(step) {
            MMKVUtils.getInstance().encode(CURR_STEP, step)
        }

    /**
     * Read with decodeLong and no explicit default, so an unset value is whatever MMKVUtils
     * returns by default.
     */
    var lastUpdateTime: Long
        get() = MMKVUtils.getInstance().decodeLong(STEP_LAST_UPDATE_TIME)
        set(time) {
            MMKVUtils.getInstance().encode(STEP_LAST_UPDATE_TIME, time)
        }

    var shutDown: Boolean
        get() = MMKVUtils.getInstance().decodeBool(SHUT_DOWN, false)
        set(shutDown) {
            MMKVUtils.getInstance().encode(SHUT_DOWN, shutDown)
        }

    var offsetStep: Int
        get() = MMKVUtils.getInstance().decodeInt(STEP_OFFSET, 0)
        set(offsetStep) {
            MMKVUtils.getInstance().encode(STEP_OFFSET, offsetStep)
        }

    /**
     * Stored under the LAST_SENSOR_TIME key even though it holds a step count; the key must stay
     * as it is to keep reading earlier values.
     */
    var lastSensorStep: Int
        get() = MMKVUtils.getInstance().decodeInt(LAST_SENSOR_TIME, 0)
        set(counterStep) {
            MMKVUtils.getInstance().encode(LAST_SENSOR_TIME, counterStep)
        }

    var elapsedRealTime: Long
        get() = MMKVUtils.getInstance().decodeLong(ELAPSED_REALTIME)
        set(time) {
            MMKVUtils.getInstance().encode(ELAPSED_REALTIME, time)
        }

    /**
     * Unlike the other flags, this one defaults to true when it has never been written.
     */
    var cleanStep: Boolean
        get() = MMKVUtils.getInstance().decodeBool(CLEAN_STEP, true)
        set(cleanStep) {
            MMKVUtils.getInstance().encode(CLEAN_STEP, cleanStep)
        }

    var boot: Boolean
        get() = MMKVUtils.getInstance().decodeBool(BOOT, false)
        set(boot) {
            MMKVUtils.getInstance().encode(BOOT, boot)
        }
}
