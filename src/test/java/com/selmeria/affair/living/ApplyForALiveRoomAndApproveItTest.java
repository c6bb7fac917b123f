package com.selmeria.affair.living;

import android.app.Activity;
import android.widget.EditText;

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
 * Job 111: pending item 2088 (bizType 2) opens the live-room application with its stepId: at step 0 the
 * applicant sees the application sent back and submits it again; at step 1 the approver sees it and agrees,
 * with the viewing range the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForALiveRoomAndApproveItTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
        f.answer("ideal-new-org/api/org/functionalAreaApprove/approveDetail", "{\"approveStepId\":\"live-step\",\"bizType\":2,"
                + "\"launchUserName\":\"张三\",\"launchOrgName\":\"一号单位\",\"launchDepartmentName\":\"综合部\",\"launchPostName\":\"巡查岗\","
                + "\"launchPostId\":\"post-1\",\"liveRoomInfo\":{\"title\":\"安全生产培训\",\"liveType\":1,\"liveTypeDesc\":\"培训\","
                + "\"liveMode\":1,\"liveModeDesc\":\"直播\",\"liveTime\":\"2026-12-20 09:30:00\",\"hostPostId\":\"post-3\","
                + "\"hostPostName\":\"安全员\",\"hostUserName\":\"赵六\",\"isPublic\":false,\"liveTopic\":\"冬季用电安全\","
                + "\"applyReason\":\"全员培训\",\"posterUrl\":\"http://127.0.0.1:8098/files/poster.png\","
                + "\"liveRoomTagDTOS\":[{\"id\":\"t1\",\"tagName\":\"安全\"}]}}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void applicantSubmitsTheSentBackApplicationAgain() throws Exception {
        f.answer("ideal-new-org/api/org/functionalAreaApprove/applyPostList", "[" + AffairFixture.POST.replace("}",
                ",\"orgShortName\":\"一号\",\"deletedFlag\":0,\"deptProperty\":0,\"deptType\":0,\"description\":\"\",\"disable\":false,"
                + "\"ifDisplace\":false,\"ifMainPost\":true,\"organizationId\":\"\",\"organizationName\":\"\",\"parentId\":\"\","
                + "\"postProperty\":0,\"postType\":0,\"relatePostId\":\"\",\"startTime\":\"\",\"time\":\"\",\"type\":0}") + "]");
        Activity screen = f.open(f.route("/affair/activity_live_room_apply").withString("stepId", "live-step"));
        f.untilSent("api/org/functionalAreaApprove/applyPostList");
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位-综合部-巡查岗"));
        assertTrue(shown, shown.contains("安全员-赵六"));
        assertTrue(shown, shown.contains("安全生产培训"));
        assertTrue(shown, shown.contains("安全"));

        ((EditText) screen.findViewById(R.id.et_apply_reason)).setText("全员培训，请批准");
        screen.findViewById(R.id.bt_submit).performClick();
        AffairFixture.until(screen::isFinishing);
        StubServer.Request start = f.sent("api/org/functionalAreaApprove/start").get(0);
        assertEquals("live-step", start.param("approveStepId"));
        assertEquals("2", start.param("type"));
        assertEquals("post-1", start.param("launchPostId"));
        String info = start.jsonMembers().get("liveRoomInfo");
        assertTrue(info, info.contains("\"applyReason\":\"全员培训，请批准\""));
        assertTrue(info, info.contains("\"hostPostId\":\"post-3\""));
    }

    @Test
    public void approverAgreesWithTheOfferedRange() throws Exception {
        f.answer("ideal-new-org/api/org/functionalAreaApprove/approveRange/PostList", "[{\"departmentId\":\"dep-1\","
                + "\"departmentName\":\"综合部\",\"adminAuth\":false,\"manageAuth\":false,\"deptList\":[],\"userList\":[],"
                + "\"postList\":[{\"departmentId\":\"dep-1\",\"postId\":\"post-1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]}]");
        Activity screen = f.open(f.route("/affair/activity_live_room_approval").withString("stepId", "live-step"));
        f.untilSent("approveRange/PostList");
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("张三-一号单位/综合部/巡查岗"));
        assertTrue(shown, shown.contains("安全生产培训"));
        assertTrue(shown, shown.contains("培训"));
        assertTrue(shown, shown.contains("同意"));
        assertTrue(shown, shown.contains("综合部"));
        // the title bar stands at the top, the application and 提交 below it
        assertTrue(WatchLiveRoomsTest.belowTheBar(screen, "提交"));
        assertTrue(WatchLiveRoomsTest.belowTheBar(screen, "安全生产培训"));

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("同意开播");
        screen.findViewById(R.id.bt_submit).performClick();
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/org/functionalAreaApprove/approve").get(0);
        assertEquals("live-step", approve.param("approveStepId"));
        assertEquals("1", approve.param("status"));
        assertEquals("同意开播", approve.param("suggestion"));
        assertEquals("[\"dep-1\"]", approve.jsonMembers().get("rangeDepartmentIds"));
    }
}
