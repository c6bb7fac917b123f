package com.sk.weichat.xmpp.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows the unread count on the launcher icon where the launcher supports badges.
 */
public class BadgeCompatHelper {
    private static final BadgeCompatHelper INSTANCE = new BadgeCompatHelper();

    private BadgeCompatHelper() {
    }

    public static BadgeCompatHelper getInstance() {
        return INSTANCE;
    }

    /** Sets the badge to count; 0 removes it. Launchers without badges ignore it. */
    public void setCounter(Context context, int count) {
        ShortcutBadger.applyCount(context.getApplicationContext(), count);
    }
}
