/*
 * Map providers; MapConfig persists their ordinals, so order matters.
 */
package com.selmeria.map

enum class MapType {
    BAIDU, GOOGLE, TENCENT, AMAP
}
