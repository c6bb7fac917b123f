package com.sk.weichat.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.LoginRegisterResult;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

/**
 * Stores the IM login and announces login state changes to the app's own receivers.
 */
public class LoginHelper {
    public static final String ACTION_LOGIN_IM = "com.sk.weichat.action.login_im";
    public static final String ACTION_LOGIN = "com.sk.weichat.action.login";
    public static final String ACTION_LOGOUT = "com.sk.weichat.action.logout";
    public static final String ACTION_CONFLICT = "com.sk.weichat.action.conflict";
    public static final String ACTION_NEED_UPDATE = "com.sk.weichat.action.need_update";
    public static final String ACTION_LOGIN_GIVE_UP = "com.sk.weichat.action.login_give_up";

    private LoginHelper() {
    }

    /** The actions of all login state broadcasts. */
    public static IntentFilter getLogInOutActionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_IM);
        filter.addAction(ACTION_LOGIN);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_CONFLICT);
        filter.addAction(ACTION_NEED_UPDATE);
        filter.addAction(ACTION_LOGIN_GIVE_UP);
        return filter;
    }

    /**
     * Stores the user and session of a successful login, for coreManager and across restarts.
     * Returns false, storing nothing, when the result lacks the user id, nickname or token.
     */
    public static boolean setLoginUser(Context ctx, CoreManager coreManager, String telephone, String password,
                                       ObjectResult<LoginRegisterResult> result) {
        if (result == null || result.getData() == null) {
            return false;
        }
        LoginRegisterResult data = result.getData();
        if (TextUtils.isEmpty(data.getUserId()) || TextUtils.isEmpty(data.getNickName())
                || TextUtils.isEmpty(data.getAccess_token())) {
            return false;
        }
        User user = new User();
        user.setUserId(data.getUserId());
        user.setNickName(data.getNickName());
        user.setTelephone(telephone);
        user.setPassword(password);
        UserStatus status = new UserStatus();
        status.accessToken = data.getAccess_token();
        coreManager.setSelf(user, status);
        MyApplication.getInstance().setIMUserID(user.getUserId());
        MyApplication.getInstance().mUserStatus = 0;
        return true;
    }

    /** Tells the app that the IM login has succeeded. */
    public static void broadcastLoginIm(Context ctx) {
        broadcast(ctx, ACTION_LOGIN_IM);
    }

    private static void broadcast(Context ctx, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }
}
