/*
 * Checks the personal withdrawal screen. It asks for every company and post (ifAll true), takes
 * the first company and requests that company's balance. It then shows the withdrawable amount,
 * not the full balance.
 */
package com.selmeria.affair.fund;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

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
 * The tile app_0013 opens /affair/activity_fund_with_draw; the user's first company is
 * taken and its withdrawable balance shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForAPersonalWithdrawalTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own fixture, built over the fresh temporary folder.
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void companyAndItsWithdrawableBalance() throws Exception {
        f.answer("ideal-new-journal/api/common/orgAndPostList", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"hideFlag\":0,\"balance\":3000,"
                + "\"withdrawableBalance\":2500,\"quarterlyBonus\":0,\"annualBonus\":0,\"otherBalance\":0}");

        Activity screen = f.open(f.route("/affair/activity_fund_with_draw"));
        assertEquals("true", f.sent("api/common/orgAndPostList").get(0).param("ifAll"));
        // Waits until the balance label appears, because the balance request follows the company
        // list.
        AffairFixture.until(() -> AffairFixture.shown(screen).contains("可用余额"));
        // Any balance request that carries org-1 passes, not only the first one sent.
        assertTrue(f.sent("api/journal/privateAccount/balance/new").stream().anyMatch(r -> "org-1".equals(r.param("orgId"))));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位"));
        // withdrawableBalance 2500 must show as 2500.00; the overall balance of 3000 is not the
        // figure expected.
        assertTrue(shown, shown.contains("可用余额 2500.00"));
    }
}
