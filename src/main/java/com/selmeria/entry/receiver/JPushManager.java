/*
 * Sets the logged-in user's id as the JPush alias by posting a message to a main-looper Handler,
 * which then calls JPushInterface.setAlias with the stored context. setAlias records the context,
 * returns when nobody is logged in, and posts nothing while an earlier alias message is still
 * queued.
 */
package com.selmeria.entry.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.utils.LogUtils;

/**
 * 极光推送管理类。控制Alias
 */

public class JPushManager {

    private final static String TAG = JPushManager.class.getSimpleName();

    private final static int MSG_SET_ALIAS = 1001;

    private Context mContext;

    /**
     * Messages are handled on the main thread whatever thread called setAlias. mContext is read
     * when the message runs, so the context from the most recent setAlias call is the one used.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtils.d(TAG, "Set alias in handler.");
                    // 调用JPush API设置Alias
                    JPushInterface.setAlias(mContext,
                            1,
                            (String) msg.obj);
                    break;
                default:
                    LogUtils.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public void setAlias(Context context) {
        mContext = context;
        if (!LoginInfoBean.getInstance().hasLogin()) {
            return;
        }
        String alias = LoginInfoBean.getInstance().getUserId();

        // 1001 is the value of MSG_SET_ALIAS. A second call made before the first message is
        // handled posts nothing, so at most one alias request is ever pending.
        if (!mHandler.hasMessages(1001)){
            LogUtils.d(TAG, "alias is " + alias);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

}
