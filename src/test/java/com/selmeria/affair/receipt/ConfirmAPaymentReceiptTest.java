/*
 * Confirms a payment receipt. The detail request carries the affairId from the route, and the
 * payee row shows its name and approved amount. Tapping 确认收款 and confirming the dialog sends
 * payConfirm, shows a success toast and finishes the screen.
 */
package com.selmeria.affair.receipt;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 210 opens /affair/activity_receipt with the affairId and type of its
 * bizParam; the payee and amount are shown and "确认收款" confirms the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAPaymentReceiptTest {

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
    public void showsThePayeeAndConfirms() throws Exception {
        f.answer("ideal-new-journal/api/journal/affair/payConfirmDetail", "{\"affairId\":\"p9\",\"createTime\":\"1765526400000\","
                + "\"postName\":\"巡查岗\",\"userName\":\"张三\",\"payDate\":\"2026-12-12\","
                + "\"payConfirmPayeeList\":[{\"bankPayeeName\":\"乙方公司\",\"examinedAmount\":\"880.00\",\"payDate\":\"2026-12-12\"}]}");

        // type is passed as an int extra and comes back as the string 2 in the confirm request.
        Activity screen = f.open(f.route("/affair/activity_receipt").withString("affairId", "p9").withInt("type", 2));
        assertEquals("p9", f.sent("api/journal/affair/payConfirmDetail").get(0).param("affairId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("乙方公司"));
        assertTrue(shown, shown.contains("880.00"));

        AffairFixture.click(screen, "确认收款");
        AffairFixture.clickInDialog("确定");
        // The confirm request is read only once the screen starts finishing.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request confirm = f.sent("api/journal/affair/payConfirm").get(0);
        assertEquals("p9", confirm.param("affairId"));
        assertEquals("2", confirm.param("type"));
        // The toast text must match exactly.
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertTrue(screen.isFinishing());
    }
}
