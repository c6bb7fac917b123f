/*
 * Serves a pending list with one creation-review item and the application's detail, then taps from
 * the pending list through to the review screen and agrees. The checks tie the item's bizId to the
 * approveId of both the detail request and the decision request.
 */
package com.selmeria.entry.charmber.interest.ui;

import android.app.Activity;

import com.selmeria.entry.AppStart;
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
 * A pending item "review a new interest group" (bizType 2115) opens the application in
 * review mode with what was applied for; agreeing sends the decision and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveInterestGroupCreationTest {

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
    public void reviewerAgreesToANewGroup() throws Exception {
        // bizId ap-1 is what the review screen must pass on as approveId.
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p9\",\"bizId\":\"ap-1\",\"bizType\":2115,\"type\":1,"
                + "\"msgTitle\":\"王五申请创建兴趣小组\",\"sendUserName\":\"王五\",\"createTime\":\"2026-12-15 09:00:00\","
                + "\"updateTime\":\"2026-12-15 09:00:00\"}]");
        f.answer("ideal-new-org/api/interestGroup/approveDetail", "{\"blockedMembers\":[],\"coverUrl\":\"\",\"fixedMembers\":"
                + "[{\"phone\":\"\",\"portraitUrl\":\"\",\"userId\":\"u5\",\"userName\":\"王五\"}],\"groupDesc\":\"每周一次夜跑\","
                + "\"groupName\":\"跑步小组\",\"groupType\":\"运动\",\"interestGroupId\":\"g7\",\"launchTime\":\"2026-12-15 09:00:00\","
                + "\"launchUserName\":\"王五\",\"launchUserPost\":\"科员\",\"suggestion\":\"\"}");

        // The pending list opens through its route, and its find request picks up the item served
        // above.
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));
        f.waitFor("api/pending/find");
        UserTaps.tap(pending, "王五申请创建兴趣小组");
        // The screen that the tapped item started must load its detail by the item's bizId.
        Activity review = AppStart.follow(pending);
        f.waitFor("api/interestGroup/approveDetail");

        assertEquals(InterestGroupCreateActivity.class, review.getClass());
        assertEquals("ap-1", f.sent("api/interestGroup/approveDetail").get(0).param("approveId"));
        String shown = EntryFixture.shown(review);
        // Each text is checked on its own, with the whole screen text in the message, so a failure
        // names exactly what was missing.
        for (String text : new String[]{"创建兴趣小组审批", "王五", "科员", "跑步小组", "运动", "每周一次夜跑", "同意", "拒绝"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        UserTaps.tap(review, "同意");
        f.waitFor("api/functionality/approve/doApprove");
        StubServer.Request sent = f.sent("api/functionality/approve/doApprove").get(0);
        assertEquals("ap-1", sent.param("approveId"));
        // status 1 is the agreement, the same value ApproveJoinRequestsTest expects when a join
        // request is agreed to.
        assertEquals("1", sent.param("type"));
        assertEquals("1", sent.param("status"));
        assertEquals("提交成功", UserTaps.toast());
        // After the success toast the review screen finishes itself.
        assertTrue(review.isFinishing());
    }
}
