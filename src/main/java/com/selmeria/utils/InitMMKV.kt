package com.selmeria.utils

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Starts MMKV once per process; must run before MMKVUtils is used.
 */
object InitMMKV {
    fun init(context: Context) {
        MMKV.initialize(context)
    }
}
