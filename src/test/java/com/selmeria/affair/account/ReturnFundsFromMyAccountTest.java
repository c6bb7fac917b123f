/*
 * Robolectric tests drive the individual-account return screen and its approval screen against
 * canned server answers, then inspect the requests those screens send. Each test registers its
 * answers with the fixture before opening a route, because opening the screen fires its first
 * request straight away. Setup builds a fresh fixture on a per-test temporary data folder and
 * teardown stops it, so recorded requests and answers never carry over between tests. Assertions
 * read either the flattened on-screen text or the parameters of the first recorded request to a
 * path.
 */
package com.selmeria.affair.account;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "账户退还" of the individual account opens /affair/activity_account_back; the company to
 * return to is picked by its row from the return list (its withdrawable balance is shown), an amount
 * ticked by its row, the reason typed by its hint, and 提交 starts the return. Pending item 239
 * opens /affair/activity_account_approval, where the approver sees the return and agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnFundsFromMyAccountTest {

    /**
     * JUnit creates and deletes this folder around each test, so every fixture starts with an
     * empty data directory.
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
    public void pickTheCompanyAndAmountsAndReturnThem() throws Exception {
        // One company with two returnable records; record 11 with income 100.0 is the one ticked
        // later, shown with two decimals as 可退金额：100.00元.
        f.answer("ideal-new-journal/api/journal/privateAccount/getReturnOrgList", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"recordList\":[{\"recordId\":11,\"income\":100.0,\"remark\":\"季度奖\",\"recordTime\":\"2026-10-01\"},"
                + "{\"recordId\":12,\"income\":50.5,\"remark\":\"年终奖\",\"recordTime\":\"2026-11-01\"}]}]");
        // This answer is only requested after a company is picked; withdrawableBalance 800 must
        // then appear as 800.00.
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"hideFlag\":0,\"balance\":900,"
                + "\"withdrawableBalance\":800,\"quarterlyBonus\":0,\"annualBonus\":0,\"otherBalance\":0}");

        Activity screen = f.open(f.route("/affair/activity_account_back"));
        // Exactly one list request on open; a second one would mean the screen reloaded the list.
        assertEquals(1, f.sent("api/journal/privateAccount/getReturnOrgList").size());

        UserTaps.tap(screen, "请选择公司");
        AffairFixture.clickInPopup("一号单位");
        // Picking a company triggers the balance request asynchronously, so the test waits for it
        // before reading its orgId.
        f.untilSent("api/journal/privateAccount/balance/new");
        assertEquals("org-1", f.sent("api/journal/privateAccount/balance/new").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        // The flattened text joins a label and its value with a bar, so this checks that the
        // company row now holds the picked name.
        assertTrue(shown, shown.contains("公司|一号单位"));
        assertTrue(shown, shown.contains("800.00"));

        UserTaps.tap(screen, "请选择退回金额");
        // Both this tap and the next act on the amount dialog fetched through ShadowDialog, not on
        // the screen.
        UserTaps.tap(ShadowDialog.getLatestDialog(), "可退金额：100.00元");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确认");
        AffairFixture.typeInto(screen, "请填写退回原因", "多发奖金退回");
        UserTaps.tap(screen, "提交");
        // 提交 only asks for confirmation; the start request goes out after 确定 is tapped in that
        // dialog.
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/start");
        StubServer.Request start = f.sent("api/journal/affair/start").get(0);
        assertEquals("org-1", start.param("orgId"));
        // The data parameter carries the ticked record ids as a list, [11] here, together with the
        // typed reason.
        assertTrue(start.param("data"), start.param("data").contains("[11]") && start.param("data").contains("多发奖金退回"));
    }

    @Test
    public void anotherCompanyDropsTheAmountsTickedForTheFirst() throws Exception {
        // The second company has an empty record list, so nothing can stay ticked after switching
        // to it.
        f.answer("ideal-new-journal/api/journal/privateAccount/getReturnOrgList", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"recordList\":[{\"recordId\":11,\"income\":100.0,\"remark\":\"季度奖\",\"recordTime\":\"2026-10-01\"}]},"
                + "{\"orgId\":\"org-2\",\"orgName\":\"二号单位\",\"recordList\":[]}]");
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"balance\":900,\"withdrawableBalance\":800}");

        Activity screen = f.open(f.route("/affair/activity_account_back"));
        UserTaps.tap(screen, "请选择公司");
        AffairFixture.clickInPopup("一号单位");
        f.untilSent("api/journal/privateAccount/balance/new");
        UserTaps.tap(screen, "请选择退回金额");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "可退金额：100.00元");
        UserTaps.tap(ShadowDialog.getLatestDialog(), "确认");
        // The company row now shows the first company's name, so tapping that text reopens the
        // company picker.
        UserTaps.tap(screen, "一号单位");
        AffairFixture.clickInPopup("二号单位");
        // Gives the screen time to handle the switch before the form is filled in.
        AppStart.idle(300);
        AffairFixture.typeInto(screen, "请填写退回原因", "多发奖金退回");
        UserTaps.tap(screen, "提交");
        // With the tick dropped, submitting stops at this toast instead of opening a confirmation
        // dialog.
        assertEquals("未选择退款金额", UserTaps.toast());
    }

    @Test
    public void approverAgreesToTheReturn() throws Exception {
        // The approval screen reads the return from the detail's data: record id 7, amount 300.00
        // and the reason.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 239,
                "{\"recordIds\":[7],\"amount\":\"300.00\",\"remark\":\"多发奖金退回\"}"));
        f.answer("ideal-new-journal/api/journal/privateAccount/balance/new", "{\"balance\":5200,\"withdrawableBalance\":0}");

        // The route's stepId must reach the detail request unchanged.
        Activity screen = f.open(f.route("/affair/activity_account_approval").withString("stepId", "st-239"));
        assertEquals("st-239", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        assertEquals("u2", f.sent("api/journal/privateAccount/balance/new").get(0).param("userId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位-李四"));
        assertTrue(shown, shown.contains("多发奖金退回"));
        assertTrue(shown, shown.contains("300.00"));
        // Both the grouped and the plain form of 5200 are accepted.
        assertTrue(shown, shown.contains("5,200.00") || shown.contains("5200.00"));
        // the rows' words stand off both edges of the screen
        android.graphics.Rect row = new android.graphics.Rect();
        // getGlobalVisibleRect fills row with the on-screen part of the amount's view; a zero
        // width means it is hidden, and a right edge at the screen width means it touches the
        // edge.
        UserTaps.find(screen.getWindow().getDecorView(), "300.00").getGlobalVisibleRect(row);
        assertTrue(row.toString(), row.width() > 0 && row.right < screen.getWindow().getDecorView().getWidth());

        AffairFixture.typeInto(screen, "审批意见（200字内）", "同意退回");
        Thread.sleep(600);
        // Agreeing also needs confirmation; the agree request then carries the stepId, the typed
        // opinion as suggestion, and data including the amount.
        AffairFixture.click(screen, "同意");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/agree");
        StubServer.Request agree = f.sent("api/journal/affair/agree").get(0);
        assertEquals("st-239", agree.param("stepId"));
        assertEquals("同意退回", agree.param("suggestion"));
        assertTrue(agree.param("data"), agree.param("data").contains("300.00"));
    }
}
