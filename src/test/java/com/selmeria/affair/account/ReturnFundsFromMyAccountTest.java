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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 84: "余额退回" of the individual account opens /affair/activity_account_back; the company to
 * return to is picked from the return list and its withdrawable balance is shown. Pending item 239
 * opens /affair/activity_account_approval, where the approver sees the return and agrees.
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

    @Test
    public void approverAgreesToTheReturn() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 239,
                "{\"recordIds\":[7],\"amount\":\"300.00\",\"remark\":\"多发奖金退回\"}"));
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"balance\":5200,\"withdrawableBalance\":0}");

        Activity screen = f.open(f.route("/affair/activity_account_approval").withString("stepId", "st-239"));
        assertEquals("st-239", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        assertEquals("u2", f.sent("api/journal/privateAccount/balance/new").get(0).param("userId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位-李四"));
        assertTrue(shown, shown.contains("多发奖金退回"));
        assertTrue(shown, shown.contains("300.00"));
        assertTrue(shown, shown.contains("5,200.00") || shown.contains("5200.00"));

        AffairFixture.typeInto(screen, "审批意见（200字内）", "同意退回");
        Thread.sleep(600);
        AffairFixture.click(screen, "同意");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-239", agree.param("stepId"));
        assertEquals("同意退回", agree.param("suggestion"));
        assertTrue(agree.param("data"), agree.param("data").contains("300.00"));
    }
}
