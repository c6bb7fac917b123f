/*
 * Opens the issued invoice screen for a step and checks the request, the shown invoice fields, and
 * the confirm flow. In that flow "确认收款" asks for confirmation, then sends receive and closes the
 * screen. The receiveInfo reply is queued before the screen opens.
 */
package com.selmeria.affair.invoice;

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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 216 opens /affair/activity_complete_invoice; the issued invoice is shown and
 * "确认收款", confirmed in the dialog, marks the payment received.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAnIssuedInvoiceTest {

    /**
     * Each test gets its own data folder for the fixture.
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
    public void showsTheInvoiceAndConfirmsPayment() throws Exception {
        f.answer("ideal-new-journal/api/journal/billing/receiveInfo", "{\"affairId\":12,\"billingAmount\":\"20000.00\","
                + "\"billingOrg\":\"甲方公司\",\"billingTime\":\"2026-12-02\",\"billingType\":1,\"collectOrg\":\"一号单位\","
                + "\"contractNo\":\"HT-001\",\"createTime\":\"2026-12-01\",\"departmentName\":\"综合部\",\"orgName\":\"一号单位\","
                + "\"postName\":\"巡查岗\",\"serviceType\":\"技术服务\",\"userName\":\"张三\"}");

        Activity screen = f.open(f.route("/affair/activity_complete_invoice").withString("stepId", "12"));
        // Here the stepId is sent as the request parameter affairId.
        assertEquals("12", f.sent("api/journal/billing/receiveInfo").get(0).param("affairId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("HT-001"));
        // billingType 1 must be shown as the ordinary invoice label.
        assertTrue(shown, shown.contains("增值税普通发票"));
        // The amount is shown as given, without thousands separators.
        assertTrue(shown, shown.contains("20000.00"));

        AffairFixture.click(screen, "确认收款");
        // The receive request is sent only after the dialog's 确定.
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request receive = f.sent("api/journal/billing/receive").get(0);
        assertEquals("12", receive.param("affairId"));
        // receive carries the affair id and a fixed type of "3".
        assertEquals("3", receive.param("type"));
        assertTrue(screen.isFinishing());
    }
}
