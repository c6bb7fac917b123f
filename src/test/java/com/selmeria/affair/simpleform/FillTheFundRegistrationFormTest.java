/*
 * Drives the fund form through the affair start route against canned server replies, then checks
 * what the form requests and what it shows. Each test builds a fresh AffairFixture over its own
 * temporary data folder and stops it afterwards, so replies and recorded requests do not carry
 * over between tests.
 */
package com.selmeria.affair.simpleform;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;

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
 * The tile app_0020 opens /affair/activity_start_affair with the fund-registration type;
 * the first payment post is taken and a balance row per bank account is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class FillTheFundRegistrationFormTest {

    /**
     * A new folder is made for each test, and JUnit deletes it once the test ends.
     */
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
    public void bankRowsOfTheFirstPost() throws Exception {
        // The replies are set before the screen opens, because the post list request is checked
        // for its operationCode straight after open returns.
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-journal/api/journal/bank/bankListForFund", "[{\"bankAccountId\":\"6222000011112222\","
                + "\"bankName\":\"工商银行\",\"id\":5,\"bankPayeeName\":\"一号单位\"}]");

        Activity screen = f.open(f.route("/affair/activity_start_affair").withInt("type", 8));
        assertEquals("500001004", f.sent("api/org/journal/myPaymentPostList").get(0).param("operationCode"));
        // The test waits for this request before reading its orgId, so the check does not run
        // ahead of the request.
        f.untilSent("api/journal/bank/bankListForFund");
        assertEquals("org-1", f.sent("api/journal/bank/bankListForFund").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("工商银行"));
        assertTrue(shown, shown.contains("巡查岗"));
    }

    @Test
    public void twoAccountsOfOneBankAreSentOnce() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");
        // The two accounts share one bank name and differ only in number and id.
        f.answer("ideal-new-journal/api/journal/bank/bankListForFund", "[{\"bankAccountId\":\"6222000011112222\",\"bankName\":\"工商银行\","
                + "\"id\":5},{\"bankAccountId\":\"6222000033334444\",\"bankName\":\"工商银行\",\"id\":6}]");

        Activity screen = f.open(f.route("/affair/activity_start_affair").withInt("type", 8));
        f.untilSent("api/journal/bank/bankListForFund");
        AffairFixture.click(screen, "确认提交");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/start");
        // Idling a further second after the first start request leaves room for a second one to
        // arrive, so a count of 1 shows that confirming sends the start request once.
        AppStart.idle(1000);
        assertEquals(1, f.sent("api/journal/affair/start").size());
        String sent = f.sent("api/journal/affair/start").get(0).jsonMembers().toString();
        // Both numbers appear in one body, so the two accounts travel in a single request rather
        // than one each.
        assertTrue(sent, sent.contains("6222000011112222") && sent.contains("6222000033334444"));
    }
}
