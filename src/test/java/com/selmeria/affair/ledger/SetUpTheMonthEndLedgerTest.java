/*
 * Drives the month-end ledger screen under Robolectric against a fixture that serves canned JSON
 * for request paths. The test sets every answer first, opens the route with a stepId, waits for
 * each request in the order the screen makes them, then checks the text shown and the parameters
 * of the save request.
 */
package com.selmeria.affair.ledger;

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
 * Pending item 231 opens /affair/activity_ledger_start with its stepId; the first payment
 * post's month-end adjustments are shown and saved for that pending item.
 */
@RunWith(RobolectricTestRunner.class)
public class SetUpTheMonthEndLedgerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh fixture over its own temporary data folder, and tearDown stops it
        // so no fixture outlives its test.
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void showsTheAdjustmentsAndSaves() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-journal/api/journal/ledger/monthAdjustData", "[{\"fieldName\":\"应收账款调整\",\"type\":1,"
                + "\"list\":[{\"setName\":\"项目一\",\"setId\":\"set-1\",\"amount\":250.0,\"type\":3}]}]");

        Activity screen = f.open(f.route("/affair/activity_ledger_start").withString("stepId", "pend-231"));
        // The post list is read here without waiting, so this assertion expects that request to be
        // made while the screen opens.
        assertEquals("700001008", f.sent("api/org/journal/myPaymentPostList").get(0).param("operationCode"));
        // The adjustment request comes after the post list, so the test waits for it before
        // reading its orgId.
        f.untilSent("api/journal/ledger/monthAdjustData");
        assertEquals("org-1", f.sent("api/journal/ledger/monthAdjustData").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("应收账款调整"));

        // Saving needs no input: the adjustments already answered are sent as they are.
        screen.findViewById(R.id.btn_submit).performClick();
        f.untilSent("api/journal/ledger/monthAdjust/save");
        StubServer.Request save = f.sent("api/journal/ledger/monthAdjust/save").get(0);
        // The save carries the pending item's stepId as pendingMsgId and the post's id, which ties
        // the saved adjustments to that pending item.
        assertEquals("pend-231", save.param("pendingMsgId"));
        assertEquals("post-1", save.param("postId"));
    }
}
