/*
 * A Robolectric test of logging out from the settings. setUp writes the answers that a signed-in
 * start needs, and the test saves a prior login and IM session with signedInBefore. It then starts
 * the main screen as the launcher would and goes Mine tab, 设置, 退出登录, confirm. The checks are the
 * logout request's token, the toast, the cleared login, and the start of LoginActivity with main
 * finishing.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.common.utils.GoMainUtils;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user opens the app; Mine tab → 设置 → 退出登录 → 确定: the IM server is told of the logout, the
 * saved login is cleared and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // The config answer sends IM requests to this server under "im/", where the login and room
        // answers below are written.
        f.answer("config", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"xmppDomain\":\"localhost\",\"xmppPort\":15222,\"androidDisable\":\"\"}");
        f.answer("ideal-new-user/api/user/map/resource", "\"1\"");
        f.answer("im/user/login", "{\"userId\":\"10000101\",\"nickName\":\"张三\",\"access_token\":\"im-t\",\"payPassword\":\"\","
                + "\"settings\":{\"isEncrypt\":0,\"multipleDevices\":0,\"isTyping\":1,\"chatSyncTimeLen\":-1}}");
        f.answer("im/room/list/his", "[]");
        f.answer("ideal-new-imapi/api/room/getTopManageRoom", "[]");
        f.answer("ideal-new-imapi/api/getOfflineGroup", "[]");
        f.answer("ideal-new-imapi/api/room/getInterestGroupRoom", "[]");
        f.answer("ideal-new-common/api/pending/find", "[]");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void logoutFromTheSettingsReturnsToLogin() throws Exception {
        // Saves the login with IM token "im-t", which the logout request must carry.
        EntryFixture.signedInBefore("市政务服务中心");

        // As the launcher does for a user who is logged in already.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher's path for a saved login; it fetches /config before starting main, hence
        // the wait that follows.
        GoMainUtils.gotoMainByLogined(launcher);
        f.waitFor("/config");
        Activity main = AppStart.follow(launcher);
        assertEquals(MainActivity.class, main.getClass());
        // Waiting for the pending request lets main's start settle before its tabs are tapped.
        f.waitFor("api/pending/find");

        // rb_mine shows the Mine tab; the 300 ms idle lets its fragment lay out tv_setting.
        main.findViewById(R.id.rb_mine).performClick();
        AppStart.idle(300);
        main.findViewById(R.id.tv_setting).performClick();
        Activity settings = AppStart.follow(main);
        assertEquals(SettingActivity.class, settings.getClass());
        UserTaps.tap(settings, "退出登录");
        // The confirmation is the most recent dialog; its text is checked before 确定 is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(UserTaps.find(confirm.getWindow().getDecorView(), "是否退出当前账号？") != null);
        UserTaps.tap(confirm, "确定");
        f.waitFor("user/logout");

        assertEquals("im-t", f.sent("user/logout").get(0).param("access_token"));
        // The toast is read after the logout answer is handled; an earlier toast would fail this
        // check.
        assertEquals("请重新登录", UserTaps.toast());
        // hasLogin false shows the saved login was cleared, not only that the screen changed.
        assertFalse(LoginInfoBean.getInstance().hasLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Main finishing together with the started LoginActivity means the user cannot go back
        // into the signed-in app.
        assertTrue(main.isFinishing());
    }
}
