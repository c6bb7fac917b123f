/*
 * Holds the schedule refresh broadcast's action name and the extra key for its refresh type.
 */
package com.selmeria.entry.common

/**
 * 广播常量
 */
class BroadcastConstant {

    // 日程相关
    object Schedule {
        /**
         * 刷新页面广播
         */
        const val ACTION_UPDATE_LAYOUT = "ACTION_UPDATE_LAYOUT"

        const val EXTRA_REFRESH_TYPE = "EXTRA_REFRESH_TYPE"
    }
}
