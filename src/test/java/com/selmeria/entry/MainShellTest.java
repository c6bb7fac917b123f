/*
 * A Robolectric test of logging in and the main screen. setUp writes the answers the login needs:
 * a public key, config, resource mapping, a login with one organisation, empty room lists and two
 * pending items. The test seeds the IM session, enters the phone and password and confirms the
 * login dialog. It then follows to MainActivity and checks its five tab labels, a corner-mark
 * request and a workbench badge showing 2. badgeShows and click are depth-first searches over the
 * view tree that the test uses for the badge and the dialog.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.common.view.BadgeView;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPairGenerator;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A returning user logs in again (one organisation); the main screen opens with its bottom tabs; it asks
 * for the pending items (badge of the workbench tab) and the corner marks of the video tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // A new RSA key per run gives the login a valid public key to fetch; the private half is
        // never kept.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // The public key is served as Base64 of its standard encoded form.
        f.answer("ideal-new-user/api/public/getPublicKey", "{\"publicKey\":\""
                + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()) + "\"}");
        f.answer("config", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"xmppDomain\":\"localhost\",\"xmppPort\":5222,\"androidDisable\":\"\"}");
        f.answer("ideal-new-user/api/user/map/resource", "\"1\"");
        // orgList has one entry, so the login leads straight to main without choosing an
        // organisation.
        f.answer("ideal-new-user/api/public/user/login", "{\"accessToken\":\"t-1\",\"userId\":\"u1\",\"phoneId\":\"13800000001\",\"name\":\"张三\","
                + "\"orgList\":[{\"orgId\":\"org-1\",\"name\":\"市政务服务中心\",\"bloc\":false,\"personalFlag\":false,\"topOrganization\":true}],"
                + "\"userInfo\":{\"userId\":\"u1\",\"phoneId\":\"13800000001\",\"skUserId\":\"10000101\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
        f.answer("im/room/list/his", "[]");
        f.answer("ideal-new-imapi/api/room/getTopManageRoom", "[]");
        f.answer("ideal-new-imapi/api/getOfflineGroup", "[]");
        f.answer("ideal-new-imapi/api/room/getInterestGroupRoom", "[]");
        // Two pending items are answered, which the workbench badge is expected to count as "2".
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizType\":104,\"type\":1,\"msgTitle\":\"李四的请假申请\","
                + "\"sendUserName\":\"李四\",\"createTime\":\"2026-12-15 09:00:00\",\"updateTime\":\"2026-12-15 09:00:00\"},"
                + "{\"id\":\"p2\",\"bizType\":100,\"type\":1,\"msgTitle\":\"王五的排班申请\",\"sendUserName\":\"王五\","
                + "\"createTime\":\"2026-12-15 10:30:00\",\"updateTime\":\"2026-12-15 10:30:00\"}]");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void mainScreenShowsItsTabsAfterLogin() throws Exception {
        // The IM account signed in on this phone before (as IMsdkMain.login leaves it).
        User im = new User();
        im.setUserId("10000101");
        im.setNickName("张三");
        UserStatus session = new UserStatus();
        session.accessToken = "im-t";
        // The IM session is set before the login, since the login's IM step expects a known
        // account.
        CoreManager.getInstance(RuntimeEnvironment.getApplication()).setSelf(im, session);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        // Tapping login brings up a dialog, and the actual login goes ahead only after its "登录" is
        // clicked.
        login.findViewById(R.id.tv_login).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.getWindow().getDecorView(), "登录");
        // The resource-mapping request comes after the login answer, so waiting for it means the
        // login has gone through.
        f.waitFor("api/user/map/resource");

        Activity main = AppStart.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        f.waitFor("api/pending/find");
        String shown = EntryFixture.shown(main);
        for (String tab : new String[]{"消息", "团队", "工作台", "视频会议", "我的"}) {
            assertTrue(tab + " in " + shown, shown.contains(tab));
        }
        // At least one, not exactly one, because the corner marks may be asked for more than once.
        assertTrue(f.sent("api/org/voteConferenceRtc/getCornerMarkInfo").size() >= 1);
        // The workbench tab's badge counts the two pending items.
        assertTrue(shown, badgeShows(main.getWindow().getDecorView(), "2"));
    }

    /**
     * Searches depth-first for a visible BadgeView with exactly this text. Visibility is checked
     * only on the badge itself, not on its parents.
     */
    private static boolean badgeShows(View view, String text) {
        if (view instanceof BadgeView && view.getVisibility() == View.VISIBLE
                && text.contentEquals(((BadgeView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (badgeShows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Clicks the first TextView, depth-first, whose text equals this. If performClick returns
     * false, for example when the view has no listener, the search goes on to later views.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
