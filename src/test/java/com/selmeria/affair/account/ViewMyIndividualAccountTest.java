/*
 * Robolectric tests cover the individual-account screen: masked balances, the way to the account
 * history, and cancelling an account from account management. Each test registers canned answers,
 * opens the route and uses AppStart.follow to get the activity a tap started. A fresh fixture on a
 * temporary folder is set up and stopped around each test.
 */
package com.selmeria.affair.account;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0016 opens /affair/activity_individual_account; the balances stay masked
 * until the eye is tapped; "账户变动记录" opens the account history; the bar's picture opens 账户管理,
 * where an account is cancelled by its row's 销户.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMyIndividualAccountTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void maskedBalancesShownOnTheEye() throws Exception {
        // Answers the org lookup, which the screen makes exactly once on open.
        f.answer("ideal-new-org/api/user/myAllOrgList", "[{\"admin\":false,\"createOrgId\":\"\",\"logo\":\"\",\"orgId\":\"org-1\","
                + "\"orgName\":\"一号单位\",\"orgShortName\":\"一号\",\"type\":\"1\",\"upOrgId\":\"\",\"upOrgName\":\"\"}]");
        // Even with hideFlag 0 the balances start masked; 6789.5 later shows as 6,789.50, grouped
        // and with two decimals.
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"hideFlag\":0,\"balance\":6789.5,"
                + "\"withdrawableBalance\":5000,\"quarterlyBonus\":1000,\"annualBonus\":700,\"otherBalance\":89.5}");

        Activity screen = f.open(f.route("/affair/activity_individual_account"));
        f.untilSent("api/journal/privateAccount/balance/new");
        assertEquals(1, f.sent("api/user/myAllOrgList").size());
        // Before the eye is tapped only the mask appears, never the figure.
        assertFalse(AffairFixture.shown(screen).contains("6,789.50"));
        assertTrue(AffairFixture.shown(screen).contains("****"));

        // The eye view is clicked directly by its id to reveal the balances.
        screen.findViewById(R.id.iv_seeornot).performClick();
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("6,789.50"));
        assertTrue(shown, shown.contains("5,000.00"));

        UserTaps.tap(screen, "账户变动记录");
        // follow returns the activity started from the screen, which must be the history screen.
        Activity history = AppStart.follow(screen);
        assertTrue(String.valueOf(history), history instanceof AccountHistoryActivity);
    }

    @Test
    public void cancelAnAccountByItsButton() throws Exception {
        // One account with zero balance and cancellation 1; its row is expected to offer 销户.
        f.answer("ideal-new-journal/api/journal/privateAccount/getPrivateAccount", "[{\"id\":\"pa1\",\"orgId\":\"org-1\","
                + "\"orgName\":\"一号单位\",\"balance\":0,\"cancellation\":1}]");

        Activity screen = f.open(f.route("/affair/activity_individual_account"));
        // The title bar's right image opens account management, which then loads the account list.
        screen.findViewById(R.id.iv_title_right).performClick();
        Activity accounts = AppStart.follow(screen);
        f.untilSent("api/journal/privateAccount/getPrivateAccount");
        AppStart.idle(300);
        assertTrue(AffairFixture.shown(accounts), AffairFixture.shown(accounts).contains("一号单位"));

        Thread.sleep(600);
        UserTaps.tap(accounts, "销户");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/privateAccount/accountCancellation");
        // The cancellation request names the account by its id, pa1, not by its org.
        assertEquals("pa1", f.sent("api/journal/privateAccount/accountCancellation").get(0).param("id"));
    }
}
