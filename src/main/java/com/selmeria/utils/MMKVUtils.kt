/*
 * Gives the app one lazily created store object whose typed encode and decode pairs all go to the
 * default MMKV instance. MMKV must already be initialized whenever a method here runs.
 */
package com.selmeria.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app on the default MMKV instance. Values outlive the process; every
 * decode takes the value returned when the key is absent.
 */
class MMKVUtils private constructor() {

    /**
     * Fetched on each access rather than stored, so creating the singleton itself never touches
     * MMKV.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun encode(key: String, value: Int) = mmkv.encode(key, value)

    fun encode(key: String, value: Long) = mmkv.encode(key, value)

    fun encode(key: String, value: Boolean) = mmkv.encode(key, value)

    fun encode(key: String, value: Float) = mmkv.encode(key, value)

    fun encode(key: String, value: String?) = mmkv.encode(key, value)

    fun encode(key: String, value: Parcelable?) = mmkv.encode(key, value)

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = mmkv.decodeFloat(key, defaultValue)

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = mmkv.decodeString(key, defaultValue)

    /**
     * tClass tells MMKV which Parcelable type to rebuild the stored bytes into.
     */
    @JvmOverloads
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? =
        mmkv.decodeParcelable(key, tClass, defaultValue)

    /** Removes the key and its value. */
    fun removeValue(key: String) = mmkv.removeValueForKey(key)

    companion object {
        // A lazy block is synchronized by default, so concurrent first calls share one instance.
        private val INSTANCE_HOLDER by lazy { MMKVUtils() }

        @JvmStatic
        fun getInstance(): MMKVUtils = INSTANCE_HOLDER
    }
}
