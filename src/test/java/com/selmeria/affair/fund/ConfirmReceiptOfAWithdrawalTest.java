/*
 * Checks the withdrawal receipt screen end to end: a queued receiveInfo reply feeds the screen
 * opened with a stepId, and the test reads back the request, the formatted amounts and the request
 * sent by "确认收款". The fixture is built before each test on a fresh temporary folder and stopped
 * after it, so no state carries between runs.
 */
package com.selmeria.affair.fund;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 224 opens /affair/activity_confirm_receipt with its stepId; the screen shows
 * the withdrawal that was paid and "确认收款" sends the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmReceiptOfAWithdrawalTest {

    /**
     * JUnit creates and deletes this folder around each test, giving the fixture its own data
     * directory.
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
        // Stops the fixture after each test so the next test starts fresh.
        f.stop();
    }

    @Test
    public void showsThePaymentAndConfirmsIt() throws Exception {
        // The reply must be queued before the screen opens, because the screen asks for
        // receiveInfo as it starts.
        f.answer("ideal-new-journal/api/journal/fundWithdraw/receiveInfo", "{\"affairId\":31,\"amount\":3000,"
                + "\"balance\":8000,\"createTime\":\"2026-12-01 09:00\",\"departmentName\":\"综合部\",\"orgName\":\"一号单位\","
                + "\"paidAmount\":2900,\"payDate\":\"2026-12-10\",\"postName\":\"巡查岗\",\"taxAmount\":100,"
                + "\"taxableAmount\":1000,\"ticketAmount\":1200,\"userName\":\"张三\"}");

        Activity screen = f.open(f.route("/affair/activity_confirm_receipt").withString("stepId", "31"));
        // The stepId comes back as the JSON member affairId; the quotes are stripped so the check
        // passes whether 31 was sent as a number or a string.
        assertEquals("31", f.sent("api/journal/fundWithdraw/receiveInfo").get(0).jsonMembers().get("affairId").replace("\"", ""));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位-张三"));
        // Amounts are shown with thousands separators and two decimals: 3000 becomes "3,000.00"
        // and paidAmount 2900 becomes "2,900.00".
        assertTrue(shown, shown.contains("3,000.00"));
        assertTrue(shown, shown.contains("2,900.00"));
        // The "|" in the expected text separates a label from the value shown right after it, so
        // each label must sit next to its own value.
        assertTrue(shown, shown.contains("核票金额|1,200.00") && shown.contains("出款日期|2026-12-10"));

        UserTaps.tap(screen, "确认收款");
        // The tap's request finishes later, so the test polls until the screen starts closing.
        AffairFixture.until(screen::isFinishing);
        // Exactly one receive request is allowed; a second send from the same tap would fail here.
        assertEquals(1, f.sent("api/journal/fundWithdraw/receive").size());
        assertTrue(ShadowToast.showedToast("成功确认收款"));
        assertTrue(screen.isFinishing());
    }
}
