package com.selmeria.affair.account;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 84: "余额退回" of the individual account opens /affair/activity_account_back; the company to
 * return to is picked from the return list and its withdrawable balance is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnFundsFromMyAccountTest {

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
    public void pickTheCompanyAndSeeTheBalance() throws Exception {
        f.answer("ideal-new-journal/api/journal/privateAccount/getReturnOrgList", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"recordList\":[]}]");
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"hideFlag\":0,\"balance\":900,"
                + "\"withdrawableBalance\":800,\"quarterlyBonus\":0,\"annualBonus\":0,\"otherBalance\":0}");

        Activity screen = f.open(f.route("/affair/activity_account_back"));
        assertEquals(1, f.sent("api/journal/privateAccount/getReturnOrgList").size());

        screen.findViewById(R.id.layout_back_org).performClick();
        AffairFixture.clickInPopup("一号单位");
        f.untilSent("api/journal/privateAccount/balance/new");
        assertEquals("org-1", f.sent("api/journal/privateAccount/balance/new").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位"));
        assertTrue(shown, shown.contains("800.00"));
    }
}
