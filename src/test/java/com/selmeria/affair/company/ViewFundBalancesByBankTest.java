/*
 * Opens the bank fund balance screen, which first requests payment posts under operation code
 * 300001015. It then requests orgBank with the org and post ids of the post from the canned list.
 * The shown header, bank row and remark are checked against the replies.
 */
package com.selmeria.affair.company;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0023 opens /affair/activity_fund_balance; the first payment post is taken
 * and its balances per bank are shown with the remark.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewFundBalancesByBankTest {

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
    public void balancesOfThePostsBanks() throws Exception {
        // A one-post list built from AffairFixture.POST, whose ids org-1 and post-1 must reach
        // orgBank.
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");
        // Day fields are null and amounts are numbers here; from this reply the test checks only
        // the bank name and the remark.
        f.answer("ideal-new-journal/api/journal/fundBalance/orgBank", "{\"remark\":\"月底对账\",\"orgBankBalanceList\":[{\"bankId\":1,"
                + "\"bankName\":\"工商银行\",\"changeAmount\":10,\"currentDay\":null,\"currentDayBalance\":5000,\"lastDay\":null,"
                + "\"lastDayBalance\":4990}],\"totalBankBalance\":{\"bankId\":0,\"bankName\":\"合计\",\"changeAmount\":10,"
                + "\"currentDay\":null,\"currentDayBalance\":5000,\"lastDay\":null,\"lastDayBalance\":4990}}");

        Activity screen = f.open(f.route("/affair/activity_fund_balance"));
        assertEquals("300001015", f.sent("api/org/journal/myPaymentPostList").get(0).param("operationCode"));
        // The balance request follows the post list, so the test waits for it rather than reading
        // it straight away.
        f.untilSent("api/journal/fundBalance/orgBank");
        StubServer.Request balance = f.sent("api/journal/fundBalance/orgBank").get(0);
        assertEquals("org-1", balance.param("orgId"));
        assertEquals("post-1", balance.param("postId"));
        String shown = AffairFixture.shown(screen);
        // The header joins the post, department and org name of the chosen post with spaced
        // hyphens.
        assertTrue(shown, shown.contains("巡查岗 - 综合部 - 一号单位"));
        assertTrue(shown, shown.contains("工商银行"));
        assertTrue(shown, shown.contains("备注：月底对账"));
    }
}
