/*
 * Checks confirming an arrived deposit. The screen's stepId and bizType extras must reach the
 * receiveInfo request as bizId and bizType, and the answered details must show. Pressing the
 * submit button must then send receive with the same bizId, show the toast 已成功确认 and close the
 * screen.
 */
package com.selmeria.affair.deposit;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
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
 * Pending item 221 opens /affair/activity_account_deposit_complete with its stepId and
 * bizType; the arrived deposit is shown and "确定" confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveADepositTest {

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
    public void showsTheArrivalAndConfirmsIt() throws Exception {
        f.answer("ideal-new-journal/api/journal/fundVerify/receiveInfo", "{\"affairId\":\"d1\",\"amount\":\"1500.00\","
                + "\"balance\":\"9000.00\",\"createTime\":\"2026-12-01 10:00\",\"departmentName\":\"综合部\",\"orgName\":\"一号单位\","
                + "\"payDate\":\"2026-12-12\",\"postName\":\"巡查岗\",\"userName\":\"张三\",\"showName\":\"一号单位/巡查岗\"}");

        // bizType goes in as an int extra but is checked below as the string parameter "221".
        Activity screen = f.open(f.route("/affair/activity_account_deposit_complete")
                .withString("stepId", "d1").withInt("bizType", 221));
        StubServer.Request info = f.sent("api/journal/fundVerify/receiveInfo").get(0);
        assertEquals("d1", info.param("bizId"));
        assertEquals("221", info.param("bizType"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("2026-12-12"));
        assertTrue(shown, shown.contains("1500.00"));

        screen.findViewById(R.id.btn_submit).performClick();
        // Waits for the screen to start finishing, so the receive request and the toast are
        // checked only once the screen is closing.
        AffairFixture.until(screen::isFinishing);
        // The confirm request must carry the same id as the info request, the one taken from
        // stepId.
        StubServer.Request receive = f.sent("api/journal/fundVerify/receive").get(0);
        assertEquals("d1", receive.param("bizId"));
        assertTrue(ShadowToast.showedToast("已成功确认"));
        assertTrue(screen.isFinishing());
    }
}
