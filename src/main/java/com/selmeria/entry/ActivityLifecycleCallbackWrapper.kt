package com.selmeria.entry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.selmeria.helper.PreferHelper
import com.sk.weichat.MyApplication
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.xmpp.util.BadgeCompatHelper

/**
 * Counts started-but-not-stopped activities; when the count falls back to zero, no activity of the
 * app is visible.
 */
class ActivityLifecycleCallbackWrapper : Application.ActivityLifecycleCallbacks {

    private var count = 0
    private var isForeground = false

    private val TAG = "LifecycleCallback"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated: ")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "onActivityStarted: ")
        count++
        if (count != 0) {
            isForeground = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG, "onActivityResumed: ")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, "onActivityPaused: ")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "onActivityStopped: ")
        // Every stop pairs with an earlier start, so the count reaches zero only when the last
        // visible activity stops.
        count--
        if (count == 0) {
            isForeground = true
            Log.d(TAG, "onActivity foreground: ")
            //此处保存app退出时间
            PreferHelper.saveInfo(
                activity,
                "KEY_ON_TERMINATE_TIME",
                "KEY_ON_TERMINATE_TIME",
                System.currentTimeMillis()
            )
            //当前未读消息数
            val unReadCount =
                FriendDao.getInstance().getMsgUnReadNumTotal(MyApplication.getInstance().skUserId)
            //更新应用角标
            if (unReadCount > 0) {
                BadgeCompatHelper.getInstance().setCounter(EntryApplication.getInstance(), unReadCount)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
