/*
 * Keeps a process-wide singleton with one unread count per reminder type, indexed by the TYPE_
 * constants 0 to 7. Changes go out in two ways: a broadcast of ACTION_REMIND_COUNT_CHANGED
 * carrying the type, and the app icon badge set to the sum of all counts. The single-value update
 * only broadcasts, and the bulk update only sets the badge. updateMsg and updateAllCount
 * re-announce or recompute from the stored counts.
 */
package com.selmeria.common.helper;

import android.content.Intent;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.BadgeUtil;
import com.selmeria.common.utils.LogUtils;

/**
 * 用于统计消息提醒中的消息个数
 */
public class RemindManager {

    private static final String TAG = RemindManager.class.getSimpleName();

    public static final String ACTION_REMIND_COUNT_CHANGED = "remind_count_changed";
    public static final String REMIND_TYPE = "remind_type";
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_ATTENDANCE = 2;
    public static final int TYPE_APPEAL = 3;
    public static final int TYPE_NOTIFICATION = 4;
    public static final int TYPE_UNREADMSGSCOUNT = 5;
    // 待办事项、任务
    public static final int TYPE_TO_DO_LIST = 6;
    public static final int TYPE_TO_DO_TASK = 7;

    /**
     * Eight slots, one per TYPE_ constant from 0 to 7; bulk updates must supply exactly this many
     * values.
     */
    private int[] mMessageCount = new int[8];
    private static RemindManager mInstance = null;

    private RemindManager() {
    }

    public static RemindManager getInstance() {
        if (mInstance == null) {
            synchronized (RemindManager.class) {
                if (mInstance == null) {
                    mInstance = new RemindManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * type must be 0 to 7, otherwise the array write throws ArrayIndexOutOfBoundsException. The
     * badge is not refreshed here; call updateAllCount for that. A call with two ints resolves to
     * this overload, not the varargs one.
     */
    public void updateCount(int type, int newCount) {
        LogUtils.d(TAG, "type=" + type + " newCount=" + newCount);
        mMessageCount[type] = newCount;

        Intent intent = new Intent(ACTION_REMIND_COUNT_CHANGED);
        intent.putExtra(REMIND_TYPE, type);
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    /**
     * Broadcasts a message-type change without altering any stored count, then recomputes the
     * badge from the stored counts.
     */
    public void updateMsg() {
        Intent intent = new Intent(ACTION_REMIND_COUNT_CHANGED);
        intent.putExtra(REMIND_TYPE, TYPE_MESSAGE);
        BaseApplication.getInstance().sendBroadcast(intent);
        updateAllCount(); // 角标也刷新
    }


    /**
     * Values must follow TYPE_ order and number exactly eight; any other length is logged and
     * changes nothing. For example, 1,0,2,0,0,0,3,0 stores those counts and sets the badge to 6.
     * No broadcast is sent.
     */
    public void updateCount(int... count) {
        if (count.length != mMessageCount.length) {
            LogUtils.e(TAG, "Invalid params count!!!");
            return;
        }
        int result = 0;
        for (int i = 0; i < count.length; i++) {
            mMessageCount[i] = count[i];
            result += count[i];
        }

        BadgeUtil.setBadgeCount(BaseApplication.getInstance(), result);
    }

    // 刷新角标数
    public void updateAllCount() {
        int result = 0;
        for (int i = 0; i < mMessageCount.length; i++) {
            result += mMessageCount[i];
        }
        BadgeUtil.setBadgeCount(BaseApplication.getInstance(), result);
    }


    /**
     * A type of 8 or more returns 0; a negative type still throws.
     */
    public int getCount(int type) {
        if (type >= mMessageCount.length) {
            return 0;
        }
        return mMessageCount[type];
    }
}
