package com.sk.weichat.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;

/**
 * Keeps the signed-in IM user and its session across restarts.
 */
public class UserSp {
    private static final String FILE = "im_login_user";
    private static UserSp sInstance;

    private final Context appContext;
    private final SharedPreferences sp;

    private UserSp(Context ctx) {
        appContext = ctx.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The store of the context's application. */
    public static synchronized UserSp getInstance(Context ctx) {
        if (sInstance == null || sInstance.appContext != ctx.getApplicationContext()) {
            sInstance = new UserSp(ctx);
        }
        return sInstance;
    }

    /** Stores the user and its session. */
    public void saveUser(User user, UserStatus status) {
        sp.edit()
                .putString("userId", user.getUserId())
                .putString("nickName", user.getNickName())
                .putString("telephone", user.getTelephone())
                .putString("password", user.getPassword())
                .putString("accessToken", status.accessToken)
                .apply();
    }

    /** The stored user, or null when nobody is signed in. */
    public User getUser() {
        String userId = sp.getString("userId", null);
        if (userId == null) {
            return null;
        }
        User user = new User();
        user.setUserId(userId);
        user.setNickName(sp.getString("nickName", null));
        user.setTelephone(sp.getString("telephone", null));
        user.setPassword(sp.getString("password", null));
        return user;
    }

    /** The stored session, or null when nobody is signed in. */
    public UserStatus getUserStatus() {
        String token = sp.getString("accessToken", null);
        if (token == null) {
            return null;
        }
        UserStatus status = new UserStatus();
        status.accessToken = token;
        return status;
    }

    /** Forgets the user and the session (logout). */
    public void clearUserInfo() {
        sp.edit().clear().apply();
    }
}
