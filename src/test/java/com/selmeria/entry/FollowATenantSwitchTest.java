/*
 * Robolectric tests of the tenant switch. setUp writes the answers that a signed-in start needs:
 * config, resource mapping, IM login and empty room and pending lists. The first test starts the
 * main screen as the launcher does, lets getOtherClient name org-2, and follows started screens
 * until CompanyChangeActivity appears. It then checks the notice text, that org-2 is now the
 * selected organisation, and that "确定" closes the notice. The second opens the switch directly
 * with a failing organisation list and expects the retry view.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.view.View;

import com.selmeria.bean.OrgInfoBean;
import com.selmeria.entry.common.utils.GoMainUtils;
import com.sk.weichat.R;
import com.syderen.contacts.activity.company.CompanyChangeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server tells this client to use another organisation (getOtherClient); the main screen
 * opens the tenant switch, which selects that organisation and shows its notice until 确定 is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowATenantSwitchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // apiUrl points the IM client at the same server under "im/", which is why the IM answers
        // below are written under that prefix.
        f.answer("config", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"xmppDomain\":\"localhost\",\"xmppPort\":15222,\"androidDisable\":\"\"}");
        f.answer("ideal-new-user/api/user/map/resource", "\"1\"");
        f.answer("im/user/login", "{\"userId\":\"10000101\",\"nickName\":\"张三\",\"access_token\":\"im-t\",\"payPassword\":\"\","
                + "\"settings\":{\"isEncrypt\":0,\"multipleDevices\":0,\"isTyping\":1,\"chatSyncTimeLen\":-1}}");
        // Empty lists give each group and pending request a valid answer, so main's start does not
        // stall on them.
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
    public void switchIsShownUntilConfirmed() throws Exception {
        // A non-empty getOtherClient list is what makes the main screen open the switch; org-2 is
        // the only entry.
        f.answer("ideal-new-org/api/orgSelect/getOtherClient", "[\"org-2\"]");
        // The organisation list must contain org-2, because that entry becomes the selection
        // checked later.
        f.answer("ideal-new-org/api/orgSelect", "{\"gwList\":[{\"orgId\":\"org-1\",\"name\":\"一号单位\"},"
                + "{\"orgId\":\"org-2\",\"name\":\"二号单位\"}]}");

        // The saved login names only org-1, so the org-2 seen later can only come from the switch.
        EntryFixture.signedInBefore("一号单位");

        // As the launcher does for a user who is logged in already.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        GoMainUtils.gotoMainByLogined(launcher);
        f.waitFor("/config");
        Activity main = AppStart.follow(launcher);
        assertEquals(MainActivity.class, main.getClass());
        // Main may start other screens before the notice, so started activities are followed until
        // CompanyChangeActivity; a null ends the loop and the later shown() fails.
        f.waitFor("api/orgSelect/getOtherClient");
        Activity notice = AppStart.follow(main);
        while (notice != null && !(notice instanceof CompanyChangeActivity)) notice = AppStart.follow(main);
        f.waitFor("ideal-new-org/api/orgSelect");
        AppStart.idle(500);

        String shown = EntryFixture.shown(notice);
        assertTrue(shown, shown.contains("租户切换通知") && shown.contains("您的公司已被变更，请点击确定"));
        // The selection is checked before 确定 is tapped, so the switch happens on loading the list,
        // not on confirming.
        assertEquals("org-2", OrgInfoBean.getInstance().getOrgId());
        UserTaps.tap(notice, "确定");
        assertTrue(notice.isFinishing());
    }

    @Test
    public void failedOrgListOffersRetry() throws Exception {
        f.answer("ideal-new-org/api/orgSelect/getOtherClient", "[]");
        // A resultCode 0 answer is the failure case; getOtherClient is empty so nothing else asks
        // for a switch.
        f.answer("ideal-new-org/api/orgSelect", "{\"resultCode\":0,\"resultMsg\":\"服务繁忙\"}");

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened by its own static starter, without the main screen.
        CompanyChangeActivity.gotoActivity(launcher);
        Activity notice = AppStart.follow(launcher);
        f.waitFor("ideal-new-org/api/orgSelect");
        AppStart.idle(500);

        // tv_retry comes from the IM module's R, which is why that R is imported rather than the
        // app's.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_retry).getVisibility());
    }
}
