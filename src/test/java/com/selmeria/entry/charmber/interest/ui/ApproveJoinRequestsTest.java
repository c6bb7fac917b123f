/*
 * Serves two requests for one group, a join (type 1) and a leave (type 2), opens the approval list
 * for group g1, and taps 同意. The recorded requests show that the group id from the route and the
 * first item's approveId reach the decision.
 */
package com.selmeria.entry.charmber.interest.ui;

import android.app.Activity;

import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;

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
 * The group owner's approval list (/interest/interest_approve_list) shows who asks to join
 * or leave; agreeing sends the decision (status 1) and the list is asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveJoinRequestsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void ownerAgreesToAJoinRequest() throws Exception {
        // The item type decides the wording: type 1 reads as asking to join the group, type 2 as
        // asking to leave it.
        f.answer("ideal-new-org/api/interestGroup/approveList", "[{\"approveId\":\"a1\",\"launchTime\":\"2026-12-14 10:00\","
                + "\"launchUserName\":\"李四\",\"reason\":\"喜欢摄影\",\"type\":1},{\"approveId\":\"a2\",\"launchTime\":\"2026-12-14 11:00\","
                + "\"launchUserName\":\"王五\",\"reason\":\"\",\"type\":2}]");

        Activity approvals = f.open(f.route("/interest/interest_approve_list").withString("id", "g1"));
        f.waitFor("api/interestGroup/approveList");

        // The route's id extra becomes the list request's groupId.
        assertEquals("g1", f.sent("api/interestGroup/approveList").get(0).param("groupId"));
        String shown = EntryFixture.shown(approvals);
        for (String text : new String[]{"审批列表", "李四申请加入小组", "2026-12-14 10:00", "王五申请退出小组"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Only a1's approveId is expected, so the 同意 that is tapped must be the first item's.
        UserTaps.tap(approvals, "同意");
        f.waitFor("api/interestGroup/doApprove");
        StubServer.Request sent = f.sent("api/interestGroup/doApprove").get(0);
        assertEquals("g1", sent.param("groupId"));
        assertEquals("a1", sent.param("approveId"));
        assertEquals("1", sent.param("type"));
        assertEquals("1", sent.param("status"));
        assertEquals("审批完成", UserTaps.toast());
        // A second list request shows that the list is loaded again once the decision is done.
        assertEquals(2, f.sent("api/interestGroup/approveList").size());
    }
}
