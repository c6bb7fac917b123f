/*
 * Persists the chosen map provider in the default MMKV store under one key, writing the MapType
 * ordinal and decoding it back.
 */
package com.selmeria.map

import com.tencent.mmkv.MMKV

object MapConfig {

    private const val MAPTYPE = "MAP_TYPE"

    var mapType: MapType
        get(): MapType {
            val mmkv = MMKV.defaultMMKV()
            // Codes match MapType ordinals, so a saved value round-trips; an absent key reads 0
            // and any unknown code also gives BAIDU.
            return when (mmkv.getInt(MAPTYPE, 0)) {
                1 -> MapType.GOOGLE
                2 -> MapType.TENCENT
                3 -> MapType.AMAP
                else -> MapType.BAIDU
            }
        }
        set(value) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.putInt(MAPTYPE, value.ordinal)
        }

}
